/* Stand-in for the shared data model: a new composition of a test flow and a parameter set, by id. */
package de.vw.exam.shared.ws1.create;

public class CreateCompositionTO extends CreateElementTO {

    private String testFlow;
    private String parameterSet;

    public String getTestFlow() {
        return testFlow;
    }

    public void setTestFlow(String testFlow) {
        this.testFlow = testFlow;
    }

    public String getParameterSet() {
        return parameterSet;
    }

    public void setParameterSet(String parameterSet) {
        this.parameterSet = parameterSet;
    }
}
