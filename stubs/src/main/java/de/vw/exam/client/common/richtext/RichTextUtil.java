/* Stand-in for the host client's rich text helper. The host shows RTF in an OLE control, which this
 * platform lacks; the JDK's RTF reader turns RTF into plain text instead. */
package de.vw.exam.client.common.richtext;

import java.io.StringReader;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

public final class RichTextUtil {

    private RichTextUtil() {
    }

    /** Switches the OLE control's text services; there is no OLE control here. */
    public static void enableTFS(Object oleAutomation, boolean enable) {
    }

    /** The text of the RTF; text that is no RTF stays as it is. */
    public static String toPlainText(String rtf) {
        if (rtf == null || !rtf.startsWith("{\\rtf")) {
            return rtf == null ? "" : rtf;
        }
        try {
            RTFEditorKit kit = new RTFEditorKit();
            Document document = kit.createDefaultDocument();
            kit.read(new StringReader(rtf), document, 0);
            return document.getText(0, document.getLength()).trim();
        } catch (Exception e) {
            return rtf;
        }
    }
}
