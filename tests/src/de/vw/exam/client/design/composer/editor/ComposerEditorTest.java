/*
 * Exercises the composition editor on the sample data. The open-in-composer command switches to
 * the composer perspective, or refuses a user without rights. The editor lists the call tree and
 * selects the root, and it does not open for an id the repository lacks. Saving stores
 * parameter-set assignments unless the composition is read-only. The element comparer tells apart
 * calls that share a call id but have different callers, and the label provider picks images by
 * missing set and flow kind. To see what the repository stored, tests close editors and open them
 * again.
 */
package de.vw.exam.client.design.composer.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.vw.exam.client.design.composer.WorkbenchTestSupport;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import de.vw.exam.client.rpc.api.ExamServerRepo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.Test;

public class ComposerEditorTest extends WorkbenchTestSupport {

    private static CPComposedCallTO root(ComposerEditor editor) {
        // The editor's input is a list whose first element is the composition's root call.
        return (CPComposedCallTO) ((List<?>) editor.treeViewer.getInput()).get(0);
    }

    private void openInComposer(String id) throws Exception {
        // The resource perspective is shown first, so the later check proves that the command
        // itself switches to the composer perspective; select then opens the browser in the
        // resource perspective.
        page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry()
                .findPerspectiveWithId("org.eclipse.ui.resourcePerspective"));
        select(BROWSER, element(id));
        // The command runs by id with no trigger event, so its handler works on the current
        // selection, the element just selected in the browser.
        page.getWorkbenchWindow().getService(IHandlerService.class).executeCommand("command.composer.openInComposer", null);
        flush();
    }

    @Test
    public void openInComposerOpensTheEditorInTheComposerPerspective() throws Exception {
        openInComposer("tc.doors");
        assertEquals("perspective.composer.nonRestricted", page.getPerspective().getId());
        assertEquals(EDITOR, page.getActiveEditor().getSite().getId());
        assertEquals("DoorTest", page.getActiveEditor().getTitle());
    }

    @Test
    public void openInComposerRefusesAUserWithoutTheRight() throws Exception {
        // Copies the sample data without its "right|" lines, so the user has no functional rights,
        // and points exam.data at the copy. The reset then loads that copy, and closeEditors
        // clears the property again.
        Path data = Files.createTempFile("norights", ".txt");
        try (InputStream sample = ExamServerRepo.class.getResourceAsStream("/sample-data.txt")) {
            Files.write(data, new String(sample.readAllBytes(), StandardCharsets.UTF_8).lines()
                    .filter(line -> !line.startsWith("right|")).toList());
        }
        System.setProperty("exam.data", data.toString());
        ExamServerRepo.INSTANCE.reset();
        // The refusal is shown as a dialog titled "Not allowed", which closeDialogOf closes
        // without pressing anything. Checked exceptions are wrapped because a Runnable cannot
        // throw them.
        assertEquals("Not allowed", closeDialogOf(() -> {
            try {
                openInComposer("tc.doors");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, shell -> { }));
        assertNull(page.getActiveEditor());
    }

    @Test
    public void editorShowsTheCallsWithTheirSetsAndSelectsTheFirstCallNeedingOne() throws Exception {
        ComposerEditor editor = open("tc.doors");
        // One space per level. OpenDoor's child FastOpen is its assigned parameter set, as
        // ParameterSetDetailsViewTest shows. LockDoors' child ResetEcu is a called call.
        assertEquals(List.of("CheckDoors", " OpenDoor", "  FastOpen", " LockDoors", "  ResetEcu", " CloseDoor"),
                texts(editor.treeViewer));
        // The root has no assigned set yet, which makes it the first call needing one.
        assertSame(root(editor), ((IStructuredSelection) editor.treeViewer.getSelection()).getFirstElement());
        assertTrue(editor.isWritable());
        assertFalse(editor.isDirty());
    }

    @Test
    public void editorDoesNotOpenOnAnIdTheServerLacks() throws Exception {
        // An anonymous input whose element id is not in the repository; afterwards the active
        // editor must be something other than a composer editor, or nothing.
        page.openEditor(new de.vw.exam.client.common.editor.input.ComposerEditorInput(element("tc.doors")) {
            @Override
            public String getElementId() {
                return "no.such.id";
            }
        }, EDITOR);
        flush();
        assertFalse(page.getActiveEditor() instanceof ComposerEditor);
    }

    @Test
    public void saveStoresTheAssignmentAndClearsTheDirtyMark() throws Exception {
        ComposerEditor editor = open("tc.doors");
        // Assigning a set to the root through the model marks the editor dirty once the queued
        // notifications have run.
        root(editor).setAssignedParameterSet((ParameterSetTO) element("ps.doors.two"));
        flush();
        assertTrue(editor.isDirty());
        editor.doSave(new NullProgressMonitor());
        assertFalse(editor.isDirty());
        // Closing without saving and opening again reads the composition back from the repository,
        // so the assertion sees what doSave stored.
        page.closeAllEditors(false);
        assertEquals("ps.doors.two", root(open("tc.doors")).getAssignedParameterSet().getId());
    }

    @Test
    public void readOnlyCompositionIsNotSaved() throws Exception {
        // tc.lock is read-only, so the editor opens as not writable but still accepts edits to its
        // model.
        ComposerEditor editor = open("tc.lock");
        assertFalse(editor.isWritable());
        root(editor).getCalled().get(0).setAssignedParameterSet((ParameterSetTO) element("ps.reset.std"));
        flush();
        // doSave on a read-only composition logs an ERROR status that mentions read-only and keeps
        // the dirty mark; reopening shows that nothing was stored.
        editor.doSave(new NullProgressMonitor());
        assertTrue(editor.isDirty());
        assertTrue(logged.stream().anyMatch(s -> s.getSeverity() == IStatus.ERROR
                && s.getMessage().contains("read-only")));
        page.closeAllEditors(false);
        assertNull(root(open("tc.lock")).getCalled().get(0).getAssignedParameterSet());
    }

    @Test
    public void comparerMatchesCallsByTheirWholeCallerChain() throws Exception {
        CPComposedCallTO doors = root(open("tc.doors"));
        CPComposedCallTO drive = root(open("ts.drive"));
        // The comparer does not compare by identity: ResetEcu under LockDoors, taken from two
        // separate loads of tc.doors, counts as equal.
        ComposerElementComparer comparer = ComposerElementComparer.getInstance();
        CPComposedCallTO reset = doors.getCalled().get(1).getCalled().get(0);
        // Closing the editors before opening tc.doors again makes the second call a fresh object
        // from a new load.
        page.closeAllEditors(false);
        assertTrue(comparer.equals(reset, root(open("tc.doors")).getCalled().get(1).getCalled().get(0)));
        // OpenDoor is the first call of both, under CheckDoors and under DriveCycle
        CPComposedCallTO openInDoors = doors.getCalled().get(0);
        assertEquals(openInDoors.getCallID(), drive.getCalled().get(0).getCallID());
        // Equal call ids alone are not enough when the callers differ.
        assertFalse(comparer.equals(openInDoors, drive.getCalled().get(0)));
        // The comparer also accepts parameter sets, not only calls.
        assertTrue(comparer.equals(element("ps.open.fast"), element("ps.open.fast")));
    }

    @Test
    public void labelsShowTheMissingSetBeforeTheFlowKind() throws Exception {
        ComposerEditor editor = open("tc.doors");
        ITableLabelProvider labels = (ITableLabelProvider) editor.treeViewer.getLabelProvider();
        CPComposedCallTO root = root(editor);
        // With no set assigned, the root shows the missing-link image instead of its sequence
        // image; once a set is assigned, the sequence image shows.
        assertSame(ImageHelper.getImage(ImageConstants.NO_LINK_TESTSEQ), labels.getColumnImage(root, 0));
        root.setAssignedParameterSet((ParameterSetTO) element("ps.doors.two"));
        assertSame(ImageHelper.getImage(ImageConstants.TEST_SEQUENCE), labels.getColumnImage(root, 0));
        // LockDoors shows the legacy test case image that matches the kind of its flow.
        assertSame(ImageHelper.getImage(ImageConstants.LEGACY_TEST_CASE),
                labels.getColumnImage(root.getCalled().get(1), 0));
        // A parameter set row shows the set image and the set's name in column 0.
        assertSame(ImageHelper.getImage(ImageConstants.PARAMETER_SET),
                labels.getColumnImage(root.getAssignedParameterSet(), 0));
        assertEquals("TwoDoors", labels.getColumnText(root.getAssignedParameterSet(), 0));
    }
}
