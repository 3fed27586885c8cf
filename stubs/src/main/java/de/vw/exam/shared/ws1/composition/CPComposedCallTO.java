/* Stand-in for the shared data model: one call of a test flow in a composition, with the calls that
 * flow makes below it. */
package de.vw.exam.shared.ws1.composition;

import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class CPComposedCallTO extends DynamicEObjectImpl {

    private String callID;
    private ComposableTestFlowTO referredTestFlow;
    private boolean paramRequired;

    public CPComposedCallTO() {
        super(CompositionPackage.Literals.CP_COMPOSED_CALL_TO);
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    /** The call that makes this call, null for the root call. */
    public CPComposedCallTO getCaller() {
        return eContainer() instanceof CPComposedCallTO ? (CPComposedCallTO) eContainer() : null;
    }

    @SuppressWarnings("unchecked")
    public EList<CPComposedCallTO> getCalled() {
        return (EList<CPComposedCallTO>) eGet(CompositionPackage.Literals.CP_COMPOSED_CALL_TO__CALLED);
    }

    public ComposableTestFlowTO getReferredTestFlow() {
        return referredTestFlow;
    }

    public void setReferredTestFlow(ComposableTestFlowTO referredTestFlow) {
        this.referredTestFlow = referredTestFlow;
    }

    public ParameterSetTO getAssignedParameterSet() {
        return (ParameterSetTO) eGet(CompositionPackage.Literals.CP_COMPOSED_CALL_TO__ASSIGNED_PARAMETER_SET);
    }

    public void setAssignedParameterSet(ParameterSetTO parameterSet) {
        eSet(CompositionPackage.Literals.CP_COMPOSED_CALL_TO__ASSIGNED_PARAMETER_SET, parameterSet);
    }

    public boolean isParamRequired() {
        return paramRequired;
    }

    public void setParamRequired(boolean paramRequired) {
        this.paramRequired = paramRequired;
    }
}
