/*
 * Listens to workbench selections. When the composer editor, a browser view or the parameter sets
 * view selects a ParameterSetTO, the view fetches that set's parameter containers from the server
 * and shows them in a two-column tree under a single root row. selectionChanged fills
 * selectedParameterSet and parameterSetDetails, and setInput reads both to rebuild the tree input.
 * The tree is the site's selection provider, and the view supplies a tabbed property sheet page.
 * The selection listener is registered in createPartControl and removed in dispose.
 */
package de.vw.exam.client.design.composer.view.psdetails;

import de.vw.exam.client.common.browser.AbstractBrowserView;
import de.vw.exam.client.common.properties.pages.ExamTabbedPropertySheetPage;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.common.ui.id.viewer.ITypedIdItem;
import de.vw.exam.client.common.ui.views.ViewPartWithContextMenu;
import de.vw.exam.client.design.composer.IComposerConstants;
import de.vw.exam.client.design.composer.editor.ComposerEditor;
import de.vw.exam.client.design.composer.view.pslist.ParameterSetsView;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.client.utilities.util.util.ContextUtil;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public class ParameterSetDetailsView extends ViewPartWithContextMenu implements ISelectionListener, ITabbedPropertySheetPageContributor {
    
    private BaseTypedIdTreeViewer treeViewer;
    private List<CPParameterContainerTO> parameterSetDetails;
    private ParameterSetTO selectedParameterSet;
    
    @Override
    public void dispose() {
        // The listener is removed before super.dispose so the page stops calling selectionChanged
        // on a disposed tree.
        this.getSite().getPage().removeSelectionListener(this);
        super.dispose();
    }
    
    @Override
    public void createPartControl(Composite parent) {
        IContextService contextService = this.getSite().getService(IContextService.class);
        // Activates the view's context branch through the site's context service.
        ContextUtil.activateBranch(contextService, IComposerConstants.PARAMETERSET_DETAILS_CONTEXT);
        
        final DetailsViewLabelProvider labelProvider =
                new DetailsViewLabelProvider();
        
        this.treeViewer = new BaseTypedIdTreeViewer(parent, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION) {

            @Override
            protected Collection<TextSegment> getTypedIdRegions(ITypedIdItem item, int columnIdx) {
                // Link regions come from the same label provider that supplies the text, so both
                // follow the same rules for each row kind.
                return labelProvider.getColumnTypedIdRegions(item.getEntityFromData(), columnIdx);
            }
            
        };
        Tree tree = treeViewer.getTree();
        tree.setHeaderVisible(true);
        tree.setLinesVisible(true);
        
        TreeColumn parameterColumn = new TreeColumn(tree, 4);
        parameterColumn.setText("Parameter");
        parameterColumn.setWidth(200);
        
        TreeColumn value = new TreeColumn(tree, 4);
        value.setText("Value");
        value.setWidth(200);
        
        IContentProvider cp = new DetailsViewContentProvider();
        treeViewer.setContentProvider(cp);
        treeViewer.setLabelProvider(labelProvider);
        
        // register as selection listener
        this.getSite().getPage().addSelectionListener(this);
        // make the tree viewer the site's selection provider
        this.getSite().setSelectionProvider(this.treeViewer);
        // register context menu
        hookContextMenu(treeViewer);
        // register F1
        RCPTools.setExamHelp(treeViewer.getControl(), this);
        treeViewer.getTree().pack();
    }
    
    @Override
    public void setFocus() {
        this.treeViewer.getControl().setFocus();
    }
    
    /**
     * selectionChanged
     *
     * Interested in
     *       <li>composer editor</li>
     *       <li>browser views</li>
     *       <li>parameter sets view</li>
     * selection as {@link ParameterSetTO}
     * @param part {@link IWorkbenchPart}
     * @param selection {@link ISelection}
     */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // Selections from any other part are ignored and leave the tree unchanged.
        if (!(part instanceof ComposerEditor || part instanceof AbstractBrowserView || part instanceof ParameterSetsView)) {
            return;
        }
        // The selection is cast to IStructuredSelection, and only its first element is used.
        IStructuredSelection sel = (IStructuredSelection)selection;
        Object selEntity = sel.getFirstElement();
        if (selEntity instanceof ParameterSetTO) {
            ParameterSetTO ps = (ParameterSetTO)selEntity;
            // Reselecting an equal set, as decided by ParameterSetTO.equals, skips the server call
            // and the tree rebuild.
            if (ps.equals(this.selectedParameterSet)) {
                return; // not changed
            }
            this.selectedParameterSet = ps;
            
            try {
                // The containers are fetched by the set's id and become the children of the single
                // root row.
                this.parameterSetDetails = ExamServerRepo.INSTANCE.srv().composition().getParameterSetDetails(this.selectedParameterSet.getId());
            } catch (NonExistentElementException e) {
                // Clearing both fields on failure empties the tree, and because
                // selectedParameterSet is null afterwards, selecting the same set again retries
                // the load.
                this.selectedParameterSet = null;
                this.parameterSetDetails = null;
                Log.logger(this).warn("Element does not exist. " + e.getMessage(), e);
            } catch (ExamException | RemoteException e) {
                this.selectedParameterSet = null;
                this.parameterSetDetails = null;
                Log.logger(this).error("Could not load parametersetdetails. " + e.getMessage(), e);
            }
        } else {
            // A selection that is not a parameter set, or is empty, from these parts clears the
            // tree.
            this.selectedParameterSet = null;
            this.parameterSetDetails = null;
        }
        setInput();
    }
    
    
    private void setInput() {
        // The list holds at most one root entry, and it stays empty when no details were loaded,
        // which leaves the tree blank.
        ArrayList<ParameterSetDetailsHierarchy> treeEntries = new ArrayList<ParameterSetDetailsHierarchy>();
        if (this.parameterSetDetails != null) {
            ParameterSetDetailsHierarchy rootEntry = new ParameterSetDetailsHierarchy(this.selectedParameterSet, this.parameterSetDetails);
            treeEntries.add(rootEntry);
        }
        
        // Input is set only once a content provider exists.
        if (this.treeViewer.getContentProvider() != null) {
            this.treeViewer.setInput(treeEntries);
        }
        this.treeViewer.expandAll();
    }
    
    @Override
    public String getContributorId() {
        // Id under which the tabbed property sheet looks up its contributions.
        return "de.vw.exam.client.properties.browsercontribution";
    }
    
    // IAdaptable Method
    @SuppressWarnings("rawtypes")
    @Override
    public Object getAdapter(Class adapter) {
        if (adapter == IPropertySheetPage.class) {
            // A new tabbed property sheet page is created on each request.
            return new ExamTabbedPropertySheetPage(this);
        }
        return super.getAdapter(adapter);
    }
}
