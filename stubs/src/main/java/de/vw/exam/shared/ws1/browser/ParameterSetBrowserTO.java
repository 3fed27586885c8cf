/* Stand-in for the shared data model: a parameter set as a browser lists it, with its package's full
 * name. */
package de.vw.exam.shared.ws1.browser;

import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.types.FullnameTO;

public class ParameterSetBrowserTO extends ParameterSetTO implements BrowserElementTO {

    private FullnameTO fullname;
    private String lastWriteBy;

    @Override
    public FullnameTO getFullname() {
        return fullname;
    }

    public void setFullname(FullnameTO fullname) {
        this.fullname = fullname;
    }

    public void setLastWriteBy(String lastWriteBy) {
        this.lastWriteBy = lastWriteBy;
    }
}
