/*
 * Wizard page for picking a composable test flow in a filtered browser tree and then one of the
 * parameter sets the server lists as usable with it. Selecting in the test-flow tree reloads the
 * parameter-set tree through getPossibleParameterSets. Both trees' listeners call modifyText, so
 * checkConstraint re-checks that one test flow and one parameter set are selected. The getters
 * read each tree's current single selection, and setInitialSelection can preset both once the
 * controls exist.
 */
package de.vw.exam.client.design.composer.wizard;

import de.vw.exam.client.common.ui.DialogFactory;
import de.vw.exam.client.common.ui.browser.BrowserViewFilter;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.common.wizards.page.GridWizardPage;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.util.Util;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PackageTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;
import de.vw.exam.shared.ws1.browser.BrowserMeta;
import de.vw.exam.shared.ws1.browser.ParameterSetBrowserTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;
import de.vw.exam.shared.ws1.types.devel.NameUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NewCompositionWizardPage extends GridWizardPage {

	/**
	 * Both viewers are built in createPageContent and are null before it runs.
	 */
	private BaseTypedIdTreeViewer testFlowViewer;
	protected BaseTypedIdTreeViewer paraSetViewer;

	/**
	 * Constructor
	 * 
	 * @param pageName The page name
	 */
	public NewCompositionWizardPage(String pageName) {
		super(pageName);
		setPageComplete(false);
	}

	@Override
	protected void createPageContent(Composite grid) {
		Label lab = new Label(grid, SWT.NONE);
		lab.setText("TestFlow <-- ParameterSet *");
		lab.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, getNumColumns(grid), 1));

		Composite newComp = new Composite(grid, SWT.NONE);
		// Two equal-width columns; the test-flow tree is created first and so takes the left
		// column, the parameter-set tree the right one.
		newComp.setLayout(new GridLayout(2, true));
		newComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, getNumColumns(grid), 1));

		// TestFlow Viewer
		this.testFlowViewer = DialogFactory
				.createBrowserTree(newComp, new BrowserViewFilter() {
					private static final long serialVersionUID = 1917956585072191418L;

					@Override
					public boolean select(Viewer viewer, Object parentElement, Object element) {
						// Projects and packages stay visible so test flows can be reached through
						// the hierarchy; every other element is hidden.
						if (element instanceof IProject || element instanceof PackageTO
								|| element instanceof ComposableTestFlowTO)
							return true;
						return false;
					}
				}, ElementKindUtil.ELEMENT_ALL);

		this.testFlowViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// A selected project, package or multi-selection gives a null test flow, which
				// yields an empty list and clears the parameter-set tree.
				ComposableTestFlowTO testFlow = getComposableTestFlow();
				List<ParameterSetBrowserTO> possiblePSs = getPossibleParameterSets(testFlow == null ? null : testFlow
						.getId());

				paraSetViewer.setInput(possiblePSs);

				// Re-runs the page validation; checkConstraint ignores the event, so null is
				// enough.
				modifyText(null);
			}
		});

		// ParaSet Viewer
		this.paraSetViewer = new BaseTypedIdTreeViewer(newComp);
		this.paraSetViewer.setLabelProvider(new PossibleParameterSetLabelProvider());
		this.paraSetViewer.setContentProvider(new PossibleParameterSetsContentProvider());
		this.paraSetViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		this.paraSetViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				modifyText(null);
			}
		});
		// Starts empty until a test flow is chosen.
		this.paraSetViewer.setInput(new Object[] {});
		this.paraSetViewer.getTree().pack();

	}

	@Override
	protected boolean checkConstraint(ModifyEvent e) {
		// The test-flow check comes first, so its message wins when both selections are missing.
		if (getComposableTestFlow() == null) {
			setPageErrorStatus("Please select a TestFlow.");
			return false;
		}

		if (getParameterSet() == null) {
			setPageErrorStatus("Please select a ParameterSet.");
			return false;
		}

		return true;
	}

	/**
	 * Returns the selected TestFlow
	 * 
	 * @return the selected TestFlow
	 */
	public ComposableTestFlowTO getComposableTestFlow() {
		// Returns null unless exactly one element is selected and it is a composable test flow.
		ModelElementTO ret = getSelectedElement(this.testFlowViewer);
		if (ret instanceof ComposableTestFlowTO)
			return (ComposableTestFlowTO) ret;
		return null;
	}

	/**
	 * Returns the selected ParameterSet
	 * 
	 * @return the selected ParameterSet
	 */
	public ParameterSetTO getParameterSet() {
		ModelElementTO ret = getSelectedElement(this.paraSetViewer);
		if (ret instanceof ParameterSetTO)
			return (ParameterSetTO) ret;
		return null;
	}

	/**
	 * Selecting the test flow notifies the listener, which loads the matching parameter sets, so
	 * the parameter set is selected only after its tree has been filled.
	 */
	protected void setInitialSelection(ComposableTestFlowTO testFlow, ParameterSetTO parameterSet) {
		if (testFlow != null) {
			this.testFlowViewer.setSelection(new StructuredSelection(testFlow));
			if (parameterSet != null)
				this.paraSetViewer.setSelection(new StructuredSelection(parameterSet));
		}
	}

	private static ModelElementTO getSelectedElement(StructuredViewer viewer) {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		// An empty or multiple selection counts as no selection.
		if (selection == null || selection.size() != 1)
			return null;

		Object sel = selection.getFirstElement();
		if (!(sel instanceof ModelElementTO))
			return null;

		return (ModelElementTO) sel;
	}

	/**
	 * Bekommt eine Liste an verwendbaren ParameterSets für den TestFlow.
	 * 
	 * @return aktuelle Liste
	 */
	public static List<ParameterSetBrowserTO> getPossibleParameterSets(String testFlowID) {
		// The result is never null: it is empty without an id or when loading fails.
		List<ParameterSetBrowserTO> possibleParameterSets = new ArrayList<ParameterSetBrowserTO>();

		// Without a test flow id no server call is made.
		if (!Util.isEmpty(testFlowID))
			try {
				List<CPPackageTO> cpPkgs = ExamServerRepo.INSTANCE.srv().composition()
						.getPossibleParameterSets(testFlowID);

				// Flattens packages into one list, each entry carrying its package's full name;
				// two packages with three and one parameter sets give four entries.
				for (CPPackageTO cpPkg : cpPkgs)
					for (ParameterSetTO ps : cpPkg.getParameterSets()) {
						ParameterSetBrowserTO psTO = BrowserMeta.FACTORY.createParameterSetBrowserTO();
						psTO.setFullname(NameUtil.copy(cpPkg.getFullname()));
						psTO.setIconStereotypeId(ps.getIconStereotypeId());
						psTO.setId(ps.getId());
						psTO.setName(NameUtil.copy(ps.getName()));
						psTO.setType(ps.getType());
						psTO.setVisible(ps.isVisible());
						// A fixed text is set as the last writer.
						psTO.setLastWriteBy("Unknown");
						possibleParameterSets.add(psTO);
					}

			} catch (Exception e) {
				Log.logger(NewCompositionWizardPage.class).error("Loading possible ParameterSets failed.", e);
			}

		return possibleParameterSets;
	}
}
