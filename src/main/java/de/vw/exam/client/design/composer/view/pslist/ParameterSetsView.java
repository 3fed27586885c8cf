package de.vw.exam.client.design.composer.view.pslist;

import de.vw.exam.client.common.properties.pages.ExamTabbedPropertySheetPage;
import de.vw.exam.client.common.ui.views.ViewPartWithContextMenu;
import de.vw.exam.client.design.composer.IComposerConstants;
import de.vw.exam.client.design.composer.editor.ComposerEditor;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.client.utilities.util.util.ContextUtil;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.State;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.handlers.RadioState;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * The view is used to display the parameter sets.
 * Those ParameterSets are responsible for holding parameters for
 * a specific input variant.
 * 
 * Two view variants are possible:
 * - List of packages containing several parametersets
 * - List of all parametersets
 * 
 */
public class ParameterSetsView extends ViewPartWithContextMenu implements
		ISelectionListener, IPartListener,
		ITabbedPropertySheetPageContributor {

	/** The tree viewer of this view. */
	private ParameterSetsTreeViewer treeViewer;

	/** The element selected by the user (ie. a composed call). */
	private CPComposedCallTO selectedElement = null;

	/**
	 * The viewer is given this same list instance, so setInput clears and refills it before
	 * handing it over again.
	 */
	private final List<ModelElementTO> input = new ArrayList<ModelElementTO>();

	@Override
	public void dispose() {
		// These listeners were added in createPartControl and are removed before super.dispose(),
		// so the page no longer calls back into a disposed view.
		this.getSite().getPage().removeSelectionListener(this);
		this.getSite().getPage().removePartListener(this);
		super.dispose();
	}

	@Override
	public Object getAdapter(final Class adapter) {
		// Each request creates a new property page.
		if (adapter == IPropertySheetPage.class) {
			return new ExamTabbedPropertySheetPage(this);
		}
		return super.getAdapter(adapter);
	}

	/**
	 * This is setting up the Tree Layout for the view and adding the content provider, label provider.
	 * Additionally the selectionListener to the from this view containing composedCall xyz and parameterSets should be displayed
	 */
	@Override
	public void createPartControl(final Composite parent) {
		// Activate the context for this view branch
		IContextService contextService = this.getSite()
				.getService(IContextService.class);
		ContextUtil.activateBranch(contextService,
				IComposerConstants.PARAMETERSETS_CONTEXT);

		PatternFilter filter = new PatternFilter();
		ParameterSetsFilteredTree filteredTree = new ParameterSetsFilteredTree(
				parent, SWT.BORDER, filter, true);
		// This cast holds only because ParameterSetsFilteredTree creates a
		// ParameterSetsTreeViewer.
		treeViewer = (ParameterSetsTreeViewer) filteredTree.getViewer();
		treeViewer.setContentProvider(new ParameterSetsViewContentProvider());
		treeViewer.setLabelProvider(new ParameterSetsViewLabelProvider());
		treeViewer.setSorter(new ParameterSetsViewSorter());
		treeViewer
				.addDoubleClickListener(new ParameterSetsViewDoubleClickListener());
		this.getSite().getPage().addSelectionListener(this);
		// Other parts and the property sheet see the tree's selection through the site.
		this.getSite().setSelectionProvider(this.treeViewer);
		this.getSite().getPage().addPartListener(this);

		this.hookContextMenu(this.treeViewer);
		RCPTools.setExamHelp(treeViewer.getControl(), this);
	}

	/**
	 * We are listening to selected composed call. Then we are able to fill this tree view with the appropriate composed call and belonging parameter sets
	 */
	@Override
	public void selectionChanged(final IWorkbenchPart part,
			final ISelection selection) {
		String selectedPartId = part.getSite().getId();
		// Selections from the parameter set views are ignored. Otherwise they would reach the else
		// branch, clear selectedElement and empty this tree.
		if (selectedPartId
				.equals("view.composer.parameterSets.nonRestricted")
				|| selectedPartId
						.equals("view.composer.parameterSetDetails.nonRestricted")) {
			/*
			 * Selection came from one of the parameter set views.
			 * Nothing to do here.
			 */
			return;
		}

		// The selected element should be a composed call.
		if (selection instanceof IStructuredSelection && selectedPartId.equals("editor.composer.editComposition")) {
			IStructuredSelection sel = (IStructuredSelection) selection;
			Object selEntity = sel.getFirstElement();
			if (selEntity instanceof CPComposedCallTO) {
				// Reloading is skipped only when the selection is the same call and still refers
				// to the same test flow. An equal call with a changed test flow reloads.
				if (this.selectedElement != null) {
					if (selEntity.equals(this.selectedElement)) {
						if (((CPComposedCallTO) selEntity).getReferredTestFlow().
								equals(this.selectedElement.getReferredTestFlow())) {
						return;
						}
					}
				}
				selectedElement = (CPComposedCallTO) selEntity;
			} else {
				selectedElement = null;
			}
		} else {
			// No composed call selected.
			selectedElement = null;
		}

		// Set the appropriate input for the selected composed call
		setInput();
	}

	/**
	 * We set the input for the treeViewer.
	 * Depending on the command param, the composer view shows a
	 * different content.
	 */
	private void setInput() {
		input.clear();

		// With no composed call, the tree is emptied and the server is not queried.
		if (selectedElement == null) {
			treeViewer.setInput(null);
			return;
		}

		// Get view type (parameter sets hierarchy or flat list)
		// from command state.
		ICommandService service = PlatformUI
				.getWorkbench().getService(ICommandService.class);
		Command command = service
				.getCommand(IComposerConstants.TOGGLE_PARAMETERSETS_VIEW_COMMAND_ID);
		final State state = command
				.getState(RadioState.STATE_ID);
		// The radio state must hold a ViewType key ("hierarchy" or "flat"); getByKey returns null
		// for anything else.
		ViewType viewType = ViewType.getByKey((String) state.getValue());

		// The empty default means a failed server call leaves an empty tree instead of stopping
		// here.
		List<CPPackageTO> packages = new ArrayList<CPPackageTO>(0);
		try {
			packages = ExamServerRepo.INSTANCE
					.srv()
					.composition()
					.getPossibleParameterSets(
							selectedElement.getReferredTestFlow().getId());
		} catch (NonExistentElementException e) {
			// A missing element is logged only as a warning; other failures are logged as errors.
			// Both continue with the empty list.
			Log.logger(this).warn(
					"Element does not exist. " + e.getMessage(), e);
		} catch (ExamException | RemoteException e) {
			Log.logger(this).error(
					"Could not load parametersets for testflow. "
							+ e.getMessage(), e);
		}

		switch (viewType) {
		// List view => show all parameter sets
		// ignore the rest of the structure...
		case PS_LIST_VIEW:
			// In the flat view, packages are flattened into their parameter sets in server order;
			// the sorter orders the rows afterwards.
			for (CPPackageTO pkg : packages) {
				input.addAll(pkg.getParameterSets());
			}
			break;
		// default and tree view -> show complete structure.
		default:
			input.addAll(packages);
			break;
		}

		// Set input to treeviewer
		if (treeViewer.getContentProvider() != null) {
			// expandAll makes parameter sets visible under their packages in the hierarchy view.
			treeViewer.setInput(input);
			treeViewer.expandAll();
		}
	}

	/**
	 * This sets the focus of the view.
	 */
	@Override
	public void setFocus() {
		treeViewer.getControl().setFocus();
	}

	/**
	 * The user changed the type of the view
	 * (from hierarchy to flat list or vice-versa)
	 * - so we need to switch content.
	 */
	public void viewTypeChanged() {
		// setInput reads the view type from the command state again, so that state must be updated
		// before this call.
		setInput();
	}

	/**
	 * This is handling the close of a editor
	 */
	@Override
	public void partClosed(final IWorkbenchPart part) {
		// only clear the treeViewer if the last editor has been closed
		if (!(part instanceof ComposerEditor)) {
			return;
		}
		// The tree is cleared only when no composer editor is left active. Otherwise focus moves
		// to the active composer editor and the tree keeps its content.
		if (this.getSite().getPage().getActiveEditor() instanceof ComposerEditor) {
			this.getSite().getPage().getActiveEditor().setFocus();
			return;
		}
		else {
			selectedElement = null;
			treeViewer.setInput(null);
		}
	}

	@Override
	public void partActivated(final IWorkbenchPart part) {
		// unused
	}

	@Override
	public void partBroughtToTop(final IWorkbenchPart part) {
		// unused
	}

	@Override
	public void partDeactivated(final IWorkbenchPart part) {
		// unused
	}

	@Override
	public void partOpened(final IWorkbenchPart part) {
		// unused
	}

	@Override
	public String getContributorId() {
		// required by the tabbed property sheet page contributor interface
		return "de.vw.exam.client.properties.browsercontribution";
	}

}
