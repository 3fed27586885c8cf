package de.vw.exam.client.design.composer.view.pslist;

import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;

/**
 * This class is responsible to change ascending and descending sort order of the
 * elements displayed in the View.
 * 
 */
public class ParameterSetsViewSorter extends ViewerSorter {

	/** The direction ASC or DESC. */
	private int direction = SWT.DOWN; // asc by default

	/**
	 * Instantiates a new parameter sets view sorter. Initialized to ascending
	 * direction.
	 */
	public ParameterSetsViewSorter() {
		super();
	}

	@Override
	public boolean isSorterProperty(final Object element, final String property) {
		return super.isSorterProperty(element, property);
	}

	/**
	 * Compares packages and parameter sets by their names.
	 * 
	 * @param viewer
	 *            the viewer
	 * @param e1
	 *            the first item
	 * @param e2
	 *            the second item
	 * @return the int
	 */
	@Override
	public int compare(final Viewer viewer, final Object e1, final Object e2) {
		int result = 0;

		// Packages are compared by getName(), while the label shows the full name, so the order
		// can differ from the visible text. String.compareTo is case-sensitive: "B" sorts before
		// "a".
		if (e1 instanceof CPPackageTO && e2 instanceof CPPackageTO) {
			CPPackageTO first = (CPPackageTO) e1;
			CPPackageTO second = (CPPackageTO) e2;
			result = first.getName().getDisplayText()
					.compareTo(second.getName().getDisplayText());
			// SWT.UP reverses the order by negating the result, e.g. 3 becomes -3.
			if (this.direction == SWT.UP) {
				result *= -1;
			}
			return result;
		}
		if (e1 instanceof ParameterSetTO && e2 instanceof ParameterSetTO) {
			ParameterSetTO first = (ParameterSetTO) e1;
			ParameterSetTO second = (ParameterSetTO) e2;
			result = first.getName().getDisplayText()
					.compareTo(second.getName().getDisplayText());
			if (this.direction == SWT.UP) {
				result *= -1;
			}
			return result;
		}

		// Anything else
		result = super.compare(viewer, e1, e2);
		return result;
	}

}
