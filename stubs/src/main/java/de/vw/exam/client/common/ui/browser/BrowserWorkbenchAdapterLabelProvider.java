/* Stand-in for the host client's label provider of browser elements, through their workbench adapter. */
package de.vw.exam.client.common.ui.browser;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class BrowserWorkbenchAdapterLabelProvider extends LabelProvider {

    @Override
    public String getText(Object element) {
        IWorkbenchAdapter adapter = adapter(element);
        return adapter == null ? "" : adapter.getLabel(element);
    }

    @Override
    public Image getImage(Object element) {
        IWorkbenchAdapter adapter = adapter(element);
        return adapter == null ? null : ImageHelper.getImage(adapter.getImageDescriptor(element));
    }

    private static IWorkbenchAdapter adapter(Object element) {
        return (IWorkbenchAdapter) ExamAdapterManager.getAdapter(element, IWorkbenchAdapter.class);
    }
}
