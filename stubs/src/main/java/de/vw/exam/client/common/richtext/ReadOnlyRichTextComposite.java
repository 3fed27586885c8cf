/* Stand-in for the host client's read-only rich text pane: the RTF shown as plain text. */
package de.vw.exam.client.common.richtext;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ReadOnlyRichTextComposite extends Composite {

    private final Text text;

    public ReadOnlyRichTextComposite(Composite parent, Object layoutData) {
        super(parent, SWT.NONE);
        setLayout(new FillLayout());
        setLayoutData(layoutData);
        text = new Text(this, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
    }

    /** The OLE automation of the host's control; none here. */
    public Object getOleAutomation() {
        return null;
    }

    public void setRtf(String rtf) {
        text.setText(RichTextUtil.toPlainText(rtf));
    }
}
