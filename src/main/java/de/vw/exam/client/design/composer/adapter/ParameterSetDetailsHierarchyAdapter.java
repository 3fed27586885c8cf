/*
 * Turns a parameter set details hierarchy into its root model element for callers that need a
 * plain element; any other object, including null, yields null.
 */
package de.vw.exam.client.design.composer.adapter;

import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.design.composer.view.psdetails.ParameterSetDetailsHierarchy;
import de.vw.exam.shared.ws1.base.ModelElementTO;

/**
 * Adapter for the parameter set details hierarchy
 */
public class ParameterSetDetailsHierarchyAdapter implements IElementTOAdapter {

    /**
     * {@inheritDoc}
     */
    public ModelElementTO adapt(Object element) {
        if (element instanceof ParameterSetDetailsHierarchy) {
            return ((ParameterSetDetailsHierarchy) element).getRoot();
        }
        return null;
    }
}
