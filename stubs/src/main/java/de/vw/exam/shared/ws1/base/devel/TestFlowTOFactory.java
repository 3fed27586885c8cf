/* Stand-in for the shared data model's factory of test flows by kind. */
package de.vw.exam.shared.ws1.base.devel;

import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.LegacyAdminCaseTO;
import de.vw.exam.shared.ws1.base.LegacyTestCaseTO;
import de.vw.exam.shared.ws1.base.TestActivityTO;
import de.vw.exam.shared.ws1.base.TestSequenceTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

public final class TestFlowTOFactory {

    private TestFlowTOFactory() {
    }

    /** A new, empty flow of the kind; other kinds give null. */
    public static ComposableTestFlowTO createComposable(ElementKind kind) {
        switch (kind) {
            case TEST_SEQUENCE:
                return new TestSequenceTO();
            case TEST_ACTIVITY:
                return new TestActivityTO();
            case LEGACY_TEST_CASE:
                return new LegacyTestCaseTO();
            case LEGACY_ADMIN_CASE:
                return new LegacyAdminCaseTO();
            default:
                return null;
        }
    }
}
