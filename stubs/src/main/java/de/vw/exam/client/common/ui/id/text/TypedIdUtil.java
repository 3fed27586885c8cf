/* Stand-in for the host client's typed-id helper: placeholder names are the typed ids of a text. */
package de.vw.exam.client.common.ui.id.text;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.DisplayTextTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.PlaceholderNameTO;
import de.vw.exam.shared.ws1.types.devel.NameUtil;

import java.util.ArrayList;
import java.util.List;

public final class TypedIdUtil {

    private TypedIdUtil() {
    }

    /** The ranges of the placeholder names in the text's display text, shifted by the offset. */
    public static List<TextSegment> convertDisplayTextToSegments(DisplayTextTO text, int offset) {
        List<TextSegment> segments = new ArrayList<TextSegment>();
        if (text instanceof PlaceholderNameTO) {
            segments.add(new TextSegment(offset, text.getDisplayText().length()));
        } else if (text instanceof FullnameTO) {
            int position = offset;
            for (NameTO part : ((FullnameTO) text).getParts()) {
                segments.addAll(convertDisplayTextToSegments(part, position));
                position += part.getDisplayText().length() + 1;
            }
        }
        return segments;
    }

    /** The text that stands for a link to the element: its name; null for null. */
    public static DisplayTextTO createElementLink(ModelElementTO element) {
        return element == null ? null : NameUtil.copy(element.getName());
    }
}
