/*
 * Handles the radio command that toggles the parameter sets view between package hierarchy and
 * flat list. It stores the chosen key as the command's radio state, then asks an active
 * ParameterSetsView to rebuild, because that view reads the same state.
 */
package de.vw.exam.client.design.composer.view.pslist;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.handlers.RadioState;

/**
 * This class is responsible for switching the view type.
 * (from package view to flat parameter set list and vice-versa)
 * 
 */
public class SwitchViewType extends AbstractHandler {

	/**
	 * Constructor.
	 */
	public SwitchViewType() {
		super();
	}

	@Override
	public Object execute(final ExecutionEvent event)
			throws ExecutionException {
		// Choosing the state that is already active changes nothing.
		if (HandlerUtil.matchesRadioState(event)) {
			return null;
		}

		String currentState = event
				.getParameter(RadioState.PARAMETER_ID);
		// This must come before viewTypeChanged, because the view's setInput reads this radio
		// state.
		HandlerUtil.updateRadioState(event.getCommand(), currentState);

		ViewType type = ViewType.getByKey(currentState);
		// An unknown key is still stored, but triggers no refresh.
		if (type != null) {
			IWorkbenchPart part = HandlerUtil.getActivePartChecked(event);
			if (part instanceof ParameterSetsView) {
				ParameterSetsView view = (ParameterSetsView) part;
				view.viewTypeChanged();
			}
		}

		return null;
	}
}
