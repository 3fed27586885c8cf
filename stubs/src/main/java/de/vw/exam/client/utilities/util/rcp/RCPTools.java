/* Stand-in for the host client's workbench helpers. */
package de.vw.exam.client.utilities.util.rcp;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public final class RCPTools {

    private RCPTools() {
    }

    public static IWorkbenchWindow getActiveWindow() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    }

    /** The service of the active part's site, null without an active part. */
    public static Object getActiveSiteService(Class<?> api) {
        IWorkbenchWindow window = getActiveWindow();
        IWorkbenchPart part = window == null ? null : window.getActivePage().getActivePart();
        return part == null ? null : part.getSite().getService(api);
    }

    /** F1 on the control opens the help of the part, by the part's id. */
    public static void setExamHelp(Control control, IWorkbenchPart part) {
        setExamHelp(PlatformUI.getWorkbench(), control, part);
    }

    public static void setExamHelp(IWorkbench workbench, Control control, IWorkbenchPart part) {
        workbench.getHelpSystem().setHelp(control, part.getSite().getId());
    }
}
