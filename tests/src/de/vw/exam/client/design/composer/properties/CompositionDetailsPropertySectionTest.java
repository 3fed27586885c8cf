/*
 * Checks the composition details section of the Properties view. For a composition selected in the
 * browser it shows the stored test flow and parameter set, and Remove clears both on the server.
 * For a read-only composition both Remove and Select are disabled, and an element that is not a
 * composition gets no such section. CompositionFilter accepts only compositions of the composition
 * kind.
 */
package de.vw.exam.client.design.composer.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.design.composer.WorkbenchTestSupport;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.CompositionTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.properties.CompositionDetailsPropertiesTO;

import org.junit.jupiter.api.Test;

public class CompositionDetailsPropertySectionTest extends WorkbenchTestSupport {

    /**
     * Selects the element in the browser and returns the section, or null when the current tab has
     * no section of this class.
     */
    private CompositionDetailsPropertySection section(String id) throws Exception {
        return section(id, CompositionDetailsPropertySection.class);
    }

    /**
     * Reads the properties straight from the repository, so assertions see what the section
     * stored, not the section's own copy.
     */
    private static CompositionDetailsPropertiesTO stored(String id) throws Exception {
        return (CompositionDetailsPropertiesTO) ExamServerRepo.INSTANCE.get().loadProperties(id);
    }

    @Test
    public void sectionShowsThePairAndRemoveClearsItOnTheServer() throws Exception {
        CompositionDetailsPropertySection section = section("comp.doors");
        assertEquals("ts.doors", section.getPropertiesTO().getTestFlow().getId());
        assertEquals("ps.doors.four", section.getPropertiesTO().getParameterSet().getId());
        // The button is found by its mnemonic text anywhere in the property page's controls, and
        // press sends it a click.
        press(button(properties.getControl(), "&Remove"));
        assertNull(stored("comp.doors").getTestFlow());
        assertNull(stored("comp.doors").getParameterSet());
    }

    @Test
    public void readOnlyCompositionDisablesBothButtonsAndOtherElementsGetNoSection() throws Exception {
        CompositionDetailsPropertySection section = section("comp.drive");
        assertFalse(button(properties.getControl(), "&Remove").isEnabled());
        assertFalse(button(properties.getControl(), "&Select").isEnabled());
        // tc.doors is a test case, so no section of this class is shown for it.
        assertNull(section("tc.doors"));
    }

    @Test
    public void filterTakesCompositionsOfTheCompositionKindOnly() {
        CompositionFilter filter = new CompositionFilter();
        assertTrue(filter.select(element("comp.doors")));
        assertFalse(filter.select(element("tc.doors")));
        // A bare CompositionTO typed TEST_COMPOSITION is rejected, so being a CompositionTO alone
        // is not enough for the filter.
        CompositionTO other = new CompositionTO();
        other.setType(ElementKind.TEST_COMPOSITION);
        assertFalse(filter.select(other));
    }
}
