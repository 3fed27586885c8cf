/* Stand-in for the host client's simple new-element wizard: its own page for the name and package, then
 * the subclass's pages; Finish sends the subclass's createElement to the server. */
package de.vw.exam.client.common.wizards;

import de.vw.exam.client.common.wizards.page.GridWizardPage;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class AbstractEXAMNewSimpleWizard extends AbstractEXAMNewResourceWizard {

    private final NamePage namePage = new NamePage();

    public abstract ExamImageDescriptor getExamImageDescriptor();

    public abstract ElementKind getKindOfResourceToCreate();

    /** The element to create, without its name and package, which the name page gives. */
    public abstract CreateElementTO createElement();

    public abstract void addAdditionalPages();

    protected String getFullHelpID() {
        return getHelpID() + "." + getKindOfResourceToCreate().name();
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        super.init(workbench, currentSelection);
        setWindowTitle("New " + getKindOfResourceToCreate().getName());
        setDefaultPageImageDescriptor(getExamImageDescriptor());
    }

    @Override
    public void addPages() {
        addPage(namePage);
        addAdditionalPages();
    }

    @Override
    protected CreationResult createNewObject() throws ExamException {
        CreateElementTO element = createElement();
        element.setName(namePage.name.getText());
        element.setPackageId(namePage.packages.get(namePage.pkg.getSelectionIndex()).getId());
        element.setKind(getKindOfResourceToCreate());
        return new CreationResult(ExamServerRepo.INSTANCE.get().createElement(element));
    }

    /** The name of the new element and the package it goes to, preset from the selection. */
    private class NamePage extends GridWizardPage {

        private Text name;
        private Combo pkg;
        private List<ModelElementTO> packages;

        NamePage() {
            super("name");
            setTitle("New " + getKindOfResourceToCreate().getName());
            setDescription("Name the new element and choose its package.");
        }

        @Override
        protected void createPageContent(Composite grid) {
            new Label(grid, SWT.NONE).setText("Name:");
            name = new Text(grid, SWT.BORDER);
            name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            name.addModifyListener(this);
            new Label(grid, SWT.NONE).setText("Package:");
            pkg = new Combo(grid, SWT.READ_ONLY);
            packages = ExamServerRepo.INSTANCE.get().getChildren(null);
            Object selected = selection == null ? null : selection.getFirstElement();
            String selectedId = selected instanceof ModelElementTO ? ((ModelElementTO) selected).getId() : null;
            String parentId = ExamServerRepo.INSTANCE.get().getParentId(selectedId);
            for (ModelElementTO p : packages) {
                pkg.add(p.getName().getDisplayText());
                if (p.getId().equals(selectedId) || p.getId().equals(parentId) || pkg.getSelectionIndex() < 0) {
                    pkg.select(pkg.getItemCount() - 1);
                }
            }
        }

        @Override
        protected boolean checkConstraint(ModifyEvent e) {
            if (name.getText().isBlank()) {
                setPageErrorStatus("Please enter a name.");
                return false;
            }
            return true;
        }
    }
}
