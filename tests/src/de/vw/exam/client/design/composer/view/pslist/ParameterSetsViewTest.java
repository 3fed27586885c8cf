/*
 * Exercises the parameter-sets view against editors opened through the shared workbench support:
 * which sets it lists for the call selected in the active editor, how a radio command switches it
 * between a package-grouped and a flat layout, and how a double-click assigns a set. It also
 * unit-checks the sorter, the view-type key lookup and the typed-id regions of full names. The
 * helpers route every action through the workbench page: they activate the right part, act, then
 * call flush before anything is asserted. In the expected row texts, a leading space marks a set
 * listed under the package row above it.
 */
package de.vw.exam.client.design.composer.view.pslist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.design.composer.WorkbenchTestSupport;
import de.vw.exam.client.design.composer.editor.ComposerEditor;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.PlaceholderNameTO;

import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Test;

public class ParameterSetsViewTest extends WorkbenchTestSupport {

    /**
     * Casts the editor's first selected element to a call. Any other selected type throws
     * ClassCastException, so use it only while a call is selected.
     */
    private static CPComposedCallTO selectedCall(ComposerEditor editor) {
        return (CPComposedCallTO) ((IStructuredSelection) editor.getSite().getSelectionProvider().getSelection())
                .getFirstElement();
    }

    private ComposerEditor openAndActivate(String id) throws Exception {
        ComposerEditor editor = open(id);
        page.activate(editor);
        flush();
        return editor;
    }

    private void doubleClick(TreeViewer viewer, Object element) {
        // The view is activated before selecting, so the selection and the directly invoked
        // listener run as they would after a click in that view rather than in the editor.
        page.activate(page.findView(PARAMETER_SETS));
        viewer.setSelection(new StructuredSelection(element));
        new ParameterSetsViewDoubleClickListener().doubleClick(new DoubleClickEvent(viewer, viewer.getSelection()));
        flush();
    }

    private void switchViewType(String key) throws Exception {
        page.activate(page.findView(PARAMETER_SETS));
        ICommandService commands = page.getWorkbenchWindow().getService(ICommandService.class);
        // Runs the radio-state command with the given key ("flat" or "hierarchy" in these tests)
        // and passes no trigger event.
        page.getWorkbenchWindow().getService(IHandlerService.class).executeCommand(ParameterizedCommand.generateCommand(
                commands.getCommand("command.composer.toggleParameterSetsView.nonRestricted"),
                Map.of("org.eclipse.ui.commands.radioStateParameter", key)), null);
        flush();
    }

    @Test
    public void selectedCallListsItsPossibleSetsByPackageAndOtherSelectionsClearIt() throws Exception {
        ComposerEditor editor = openAndActivate("tc.doors");
        CPComposedCallTO root = selectedCall(editor);
        TreeViewer sets = viewer(PARAMETER_SETS);
        // The package row comes first, followed by its sets in sorted order.
        assertEquals(List.of("Vehicle.Sets.Body", " FourDoors", " TwoDoors"), texts(sets));
        page.activate(editor);
        ISelectionProvider tree = editor.getSite().getSelectionProvider();
        // Selecting a parameter set instead of a call empties the view; reselecting the root call
        // restores its three rows.
        tree.setSelection(new StructuredSelection(root.getCalled().get(0).getAssignedParameterSet()));
        flush();
        assertEquals(List.of(), texts(sets));
        tree.setSelection(new StructuredSelection(root));
        flush();
        assertEquals(3, texts(sets).size());
        // Closing every editor without saving leaves nothing to list, so the view must clear as
        // well.
        page.closeAllEditors(false);
        flush();
        assertEquals(List.of(), texts(sets));
    }

    @Test
    public void switchViewTypeShowsSetsFlatOrByPackage() throws Exception {
        openAndActivate("ts.drive");
        TreeViewer sets = viewer(PARAMETER_SETS);
        assertEquals(List.of("Vehicle.Sets.Drive", " City"), texts(sets));
        switchViewType("flat");
        assertEquals(List.of("City"), texts(sets));
        switchViewType("hierarchy");
        assertEquals(List.of("Vehicle.Sets.Drive", " City"), texts(sets));
    }

