/* Stand-in for the host client's dialog widgets: a browser tree of the server's packages and elements. */
package de.vw.exam.client.common.ui;

import de.vw.exam.client.common.ui.browser.BrowserWorkbenchAdapterLabelProvider;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PackageTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public final class DialogFactory {

    private DialogFactory() {
    }

    /** A tree of the server's packages with the elements of the kinds, as far as the filter lets them. */
    public static BaseTypedIdTreeViewer createBrowserTree(Composite parent, ViewerFilter filter,
            final Set<ElementKind> kinds) {
        BaseTypedIdTreeViewer viewer = new BaseTypedIdTreeViewer(parent);
        viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
        viewer.setContentProvider(new ITreeContentProvider() {

            @Override
            public Object[] getElements(Object input) {
                return ExamServerRepo.INSTANCE.get().getChildren(null).toArray();
            }

            @Override
            public Object[] getChildren(Object element) {
                return ExamServerRepo.INSTANCE.get().getChildren(((ModelElementTO) element).getId()).toArray();
            }

            @Override
            public Object getParent(Object element) {
                String parentId = ExamServerRepo.INSTANCE.get().getParentId(((ModelElementTO) element).getId());
                return parentId == null ? null : ExamServerRepo.INSTANCE.get().getElement(parentId);
            }

            @Override
            public boolean hasChildren(Object element) {
                return element instanceof PackageTO;
            }
        });
        viewer.setLabelProvider(new BrowserWorkbenchAdapterLabelProvider());
        viewer.setComparator(new ViewerComparator());
        viewer.setFilters(filter, new ViewerFilter() {

            @Override
            public boolean select(Viewer v, Object parentElement, Object element) {
                return element instanceof PackageTO || kinds.contains(((ModelElementTO) element).getType());
            }
        });
        viewer.setInput(ExamServerRepo.INSTANCE);
        return viewer;
    }
}
