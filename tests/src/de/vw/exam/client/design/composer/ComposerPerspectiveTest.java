/*
 * Checks that the composer perspective, once the base class has shown it, is the active
 * perspective. It also checks that the perspective holds the Properties view and the three
 * composer views, and that each composer view carries the e4 model tag that stops the user from
 * closing it.
 */
package de.vw.exam.client.design.composer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.junit.jupiter.api.Test;

public class ComposerPerspectiveTest extends WorkbenchTestSupport {

    @Test
    public void perspectiveShowsTheComposerViewsWhichCannotBeClosed() {
        assertEquals("perspective.composer.nonRestricted", page.getPerspective().getId());
        assertNotNull(page.findView("org.eclipse.ui.views.PropertySheet"));
        // findView only proves that a view is open. The e4 window and model service are taken from
        // the workbench window's services so that each view's model part, and with it its tags,
        // can be read.
        MWindow window = page.getWorkbenchWindow().getService(MWindow.class);
        EModelService models = page.getWorkbenchWindow().getService(EModelService.class);
        MPerspective perspective = models.getActivePerspective(window);
        for (String id : new String[] { BROWSER, PARAMETER_SETS, DETAILS }) {
            assertNotNull(page.findView(id), id);
            // models.find looks up the part by its element id inside the active perspective's
            // model; if no part is found it gives null, and getTags then throws instead of failing
            // the assertion.
            assertTrue(models.find(id, perspective).getTags().contains(IPresentationEngine.NO_CLOSE), id);
        }
    }
}
