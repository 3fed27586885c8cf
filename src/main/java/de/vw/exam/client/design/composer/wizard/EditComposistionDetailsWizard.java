/*
 * Lets the user change the test flow and parameter set of an existing composition in a one-page
 * wizard and writes the chosen pair back into a property section. open builds the wizard around
 * the section, initialises it with the active workbench window and shows it in a WizardDialog.
 * addPages creates the shared selection page, and createPageControls preselects the section's
 * current values. performFinish hands the page's selections to the section instead of creating an
 * element, and createNewObject returns null.
 */
package de.vw.exam.client.design.composer.wizard;

import de.vw.exam.client.common.wizards.AbstractEXAMNewResourceWizard;
import de.vw.exam.client.common.wizards.CreationResult;
import de.vw.exam.client.design.composer.properties.CompositionDetailsPropertySection;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;

import java.rmi.RemoteException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class EditComposistionDetailsWizard extends AbstractEXAMNewResourceWizard {
	/**
	 * Assigned only in addPages, yet createPageControls and performFinish dereference it, so both
	 * rely on the pages having been added first.
	 */
	private NewCompositionWizardPage page;
	private CompositionDetailsPropertySection section;

	/**
	 * Creates a new {@link EditComposistionDetailsWizard}.
	 * 
	 * @param section the section to edit
	 */
	public EditComposistionDetailsWizard(CompositionDetailsPropertySection section) {
		this.section = section;
	}

	@Override
	public void init(IWorkbench wb, IStructuredSelection currentSelection) {
		super.init(wb, currentSelection);

		setWindowTitle("Composition Details");
		setPageTitle("Composition Details");
	}

	@Override
	public void addPages() {
		page = new NewCompositionWizardPage("Composition Details");
		page.setDescription("Choose a TestFlow.");
		page.setHelp(getHelpID() + "-1");

		addPage(page);
	}

	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);

		// This has to run after super.createPageControls, because the page's tree viewers only
		// exist once its controls are built.
		if (section.getPropertiesTO() != null)
			page.setInitialSelection(section.getPropertiesTO().getTestFlow(),
					section.getPropertiesTO().getParameterSet());
	}

	@Override
	public boolean performFinish() {
		try {
			// With no single matching selection the page getters return null and those nulls are
			// passed on; any exception from setContent is logged, and returning false keeps the
			// wizard open.
			section.setContent(page.getComposableTestFlow(), page.getParameterSet());
			return true;
		} catch (Exception e) {
			Log.logger(this).error(e);
			return false;
		}
	}

	@Override
	protected CreationResult createNewObject() throws RemoteException, ExamException {
		return null; // Not used within this wizard
	}

	/**
	 * Opens a wizard
	 * 
	 * @param section the section to add the composition details to
	 */
	public static void open(CompositionDetailsPropertySection section) {
		EditComposistionDetailsWizard wizard = new EditComposistionDetailsWizard(section);
		// No selection is passed, and init sets the window and page titles before the dialog is
		// built.
		wizard.init(RCPTools.getActiveWindow().getWorkbench(), null);
		Shell shell = RCPTools.getActiveWindow().getShell();

		WizardDialog dialog = new WizardDialog(shell, wizard);
		// Building the dialog creates the page controls, which applies the section's initial
		// selection before the dialog is shown.
		dialog.create();
		dialog.open();
	}



}
