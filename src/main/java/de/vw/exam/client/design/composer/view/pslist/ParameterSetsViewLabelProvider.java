package de.vw.exam.client.design.composer.view.pslist;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Class to provide the labels for the tree.
 * 
 */
public class ParameterSetsViewLabelProvider extends ColumnLabelProvider {

	/**
	 * Provide images for the tree nodes.
	 * 
	 * @param element
	 *            the element to find the image for
	 * @return the image
	 */
	@Override
	public Image getImage(final Object element) {

		// Elements that are neither packages nor parameter sets get no image.
		Image itemImage = null;

		if (element instanceof CPPackageTO) {
			itemImage = ImageHelper.getImage(ImageConstants.PACKAGE);
		}

		if (element instanceof ParameterSetTO) {
			itemImage = ImageHelper.getImage(ImageConstants.PARAMETER_SET);
		}

		return itemImage;
	}

	/**
	 * Provide text for the tree nodes.
	 * 
	 * @param element
	 *            the element to find text for
	 * @return the label
	 */
	@Override
	public String getText(final Object element) {

		// Elements of any other type are shown with an empty label.
		String text = "";

		if (element instanceof CPPackageTO) {
			CPPackageTO entry = (CPPackageTO) element;
			// Packages are labelled with their full name; parameter sets with their name.
			text = entry.getFullname().getDisplayText();
		}

		if (element instanceof ParameterSetTO) {
			ParameterSetTO paramSet = (ParameterSetTO) element;
			text = paramSet.getName().getDisplayText();
		}

		return text;
	}
}
