/* Stand-in for the shared data model: what the server hands an editor, the element it edits and the
 * pool of elements that element refers to. */
package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.List;

public class RefContextTO {

    private RefContextResidentTO contextResident;
    private final List<ModelElementTO> containedElementsPool = new ArrayList<ModelElementTO>();

    public RefContextResidentTO getContextResident() {
        return contextResident;
    }

    public void setContextResident(RefContextResidentTO contextResident) {
        this.contextResident = contextResident;
    }

    /** Adds the element to the pool unless an element of the same id is there. */
    public void add(ModelElementTO element) {
        if (containedElementsPool.stream().noneMatch(e -> e.getId().equals(element.getId()))) {
            containedElementsPool.add(element);
        }
    }

    public List<ModelElementTO> getContainedElementsPool() {
        return containedElementsPool;
    }
}
