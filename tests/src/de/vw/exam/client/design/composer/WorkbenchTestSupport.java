/*
 * Base for the composer UI tests, which run on the workbench's UI thread. Before each test it
 * shows the composer perspective, closes editors, resets the shared repository and starts
 * recording every status logged to the platform. Helpers open editors and views, select elements
 * as a user would, find property sections, buttons and tree texts, and run dialogs. After each UI
 * step they call flush, so queued work has run before a test asserts anything. The repository is
 * reset both before and after a test, so what a test saves, or a data file it sets through
 * exam.data, does not reach the next test.
 */
package de.vw.exam.client.design.composer;

import de.vw.exam.client.common.editor.input.ComposerEditorInput;
import de.vw.exam.client.design.composer.editor.ComposerEditor;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts in the composer perspective, with no editor open and the sample data fresh. */
public abstract class WorkbenchTestSupport {

    /**
     * Ids of the three composer views and of the composition editor, passed by subclasses to
     * showView, findView, find and openEditor; an id the workbench does not know makes those calls
     * fail or give null.
     */
    protected static final String BROWSER = "view.composer.compositionBrowser.nonRestricted";
    protected static final String PARAMETER_SETS = "view.composer.parameterSets.nonRestricted";
    protected static final String DETAILS = "view.composer.parameterSetDetails.nonRestricted";
    protected static final String EDITOR = "editor.composer.editComposition";

    /**
     * Set anew by openComposer before every test.
     */
    protected IWorkbenchPage page;
    /** The page of the Properties view that section() last looked at. */
    protected TabbedPropertySheetPage properties;
    /**
     * Statuses logged to the platform during the current test, in arrival order; tests read the
     * last one or search the list for errors. The list is never cleared, but JUnit Jupiter creates
     * a new instance for each test by default, so each test starts with an empty list.
     */
    protected final List<IStatus> logged = new ArrayList<IStatus>();
    /**
     * Kept in a field so that closeEditors can remove this same listener object.
     */
    private final ILogListener logListener = (status, plugin) -> logged.add(status);

    @BeforeEach
    public void openComposer() throws Exception {
        page = PlatformUI.getWorkbench().showPerspective("perspective.composer.nonRestricted",
                PlatformUI.getWorkbench().getActiveWorkbenchWindow());
        // false closes without asking to save, so a dirty editor left by an earlier run cannot
        // block on a save dialog.
        page.closeAllEditors(false);
        ExamServerRepo.INSTANCE.reset();
        // Runs the events queued by the perspective switch and the reset before the listener is
        // added, so what they log is not counted against the test.
        flush();
        Platform.addLogListener(logListener);
    }

    @AfterEach
    public void closeEditors() {
        // The listener is removed first, so statuses logged while editors close are not added to
        // the list of a finished test.
        Platform.removeLogListener(logListener);
        page.closeAllEditors(false);
        // Clears a data file a test may have pointed exam.data at, before the reset, so the reset
        // that follows no longer sees it.
        System.clearProperty("exam.data");
        ExamServerRepo.INSTANCE.reset();
    }

    /**
     * readAndDispatch returns false once nothing is queued, so the loop runs every pending event
     * and asyncExec runnable and never sleeps. Timer runnables that are not yet due are not run.
     * This must be called on the UI thread, since Display.getCurrent() is null on any other
     * thread.
     */
    protected static void flush() {
        Display display = Display.getCurrent();
        while (display.readAndDispatch()) {
            // run what is queued
        }
    }

    /**
     * Always asks the repository's current instance, so after a reset it sees the fresh data.
     */
    protected static ModelElementTO element(String id) {
        return ExamServerRepo.INSTANCE.get().getElement(id);
    }

    protected ComposerEditor open(String id) throws Exception {
        // flush lets the editor finish work it queued while opening before the caller inspects it.
        ComposerEditor editor = (ComposerEditor) page.openEditor(new ComposerEditorInput(element(id)), EDITOR);
        flush();
        return editor;
    }

