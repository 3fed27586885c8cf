/* Stand-in for the shared data model's name helper. */
package de.vw.exam.shared.ws1.types.devel;

import de.vw.exam.shared.ws1.types.DisplayTextTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;

public final class NameUtil {

    private NameUtil() {
    }

    /** A deep copy of the same class; null gives null. */
    @SuppressWarnings("unchecked")
    public static <T extends DisplayTextTO> T copy(T text) {
        if (text == null) {
            return null;
        }
        try {
            T copy = (T) text.getClass().getConstructor().newInstance();
            if (text instanceof FullnameTO) {
                for (NameTO part : ((FullnameTO) text).getParts()) {
                    ((FullnameTO) copy).getParts().add(copy(part));
                }
            } else {
                copy.setDisplayText(text.getDisplayText());
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
