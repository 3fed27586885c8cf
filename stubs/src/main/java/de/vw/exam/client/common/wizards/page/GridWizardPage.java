/* Stand-in for the host client's wizard page on a grid: each change runs checkConstraint, which sets
 * the page's error and decides whether the page is complete. */
package de.vw.exam.client.common.wizards.page;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public abstract class GridWizardPage extends WizardPage implements ModifyListener {

    private String helpId;

    protected GridWizardPage(String pageName) {
        super(pageName);
    }

    protected abstract void createPageContent(Composite grid);

    /** True if the page's input is complete; else it sets the page's error. */
    protected abstract boolean checkConstraint(ModifyEvent e);

    @Override
    public void createControl(Composite parent) {
        Composite grid = new Composite(parent, SWT.NONE);
        grid.setLayout(new GridLayout(2, false));
        createPageContent(grid);
        setControl(grid);
        if (helpId != null) {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(grid, helpId);
        }
        modifyText(null);
    }

    @Override
    public void modifyText(ModifyEvent e) {
        boolean complete = checkConstraint(e);
        if (complete) {
            setPageErrorStatus(null);
        }
        setPageComplete(complete);
    }

    protected void setPageErrorStatus(String message) {
        setErrorMessage(message);
    }

    protected int getNumColumns(Composite grid) {
        return ((GridLayout) grid.getLayout()).numColumns;
    }

    public void setHelp(String helpId) {
        this.helpId = helpId;
    }
}