    protected TreeViewer viewer(String viewId) throws Exception {
        IViewPart view = page.showView(viewId);
        flush();
        // The cast holds only while the view sets a TreeViewer as its site's selection provider.
        return (TreeViewer) view.getSite().getSelectionProvider();
    }

    /** Selects the element in the view, as a click would. */
    protected void select(String viewId, Object element) throws Exception {
        TreeViewer viewer = viewer(viewId);
        // The view becomes the active part, so listeners that follow the active part's selection
        // hear of the change.
        page.activate(page.findView(viewId));
        // Clearing first makes the next call a real change even when the element is already
        // selected, so the listeners fire again.
        viewer.setSelection(StructuredSelection.EMPTY);
        // true reveals the element, expanding its parents.
        viewer.setSelection(new StructuredSelection(element), true);
        flush();
    }

    /** The Properties view's section of the type for the element selected in the browser, or null. */
    protected <S> S section(String id, Class<S> type) throws Exception {
        // VIEW_VISIBLE shows the Properties view without activating it, so select can then make
        // the browser the active part whose selection the sheet shows.
        PropertySheet sheet = (PropertySheet) page.showView("org.eclipse.ui.views.PropertySheet", null,
                IWorkbenchPage.VIEW_VISIBLE);
        select(BROWSER, element(id));
        properties = (TabbedPropertySheetPage) sheet.getCurrentPage();
        // A null current tab means the selected element has no property tabs. Otherwise only the
        // sections of the currently selected tab are searched, and the first one that is an
        // instance of type is returned.
        return properties.getCurrentTab() == null ? null : Arrays.stream(properties.getCurrentTab().getSections())
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The texts of the tree's items, depth first, each indented by its level. */
    protected static List<String> texts(TreeViewer viewer) {
        // expandAll makes the viewer create the items of every level, which it creates only when
        // they are expanded. For example, a root with children A and B gives "Root", " A", " B".
        viewer.expandAll();
        List<String> texts = new ArrayList<String>();
        collect(viewer.getTree().getItems(), "", texts);
        return texts;
    }

    private static void collect(TreeItem[] items, String indent, List<String> texts) {
        for (TreeItem item : items) {
            texts.add(indent + item.getText());
            // Each level adds one more space to the indent.
            collect(item.getItems(), indent + " ", texts);
        }
    }

    /** Runs the action, handing the dialog it opens to inDialog, then closes the dialog; gives its title. */
    protected static String closeDialogOf(Runnable action, Consumer<Shell> inDialog) {
        // One-element array, so the timer lambda can hand the title back to this method.
        String[] title = new String[1];
        // The timer is queued before the action because a modal dialog opened by the action runs
        // its own event loop until it closes; after 500 ms that loop runs the runnable on whatever
        // shell is active then. If the action returns earlier without a dialog, the runnable has
        // not run and the title is null.
        Display.getCurrent().timerExec(500, () -> {
            Shell shell = Display.getCurrent().getActiveShell();
            title[0] = shell.getText();
            inDialog.accept(shell);
            // inDialog may already have closed the dialog, for example by pressing one of its
            // buttons, and a disposed shell must not be touched again.
            if (!shell.isDisposed()) {
                shell.close();
            }
        });
        action.run();
        return title[0];
    }

    /** The button of the text below the control. */
    protected static Button button(Control control, String text) {
        // Depth-first search that compares the exact text, mnemonic marker included, so callers
        // pass "&Remove", not "Remove". The first match in child order wins, and null means that
        // no button below the control has the text.
        if (control instanceof Button && text.equals(((Button) control).getText())) {
            return (Button) control;
        }
        for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
            Button button = button(child, text);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    protected static void press(Button button) {
        // Delivers a Selection event with empty fields straight to the button's listeners, as a
        // click would, even if the button is disabled. flush then runs what the listeners queued.
        button.notifyListeners(SWT.Selection, new Event());
        flush();
    }
}
