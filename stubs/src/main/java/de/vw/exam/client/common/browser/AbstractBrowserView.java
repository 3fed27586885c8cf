/* Stand-in for the host client's browser view: the server's packages with their elements, filtered by
 * kind. Its selection goes to the other parts and the Properties view; the view calls each of its
 * overrides for what the name says. */
package de.vw.exam.client.common.browser;

import de.vw.exam.client.common.editor.AbstractExamEditor;
import de.vw.exam.client.common.properties.pages.ExamTabbedPropertySheetPage;
import de.vw.exam.client.common.ui.DialogFactory;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.common.ui.views.ViewPartWithContextMenu;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PackageTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public abstract class AbstractBrowserView extends ViewPartWithContextMenu implements
        ITabbedPropertySheetPageContributor, IPartListener {

    private BaseTypedIdTreeViewer viewer;
    /** The kinds shown; null shows all. */
    private Set<ElementKind> filter;
    private boolean linked;
    private final Runnable refresher = () -> viewer.getControl().getDisplay().asyncExec(() -> {
        if (!viewer.getControl().isDisposed()) {
            viewer.refresh();
        }
    });

    /** Plug-ins whose context menu contributions this browser leaves out. */
    public List<String> getOmittedContributors() {
        return new ArrayList<String>();
    }

    /** The kinds shown while the filter is on. */
    protected abstract Set<ElementKind> createFilter();

    protected abstract String getViewId();

    protected abstract String getToggleFilterCommandID();

    protected abstract String getLinkWithEditorCommandId();

    protected abstract String getContextId();

    @Override
    public void createPartControl(Composite parent) {
        getSite().getService(IContextService.class).activateContext(getContextId());
        filter = createFilter();
        viewer = DialogFactory.createBrowserTree(parent, new ViewerFilter() {

            @Override
            public boolean select(Viewer v, Object parentElement, Object element) {
                return filter == null || element instanceof PackageTO
                        || filter.contains(((ModelElementTO) element).getType());
            }
        }, ElementKindUtil.ELEMENT_ALL);
        getSite().setSelectionProvider(viewer);
        MenuManager menu = hookContextMenu(getViewId(), viewer);
        menu.addMenuListener(m -> {
            for (IContributionItem item : m.getItems()) {
                if (item.getId() != null && getOmittedContributors().stream().anyMatch(item.getId()::startsWith)) {
                    m.remove(item);
                }
            }
        });
        getSite().getPage().addPartListener(this);
        ExamServer.addChangeListener(refresher);
    }

    /** Switches between the kinds of createFilter and all kinds. */
    public void toggleFilter() {
        filter = filter == null ? createFilter() : null;
        viewer.refresh();
    }

    /** Lets the user choose the kinds shown. */
    public void chooseFilter() {
        ListSelectionDialog dialog = ListSelectionDialog.of(ElementKind.values())
                .contentProvider(o -> (Object[]) o)
                .labelProvider(LabelProvider.createTextProvider(k -> ((ElementKind) k).getName()))
                .message("Show elements of these kinds:")
                .preselect(filter == null ? ElementKind.values() : filter.toArray())
                .create(getSite().getShell());
        if (dialog.open() == Window.OK) {
            filter = EnumSet.noneOf(ElementKind.class);
            Arrays.stream(dialog.getResult()).forEach(k -> filter.add((ElementKind) k));
            viewer.refresh();
        }
    }

    /** Links the browser with the active editor: it shows the editor's element. */
    public void setLinkedWithEditor(boolean linked) {
        this.linked = linked;
        if (getSite().getPage().getActiveEditor() != null) {
            partActivated(getSite().getPage().getActiveEditor());
        }
    }

    @Override
    public void partActivated(IWorkbenchPart part) {
        if (linked && part instanceof AbstractExamEditor) {
            ModelElementTO element = ((AbstractExamEditor<?>) part).getLinkedElement();
            if (element != null) {
                viewer.setSelection(new StructuredSelection(element), true);
            }
        }
    }

    @Override
    public void partBroughtToTop(IWorkbenchPart part) {
    }

    @Override
    public void partClosed(IWorkbenchPart part) {
    }

    @Override
    public void partDeactivated(IWorkbenchPart part) {
    }

    @Override
    public void partOpened(IWorkbenchPart part) {
    }

    @Override
    public void setFocus() {
        viewer.getControl().setFocus();
    }

    @Override
    public void dispose() {
        ExamServer.removeChangeListener(refresher);
        getSite().getPage().removePartListener(this);
        super.dispose();
    }

    @Override
    public String getContributorId() {
        return "de.vw.exam.client.properties.browsercontribution";
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        if (adapter == IPropertySheetPage.class) {
            return adapter.cast(new ExamTabbedPropertySheetPage(this));
        }
        return super.getAdapter(adapter);
    }
}
