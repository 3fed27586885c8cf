package de.vw.exam.client.design.composer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.ui.IViewPart;
import org.junit.jupiter.api.Test;

public class ComposerPerspectiveTest extends WorkbenchTestSupport {

    @Test
    public void perspectiveShowsTheComposerViewsWhichCannotBeClosed() {
        assertEquals("perspective.composer.nonRestricted", page.getPerspective().getId());
        assertNotNull(page.findView("org.eclipse.ui.views.PropertySheet"));
        for (String id : new String[] { BROWSER, PARAMETER_SETS, DETAILS }) {
            IViewPart view = page.findView(id);
            assertNotNull(view, id);
            assertFalse(view.getSite().getService(MPart.class).getCurSharedRef().isCloseable(), id);
        }
    }
}
