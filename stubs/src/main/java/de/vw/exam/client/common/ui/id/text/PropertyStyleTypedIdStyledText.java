/* Stand-in for the host client's text field of typed ids in property sections: typed ids underlined. */
package de.vw.exam.client.common.ui.id.text;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.types.DisplayTextTO;

import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;

public class PropertyStyleTypedIdStyledText extends StyledText {

    public PropertyStyleTypedIdStyledText(Composite parent, int style) {
        super(parent, style);
    }

    public void setDisplayText(String text) {
        setText(text == null ? "" : text);
    }

    public void setDisplayText(DisplayTextTO text) {
        setDisplayText(text == null ? null : text.getDisplayText());
        for (TextSegment segment : TypedIdUtil.convertDisplayTextToSegments(text, 0)) {
            StyleRange range = new StyleRange();
            range.start = segment.getOffset();
            range.length = segment.getLength();
            range.underline = true;
            setStyleRange(range);
        }
    }
}
