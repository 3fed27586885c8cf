/*
 * Labels entries in the parameter-set tree as "name - package full name", e.g. "PS1 - Pkg.A", with
 * one fixed icon. getText casts every element to ParameterSetBrowserTO, so the viewer's input may
 * hold nothing else.
 */
package de.vw.exam.client.design.composer.wizard;

import de.vw.exam.client.common.ui.browser.BrowserWorkbenchAdapterLabelProvider;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.browser.ParameterSetBrowserTO;

import org.eclipse.swt.graphics.Image;

public class PossibleParameterSetLabelProvider extends BrowserWorkbenchAdapterLabelProvider {
	@Override
	public String getText(Object element) {
		return ((ParameterSetBrowserTO) element).getName().getDisplayText() + " - "
				+ ((ParameterSetBrowserTO) element).getFullname().getDisplayText();
	}

	@Override
	public Image getImage(Object element) {
		return ImageHelper.getImage(ImageConstants.PARAMETER_SET);
	}
}
