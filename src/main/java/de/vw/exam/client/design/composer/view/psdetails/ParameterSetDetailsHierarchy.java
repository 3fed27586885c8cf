/*
 * Root row of the details tree that pairs a parameter set with its parameter containers, so the
 * set appears as the top node with the containers beneath it.
 */
package de.vw.exam.client.design.composer.view.psdetails;

import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;

import java.util.List;

public class ParameterSetDetailsHierarchy {
    
    private final ParameterSetTO delegate;
    private final List<CPParameterContainerTO> children;
    
    public ParameterSetDetailsHierarchy(ParameterSetTO delegate, List<CPParameterContainerTO> children) {
        this.delegate = delegate;
        this.children = children;
    }
    
    public ParameterSetTO getRoot() {
        return delegate;
    }
    
    public List<CPParameterContainerTO> getChildren() {
        return children;
    }
    
    public boolean hasChildren() {
        // A null list and an empty list both mean no children.
        if (children == null || children.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
}
