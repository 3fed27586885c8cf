/* Stand-in for the shared data model's element kind sets. */
package de.vw.exam.shared.ws1.basetypes.devel;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class ElementKindUtil {

    public static final Set<ElementKind> LEGACY_MAIN_FLOW_KINDS = Collections.unmodifiableSet(EnumSet.of(
            ElementKind.LEGACY_TEST_CASE, ElementKind.LEGACY_ADMIN_CASE));

    public static final Set<ElementKind> ELEMENT_ALL = Collections.unmodifiableSet(EnumSet.allOf(ElementKind.class));

    private ElementKindUtil() {
    }

    /** The kinds a browser shows for the given kinds, as a new set the caller may change. */
    public static Set<ElementKind> getShownTypesTO(Set<ElementKind> kinds) {
        return EnumSet.copyOf(kinds);
    }
}
