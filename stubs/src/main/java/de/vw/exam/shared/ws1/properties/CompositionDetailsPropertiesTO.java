/* Stand-in for the shared data model: the test flow and parameter set of a composition. */
package de.vw.exam.shared.ws1.properties;

import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;

public class CompositionDetailsPropertiesTO extends PropertiesTO {

    private ComposableTestFlowTO testFlow;
    private ParameterSetTO parameterSet;

    public ComposableTestFlowTO getTestFlow() {
        return testFlow;
    }

    public void setTestFlow(ComposableTestFlowTO testFlow) {
        this.testFlow = testFlow;
    }

    public ParameterSetTO getParameterSet() {
        return parameterSet;
    }

    public void setParameterSet(ParameterSetTO parameterSet) {
        this.parameterSet = parameterSet;
    }
}
