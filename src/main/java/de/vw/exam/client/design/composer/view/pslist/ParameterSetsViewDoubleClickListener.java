/*
 * Turns a double click in the parameter set tree into the assign-parameter-set command, run
 * through the handler service of the active site. Only a parameter set as the first selected
 * element triggers it; packages and other elements are ignored.
 */
package de.vw.exam.client.design.composer.view.pslist;

import de.vw.exam.client.design.composer.IComposerConstants;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.shared.ws1.base.ParameterSetTO;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Allows the definition of an double click reaction in the parampeteralist for the assign action on a parameterset.
 *
 */
public class ParameterSetsViewDoubleClickListener implements IDoubleClickListener {


	@Override
	public void doubleClick(final DoubleClickEvent event) {

		// Non-structured selections are left alone, since the code below reads the selection as a
		// structured one.
		if(!(event.getSelection() instanceof IStructuredSelection)) {
			return;
		}

		/* Retrieve handler service */
		IHandlerService service = (IHandlerService)RCPTools.getActiveSiteService(IHandlerService.class);

		ISelection selection = event.getSelection();
		StructuredSelection structSel = (StructuredSelection)selection;
		Object firstElement = structSel.getFirstElement();

		if (firstElement instanceof ParameterSetTO){
			// The service comes from whatever site is active and may be missing; then the double
			// click does nothing.
			if (service != null){
				try {
					service.executeCommand(IComposerConstants.ASSIGN_PARAMETERSET_COMMAND_ID, null);
				} catch (ExecutionException | NotDefinedException
						| NotEnabledException | NotHandledException e) {
					// Command failures are logged and not rethrown, so a failed assignment only
					// leaves a log entry.
					Log.logger(this).error("Unable to execute double click. " + e.getMessage(), e);
				}
			}
		}
	}

}
