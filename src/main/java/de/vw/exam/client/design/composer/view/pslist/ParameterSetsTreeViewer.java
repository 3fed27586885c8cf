package de.vw.exam.client.design.composer.view.pslist;

import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.common.ui.id.viewer.ITypedIdItem;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;
import de.vw.exam.shared.ws1.types.DisplayTextTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.PlaceholderNameTO;

import java.util.Collection;

import org.eclipse.swt.widgets.Composite;

/**
 * Viewer displaying a list of parameter sets available for a selected testflow.
 * 
 */
public class ParameterSetsTreeViewer extends BaseTypedIdTreeViewer {

	/**
	 * Instantiates a new parameter sets tree viewer.
	 * 
	 * @param parent
	 *            the parent
	 * @param style
	 *            the style
	 */
	public ParameterSetsTreeViewer(final Composite parent, final int style) {
		super(parent, style);
	}

	/**
	 * Get all typed id regions for an item in a specific column.
	 * 
	 * @param item
	 *            the item
	 * @param columnIdx
	 *            the column index
	 * @return the typed id regions
	 */
	@Override
	protected Collection<TextSegment> getTypedIdRegions(final ITypedIdItem item,
			final int columnIdx) {
		if (item == null) {
			return null;
		}
		// Only column 0 gets typed id regions; every other column returns null and stays
		// undecorated.
		if (columnIdx == 0) {
			return getTypedIdRegionsForParameterSets(item);
		}

		// do not dwell in columns that shall not be decorated
		return null;
	}

	/**
	 * Get the typed id regions for a parameter set item.
	 * 
	 * @param item
	 *            the item
	 * @return the typed id regions for parameter set items
	 */
	private static Collection<TextSegment> getTypedIdRegionsForParameterSets(
			final ITypedIdItem item) {
		Object entity = item.getEntityFromData();
		if (entity == null) {
			return null;
		}
		// Get the fullname
		DisplayTextTO name = null;
		// Entities other than parameter sets and packages leave name null, and both instanceof
		// checks below are then false, so the result is null.
		if (entity instanceof ParameterSetTO) {
			name = ((ParameterSetTO) entity).getName();
		} else if (entity instanceof CPPackageTO) {
			name = ((CPPackageTO) entity).getFullname();
		}

		// A full name is decorated only if at least one of its parts is a placeholder. A full name
		// built solely from plain names returns null.
		if (name instanceof FullnameTO) {
			FullnameTO fname = (FullnameTO) name;
			for (NameTO part : fname.getParts()) {
				if (part instanceof PlaceholderNameTO) {
					// The first placeholder part found is enough; the whole full name is
					// converted, not just that part.
					return TypedIdUtil.convertDisplayTextToSegments(fname, 0);
				}
			}
		}

		if (name instanceof PlaceholderNameTO) {
			return TypedIdUtil.convertDisplayTextToSegments(name, 0);
		}

		return null;
	}
}
