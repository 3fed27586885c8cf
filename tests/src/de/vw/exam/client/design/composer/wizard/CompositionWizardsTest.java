/*
 * Drives the composition wizards through real dialogs. The details property section's Select
 * button opens the composition page preset with the stored test flow and parameter set, and Finish
 * writes the newly chosen pair back. The new-composition wizard, found through the page's
 * new-wizard shortcuts, is walked from its name page to the composition page, where its validation
 * messages and finish state are checked. Results are verified against the server repository and
 * against the browser view.
 */
package de.vw.exam.client.design.composer.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.design.composer.WorkbenchTestSupport;
import de.vw.exam.client.design.composer.properties.CompositionDetailsPropertySection;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.properties.CompositionDetailsPropertiesTO;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.junit.jupiter.api.Test;

public class CompositionWizardsTest extends WorkbenchTestSupport {

    /**
     * Reloads the properties from the repository on every call, so assertions see what was
     * persisted rather than the section's in-memory copy.
     */
    private static CompositionDetailsPropertiesTO stored(String id) throws Exception {
        return (CompositionDetailsPropertiesTO) ExamServerRepo.INSTANCE.get().loadProperties(id);
    }

    @Test
    public void selectOpensTheWizardWithTheCurrentPairAndFinishWritesTheNewPair() throws Exception {
        CompositionDetailsPropertySection section = section("comp.doors", CompositionDetailsPropertySection.class);
        // An array lets the dialog callback hand the preselected ids out of the lambda; they are
        // checked only after the dialog has closed.
        String[] preselected = new String[2];
        closeDialogOf(() -> press(button(properties.getControl(), "&Select")), shell -> {
            // The shell's data is the wizard dialog, whose current page is the composition page.
            NewCompositionWizardPage page = (NewCompositionWizardPage) ((WizardDialog) shell.getData()).getCurrentPage();
            preselected[0] = page.getComposableTestFlow().getId();
            preselected[1] = page.getParameterSet().getId();
            // Replaces the preset pair with the drive flow and the city set before Finish, so the
            // stored result shows the change.
            page.setInitialSelection((ComposableTestFlowTO) element("ts.drive"), (ParameterSetTO) element("ps.drive.city"));
            press(button(shell, "&Finish"));
        });
        assertEquals("ts.doors", preselected[0]);
        assertEquals("ps.doors.four", preselected[1]);
        assertEquals("ts.drive", stored("comp.doors").getTestFlow().getId());
        // the wizard's set is a browser element; a plain copy of it is written
        assertSame(ParameterSetTO.class, stored("comp.doors").getParameterSet().getClass());
        // The section's own properties also hold a plain ParameterSetTO after Finish, so the view
        // and the repository agree.
        assertSame(ParameterSetTO.class, section.getPropertiesTO().getParameterSet().getClass());
    }

    @Test
    public void newCompositionWizardCreatesTheCompositionOnceFlowAndSetAreChosen() throws Exception {
        String id = "de.vw.exam.client.design.composer.wizard.newComposition";
        assertTrue(List.of(page.getNewWizardShortcuts()).contains(id));
        IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id);
        NewCompositionWizard wizard = (NewCompositionWizard) descriptor.createWizard();
        wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(element("pkg.compositions")));
        WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
        // With blocking off, open returns at once and the test can drive the dialog itself.
        dialog.setBlockOnOpen(false);
        dialog.open();
        // The name field is taken as child index 1 of the first page's composite, so a change to
        // that page's layout breaks this lookup.
        Text name = (Text) ((Composite) dialog.getCurrentPage().getControl()).getChildren()[1];
        name.setText("DoorsTwo");
        press(button(dialog.getShell(), "&Next >"));
        NewCompositionWizardPage composition = (NewCompositionWizardPage) dialog.getCurrentPage();
        // Validation asks for the flow first and the set second; Finish stays disabled until both
        // are chosen.
        assertEquals("Please select a TestFlow.", composition.getErrorMessage());
        assertFalse(wizard.canFinish());
        composition.setInitialSelection((ComposableTestFlowTO) element("ts.doors"), null);
        assertEquals("Please select a ParameterSet.", composition.getErrorMessage());
        assertFalse(wizard.canFinish());
        composition.setInitialSelection((ComposableTestFlowTO) element("ts.doors"),
                (ParameterSetTO) element("ps.doors.two"));
        assertTrue(wizard.canFinish());
        press(button(dialog.getShell(), "&Finish"));
        // The created element is found by its display name; orElseThrow fails the test if it was
        // never created.
        ModelElementTO created = ExamServerRepo.INSTANCE.get().getChildren("pkg.compositions").stream()
                .filter(e -> e.getName().getDisplayText().equals("DoorsTwo")).findFirst().orElseThrow();
        assertEquals("ts.doors", stored(created.getId()).getTestFlow().getId());
        assertEquals("ps.doors.two", stored(created.getId()).getParameterSet().getId());
        // The browser must show the new composition as a child row of the package.
        assertTrue(texts(viewer(BROWSER)).contains(" DoorsTwo"));
    }
}
