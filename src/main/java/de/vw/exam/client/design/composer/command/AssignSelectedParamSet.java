/*
 * Command handler that assigns the parameter set selected in the active part to the composed call
 * selected in the active editor. It reads two selections: the editor site's selection provider for
 * the target call and the handler's current selection for the parameter set. After assigning, it
 * expands the editor's selected tree item and asks the ComposerEditor to move on to the next call
 * that needs parameters.
 */
package de.vw.exam.client.design.composer.command;

import de.vw.exam.client.common.editor.lock.ILockingEditor;
import de.vw.exam.client.design.composer.editor.ComposerEditor;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Assignes the selected parameter set to the test flow in the composition editor.
 */
public class AssignSelectedParamSet extends AbstractHandler {

    /**
     * {@inheritDoc}
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {

        // The checked variant throws ExecutionException when no editor is active, whereas the
        // guards below just end the command.
        IEditorPart editorPart = HandlerUtil.getActiveEditorChecked(event);
        if (!(editorPart instanceof ILockingEditor)) { // check if locking editor instance
            return null;
        }

        // Assigning changes the composition, so a locked editor ends the command with nothing
        // changed.
        if (!((ILockingEditor) editorPart).isWritable()) { // editor must be unlocked
            return null;
        }

        ISelectionProvider selectionProvider = editorPart.getSite().getSelectionProvider();
        ISelection editorSelection = selectionProvider.getSelection();
        if (!(editorSelection instanceof IStructuredSelection)) {
            return null;
        }

        IStructuredSelection structuredSelection = (IStructuredSelection) editorSelection;
        Object firstElement = structuredSelection.getFirstElement();
        if (!(firstElement instanceof CPComposedCallTO)) {
            return null;
        }

        /* editor's currently selected parameter-required test flow */
        CPComposedCallTO selectionInEditor = (CPComposedCallTO) firstElement;

        // This is the selection of the part that raised the command, which may differ from the
        // editor's, and only its first element is used.
        ISelection paramSelection = HandlerUtil.getCurrentSelectionChecked(event);
        if (paramSelection instanceof IStructuredSelection) {
            structuredSelection = (IStructuredSelection) paramSelection;
            firstElement = structuredSelection.getFirstElement();
            if (firstElement instanceof ParameterSetTO) { // confirm that is, in fact, a
                // parameter set selected

                assignPS2TF((ParameterSetTO) firstElement, selectionInEditor);

                // expand this branch in the editor
                expand2PS(editorPart);

                ((ComposerEditor) editorPart).selectNextParamRequired();

            }
        }
        // Every path returns null, whether or not an assignment happened.
        return null; // no return value!!
    }

    private static void expand2PS(IEditorPart editor) {
        ISelectionProvider p = editor.getSite().getSelectionProvider();
        if (!(p instanceof TreeViewer)) {
            return;
        }
        TreeViewer v = (TreeViewer) p;

        // Uses the first selected tree item; setExpandedState opens its branch, and the expanded
        // paths are then read and set again.
        TreeItem activeItem = v.getTree().getSelection()[0];

        v.setExpandedState(activeItem.getData(), true);
        TreePath[] treePath = v.getExpandedTreePaths();
        v.setExpandedTreePaths(treePath);

    }

    private static void assignPS2TF(ParameterSetTO ps, CPComposedCallTO tf) {
        ParameterSetTO old = tf.getAssignedParameterSet();
        // A null old value counts as different, so an unassigned call always receives ps, while an
        // equal set is left in place without calling the setter.
        if (!ps.equals(old)) {
            tf.setAssignedParameterSet(ps);
        }
    }

}