    @Test
    public void doubleClickAssignsTheSetAndSelectsTheNextCallNeedingOne() throws Exception {
        ComposerEditor editor = openAndActivate("tc.doors");
        TreeViewer sets = viewer(PARAMETER_SETS);
        CPComposedCallTO root = selectedCall(editor);
        // The model list order differs from the sorted display: the first set in the package is
        // "ps.doors.two", shown as TwoDoors, the second row.
        ParameterSetTO two = ((CPPackageTO) ((List<?>) sets.getInput()).get(0)).getParameterSets().get(0);
        doubleClick(sets, two);
        assertEquals("ps.doors.two", root.getAssignedParameterSet().getId());
        assertTrue(editor.isDirty());
        // After the assignment, the editor selection moves on to the next call still needing a
        // set, here the one referring to "lac.reset".
        assertEquals("lac.reset", selectedCall(editor).getReferredTestFlow().getId());
        assertTrue(texts((TreeViewer) editor.getSite().getSelectionProvider()).contains(" TwoDoors"));
    }

    @Test
    public void lockedEditorAndPackagesAreLeftUnchanged() throws Exception {
        ComposerEditor editor = openAndActivate("tc.drive");
        // "tc.drive" opens read-only, so neither double-clicking a set nor double-clicking a
        // package may assign anything or dirty the editor.
        assertFalse(editor.isWritable());
        TreeViewer sets = viewer(PARAMETER_SETS);
        CPPackageTO pkg = (CPPackageTO) ((List<?>) sets.getInput()).get(0);
        doubleClick(sets, pkg.getParameterSets().get(0));
        doubleClick(sets, pkg);
        assertNull(selectedCall(editor).getAssignedParameterSet());
        assertFalse(editor.isDirty());
    }

    @Test
    public void sorterOrdersPackagesAndSetsByNameCaseSensitively() {
        ParameterSetsViewSorter sorter = new ParameterSetsViewSorter();
        CPPackageTO a = new CPPackageTO();
        a.setName(new NameTO("alpha"));
        CPPackageTO b = new CPPackageTO();
        b.setName(new NameTO("Beta"));
        // The comparison is case-sensitive: 'B' (66) sorts before 'a' (97), so "Beta" precedes
        // "alpha". A null viewer is accepted here.
        assertTrue(sorter.compare(null, b, a) < 0);
        ParameterSetTO x = new ParameterSetTO();
        x.setName(new NameTO("X"));
        ParameterSetTO y = new ParameterSetTO();
        y.setName(new NameTO("Y"));
        assertTrue(sorter.compare(null, x, y) < 0);
        assertTrue(sorter.compare(null, y, x) > 0);
    }

    @Test
    public void viewTypeKeysMatchExactly() {
        assertSame(ViewType.PS_TREE_VIEW, ViewType.getByKey("hierarchy"));
        assertSame(ViewType.PS_LIST_VIEW, ViewType.getByKey("flat"));
        // The lookup is exact and case-sensitive, and it returns null rather than throwing for
        // unknown or null keys.
        assertNull(ViewType.getByKey("Flat"));
        assertNull(ViewType.getByKey(null));
    }

    @Test
    public void fullNamesAreTypedIdRegionsOnlyWithAPlaceholderPart() throws Exception {
        ParameterSetsTreeViewer viewer = (ParameterSetsTreeViewer) viewer(PARAMETER_SETS);
        CPPackageTO pkg = new CPPackageTO();
        FullnameTO fullname = new FullnameTO();
        fullname.getParts().add(new NameTO("Sets"));
        fullname.getParts().add(new NameTO("Drive"));
        pkg.setFullname(fullname);
        // A full name made only of plain name parts yields no regions at all.
        assertNull(viewer.getTypedIdRegions(() -> pkg, 0));
        fullname.getParts().set(1, new PlaceholderNameTO("Drive"));
        // "Sets." is five characters, so the region of the placeholder part "Drive" starts at
        // offset 5.
        assertEquals(5, viewer.getTypedIdRegions(() -> pkg, 0).iterator().next().getOffset());
        // The same package queried with 1 instead of 0 yields null.
        assertNull(viewer.getTypedIdRegions(() -> pkg, 1));
    }
}
