/*
 * Hands out one shared adapter per element kind: composed calls get a single ComposedCallAdapter
 * and parameter set details hierarchies get a single ParameterSetDetailsHierarchyAdapter. Both are
 * created once with the factory and reused for every request.
 */
package de.vw.exam.client.design.composer.adapter;

import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyAdminCaseTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyTestCaseTOAdapter;
import de.vw.exam.client.common.adapter.ITestActivityTOAdapter;
import de.vw.exam.client.common.adapter.ITestSequenceTOAdapter;
import de.vw.exam.client.design.composer.view.psdetails.ParameterSetDetailsHierarchy;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class ComposerAdapterFactory implements IAdapterFactory {

    /** adapter for composed call */
    private final ComposedCallAdapter composedCallAdapter = new ComposedCallAdapter();

    /** adapter for parameter details hierarchy */
    private final ParameterSetDetailsHierarchyAdapter detailsHierarchyAdapter = new ParameterSetDetailsHierarchyAdapter();

    /**
     * Requests are tested with isInstance on the adapter object. A composed call asked for
     * ITestActivityTOAdapter gets composedCallAdapter, while a hierarchy asked for
     * ILegacyTestCaseTOAdapter gets null because its adapter implements only IElementTOAdapter.
     */
    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, Class adapterType) {
        // The choice depends on the element's class; an adapter that is not of adapterType, and any
        // other element, gets null.
        if (adaptableObject instanceof CPComposedCallTO && adapterType.isInstance(composedCallAdapter)) {
            return composedCallAdapter;
        } else if (adaptableObject instanceof ParameterSetDetailsHierarchy && adapterType.isInstance(detailsHierarchyAdapter)) {
            return detailsHierarchyAdapter;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public Class[] getAdapterList() {
        // These are the interface types callers may request, and each call builds a new array.
        return new Class[] { IElementTOAdapter.class, ILegacyTestCaseTOAdapter.class, ITestActivityTOAdapter.class,
                ILegacyAdminCaseTOAdapter.class, ITestSequenceTOAdapter.class, IWorkbenchAdapter.class };
    }
}
