/* Stand-in for the host client's context helper. */
package de.vw.exam.client.utilities.util.util;

import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;

public final class ContextUtil {

    private ContextUtil() {
    }

    /** Activates the context, and with it the contexts it is declared under. */
    public static IContextActivation activateBranch(IContextService service, String contextId) {
        return service.activateContext(contextId);
    }
}
