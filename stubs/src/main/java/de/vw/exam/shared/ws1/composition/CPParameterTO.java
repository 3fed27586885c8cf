/* Stand-in for the shared data model: a parameter with its value and where the value comes from. */
package de.vw.exam.shared.ws1.composition;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.DisplayTextTO;

public class CPParameterTO extends ModelElementTO {

    private DisplayTextTO value;
    private CPValueOrigin valueOrigin;

    public DisplayTextTO getValue() {
        return value;
    }

    public void setValue(DisplayTextTO value) {
        this.value = value;
    }

    public CPValueOrigin getValueOrigin() {
        return valueOrigin;
    }

    public void setValueOrigin(CPValueOrigin valueOrigin) {
        this.valueOrigin = valueOrigin;
    }
}
