/* Stand-in for the host client's new-element wizard: Finish runs createNewObject. */
package de.vw.exam.client.common.wizards;

import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.log.Log;

import java.rmi.RemoteException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public abstract class AbstractEXAMNewResourceWizard extends Wizard implements INewWizard {

    protected IStructuredSelection selection;
    private String pageTitle;

    @Override
    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        this.selection = currentSelection;
    }

    /** The title every page shows. */
    protected void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    protected String getHelpID() {
        return getClass().getName();
    }

    protected abstract CreationResult createNewObject() throws RemoteException, ExamException;

    @Override
    public void createPageControls(Composite pageContainer) {
        for (IWizardPage page : getPages()) {
            if (pageTitle != null) {
                ((WizardPage) page).setTitle(pageTitle);
            }
        }
        super.createPageControls(pageContainer);
    }

    @Override
    public boolean performFinish() {
        try {
            createNewObject();
            return true;
        } catch (RemoteException | ExamException e) {
            Log.logger(this).error(e);
            ((WizardPage) getContainer().getCurrentPage()).setErrorMessage(e.getMessage());
            return false;
        }
    }
}
