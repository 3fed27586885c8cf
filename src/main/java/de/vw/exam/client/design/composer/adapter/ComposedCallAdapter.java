/*
 * Adapts a composed call to the test flow it refers to, so callers asking for a model element,
 * test sequence, legacy admin case, test activity or legacy test case all receive that one
 * referred flow. Each method first resolves the flow through getComposableTestFlow, and the typed
 * methods then narrow it by class, returning null when it is not of the wanted kind.
 */
package de.vw.exam.client.design.composer.adapter;

import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyAdminCaseTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyTestCaseTOAdapter;
import de.vw.exam.client.common.adapter.ITestActivityTOAdapter;
import de.vw.exam.client.common.adapter.ITestSequenceTOAdapter;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.LegacyAdminCaseTO;
import de.vw.exam.shared.ws1.base.LegacyTestCaseTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.TestActivityTO;
import de.vw.exam.shared.ws1.base.TestSequenceTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

/**
 * Adapter for {@link CPComposedCallTO}
 */
public class ComposedCallAdapter implements IElementTOAdapter, ILegacyTestCaseTOAdapter, //
        ITestActivityTOAdapter, ILegacyAdminCaseTOAdapter, ITestSequenceTOAdapter {

    /**
     * {@inheritDoc}
     */
    public ModelElementTO adapt(Object element) {
        // The referred flow itself serves as the model element, and any object that is not a
        // composed call gives null.
        return getComposableTestFlow(element);
    }

    /**
     * For example, a call referring to a test activity yields null here, but adaptToTestActivityTO
     * returns that activity.
     */
    public TestSequenceTO adaptToTestSequenceTO(Object element) {
        ComposableTestFlowTO to = getComposableTestFlow(element);
        if (to instanceof TestSequenceTO) {
            return (TestSequenceTO) to;
        }
        // Also reached when the element is not a composed call, since instanceof is false for
        // null.
        return null;
    }

    public LegacyAdminCaseTO adaptToLegacyAdminCaseTO(Object element) {
        ComposableTestFlowTO to = getComposableTestFlow(element);
        if (to instanceof LegacyAdminCaseTO) {
            return (LegacyAdminCaseTO) to;
        }
        return null;
    }

    public TestActivityTO adaptToTestActivityTO(Object element) {
        ComposableTestFlowTO to = getComposableTestFlow(element);
        if (to instanceof TestActivityTO) {
            return (TestActivityTO) to;
        }
        return null;
    }

    public LegacyTestCaseTO adaptToLegacyTestCaseTO(Object element) {
        ComposableTestFlowTO to = getComposableTestFlow(element);
        if (to instanceof LegacyTestCaseTO) {
            return (LegacyTestCaseTO) to;
        }
        return null;
    }

    /**
     * @param element to adapt
     * @return TO or null, if none
     */
    private static ComposableTestFlowTO getComposableTestFlow(Object element) {
        // Only composed calls carry a referred flow, and a null element fails this check as well.
        if (element instanceof CPComposedCallTO) {
            return ((CPComposedCallTO) element).getReferredTestFlow();
        }
        return null;
    }
}
