/* Stand-in for the host client's view with a context menu that other plug-ins contribute to. */
package de.vw.exam.client.common.ui.views;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

public abstract class ViewPartWithContextMenu extends ViewPart {

    /** Gives the viewer a context menu registered under the view's id. */
    protected MenuManager hookContextMenu(StructuredViewer viewer) {
        return hookContextMenu(getSite().getId(), viewer);
    }

    /** Gives the viewer a context menu registered under the id. */
    protected MenuManager hookContextMenu(String menuId, StructuredViewer viewer) {
        MenuManager menuManager = new MenuManager();
        menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
        viewer.getControl().setMenu(menuManager.createContextMenu(viewer.getControl()));
        getSite().registerContextMenu(menuId, menuManager, viewer);
        return menuManager;
    }
}
