/* Stand-in for the shared data model's enum texts. */
package de.vw.exam.shared.ws1.basetypes.devel;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

public final class EnumPresentationUtil {

    private EnumPresentationUtil() {
    }

    public static String getEnglishText(ElementKind kind) {
        return kind.getName();
    }
}
