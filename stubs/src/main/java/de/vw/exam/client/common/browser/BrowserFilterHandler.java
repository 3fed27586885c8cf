/* Stand-in for the host client's handler of a browser's filter and link commands: the browser's toggle
 * filter command switches its filter, its link command links it with the editor, any other command lets
 * the user choose the kinds shown. */
package de.vw.exam.client.common.browser;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class BrowserFilterHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        IWorkbenchPart part = HandlerUtil.getActivePartChecked(event);
        if (part instanceof AbstractBrowserView) {
            AbstractBrowserView view = (AbstractBrowserView) part;
            String id = event.getCommand().getId();
            if (id.equals(view.getToggleFilterCommandID())) {
                HandlerUtil.toggleCommandState(event.getCommand());
                view.toggleFilter();
            } else if (id.equals(view.getLinkWithEditorCommandId())) {
                view.setLinkedWithEditor(!HandlerUtil.toggleCommandState(event.getCommand()));
            } else {
                view.chooseFilter();
            }
        }
        return null;
    }
}
