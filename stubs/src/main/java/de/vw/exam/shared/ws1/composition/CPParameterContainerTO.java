/* Stand-in for the shared data model: a container of parameters in a parameter set. */
package de.vw.exam.shared.ws1.composition;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.List;

public class CPParameterContainerTO extends ModelElementTO {

    private final List<CPParameterTO> parameters = new ArrayList<CPParameterTO>();

    public List<CPParameterTO> getParameters() {
        return parameters;
    }
}
