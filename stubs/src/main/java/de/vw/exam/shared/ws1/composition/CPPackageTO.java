/* Stand-in for the shared data model: a package with the parameter sets it holds for a flow. */
package de.vw.exam.shared.ws1.composition;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.types.FullnameTO;

import java.util.ArrayList;
import java.util.List;

public class CPPackageTO extends ModelElementTO {

    private FullnameTO fullname;
    private final List<ParameterSetTO> parameterSets = new ArrayList<ParameterSetTO>();

    public FullnameTO getFullname() {
        return fullname;
    }

    public void setFullname(FullnameTO fullname) {
        this.fullname = fullname;
    }

    public List<ParameterSetTO> getParameterSets() {
        return parameterSets;
    }
}
