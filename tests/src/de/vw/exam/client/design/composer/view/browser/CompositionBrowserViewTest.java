/*
 * Checks the composition browser's filter. By default the tree shows some elements, such as
 * LockDoors and DoorTest, and hides others, such as CheckDoors and TwoDoors. The toggle command
 * shows them all, and a second toggle restores exactly the first list. It also checks that the
 * view menu's dynamic item is bound to the filter command.
 */
package de.vw.exam.client.design.composer.view.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.design.composer.WorkbenchTestSupport;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.menus.CommandContributionItem;
import org.junit.jupiter.api.Test;

public class CompositionBrowserViewTest extends WorkbenchTestSupport {

    private void toggleFilter() throws Exception {
        // The browser is activated so the command runs with it as the active part.
        page.activate(page.findView(BROWSER));
        page.getWorkbenchWindow().getService(IHandlerService.class)
                .executeCommand("command.composer.toggleFilterInCompositionBrowser.nonRestricted", null);
        flush();
    }

    @Test
    public void browserShowsTheFilteredKindsUntilTheToggleShowsAll() throws Exception {
        TreeViewer browser = viewer(BROWSER);
        List<String> shown = texts(browser);
        // Elements appear one level below a top-level node, hence the leading space; the full list
        // is printed if the check fails.
        assertTrue(shown.containsAll(List.of(" LockDoors", " ResetEcu", " DoorTest", " FourDoorCar")), shown.toString());
        assertFalse(shown.contains(" CheckDoors"));
        assertFalse(shown.contains(" TwoDoors"));
        toggleFilter();
        assertTrue(texts(browser).containsAll(List.of(" CheckDoors", " OpenDoor", " TwoDoors", " LockDoors")));
        toggleFilter();
        // Toggling twice gives back the same items in the same order.
        assertEquals(shown, texts(browser));
    }

    @Test
    public void viewMenuItemRunsTheFilterCommand() {
        // A throwaway pop-up menu for the item to fill, disposed at the end.
        Menu menu = new Menu(page.getWorkbenchWindow().getShell(), SWT.POP_UP);
        new DynamicFilterContributionItem().fill(menu, 0);
        // CommandContributionItem stores itself as the menu item's data when it fills a menu,
        // which is how the command id is reached here.
        assertEquals("command.composer.CompositionBrowserViewFilter.nonRestricted",
                ((CommandContributionItem) menu.getItem(0).getData()).getCommand().getId());
        menu.dispose();
    }
}
