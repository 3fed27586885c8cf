/* Stand-in for the host client's adapter lookup, through the platform's adapter manager. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.core.runtime.Platform;

public final class ExamAdapterManager {

    private ExamAdapterManager() {
    }

    /** The element itself if it is of the type, else its adapter, loading the plug-in that gives it. */
    public static Object getAdapter(Object element, Class<?> type) {
        if (element == null || type.isInstance(element)) {
            return element;
        }
        return Platform.getAdapterManager().loadAdapter(element, type.getName());
    }

    /** The model element behind a selected object, through IElementTOAdapter; null if none. */
    public static ModelElementTO getModelElement(Object element) {
        if (element instanceof ModelElementTO) {
            return (ModelElementTO) element;
        }
        IElementTOAdapter adapter = (IElementTOAdapter) getAdapter(element, IElementTOAdapter.class);
        return adapter == null ? null : adapter.adapt(element);
    }
}
