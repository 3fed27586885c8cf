/*
 * Answers the tree viewer by testing each element's type and reading the children straight from
 * the model on every call. It keeps no state of its own, so a change in the model shows only once
 * the viewer asks again.
 */
package de.vw.exam.client.design.composer.view.psdetails;

import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content of the parameter set details: the input list of hierarchies; a hierarchy's children are
 * its containers, a container's are its parameters.
 */
public class DetailsViewContentProvider implements ITreeContentProvider {
    
    @Override
    public Object[] getElements(Object inputElement) {
        // The input must be a List, since any other type fails the cast.
        return ((List<?>)inputElement).toArray();
    }
    
    @Override
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof ParameterSetDetailsHierarchy) {
            return ((ParameterSetDetailsHierarchy)parentElement).getChildren().toArray();
        }
        if (parentElement instanceof CPParameterContainerTO) {
            return ((CPParameterContainerTO)parentElement).getParameters().toArray();
        }
        // Parameters and any other elements are leaves.
        return new Object[0];
    }
    
    @Override
    public Object getParent(Object element) {
        // Always null, because the tree is built only top-down from the input and no element here
        // knows its parent.
        return null;
    }
    
    @Override
    public boolean hasChildren(Object element) {
        if (element instanceof ParameterSetDetailsHierarchy) {
            return ((ParameterSetDetailsHierarchy)element).hasChildren();
        }
        // A container with an empty parameter list gets no expand arrow, which matches the empty
        // array that getChildren then returns; a hierarchy decides this for itself.
        return element instanceof CPParameterContainerTO && !((CPParameterContainerTO)element).getParameters().isEmpty();
    }
}
