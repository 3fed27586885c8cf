/* Stand-in for the host client's "open in" command handler: for the selected element it shows the
 * perspective and opens the editor, if the server grants the user the required right. */
package de.vw.exam.client.common.ui.commands;

import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.types.FunctionalRight;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.handlers.HandlerUtil;

public abstract class AbstractOpenIn extends AbstractHandler {

    /** The input of the editor for the element, null if the element cannot be opened. */
    public abstract IEditorInput getEditorInput(Object element);

    public abstract String getPerspectiveId();

    public abstract String getEditorId();

    /** The right the user needs; null if none. */
    public FunctionalRight getRequiredFunctionalRight() {
        return null;
    }

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindowChecked(event);
        ISelection selection = HandlerUtil.getCurrentSelection(event);
        Object element = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement()
                : null;
        IEditorInput input = getEditorInput(element);
        if (input == null) {
            return null;
        }
        FunctionalRight right = getRequiredFunctionalRight();
        if (right != null && !ExamServerRepo.INSTANCE.get().hasRight(right)) {
            MessageDialog.openError(window.getShell(), "Not allowed", "You lack the right " + right + ".");
            return null;
        }
        try {
            window.getWorkbench().showPerspective(getPerspectiveId(), window);
            window.getActivePage().openEditor(input, getEditorId());
        } catch (WorkbenchException e) {
            MessageDialog.openError(window.getShell(), "Could not open", e.getMessage());
        }
        return null;
    }
}
