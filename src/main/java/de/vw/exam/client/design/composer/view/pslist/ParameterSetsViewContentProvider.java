/*
 * Gives a JFace tree at most two levels: the elements of the input list, and under each package
 * its parameter sets. It holds no state and reads the lists anew on each call.
 */
package de.vw.exam.client.design.composer.view.pslist;

import de.vw.exam.shared.ws1.composition.CPPackageTO;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Tree content of the parameter sets view: the input list holds packages with their parameter sets,
 * or plain parameter sets in the flat view.
 * 
 */
public class ParameterSetsViewContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(final Object inputElement) {
		return ((List<?>) inputElement).toArray();
	}

	@Override
	public Object[] getChildren(final Object parentElement) {
		if (parentElement instanceof CPPackageTO) {
			return ((CPPackageTO) parentElement).getParameterSets().toArray();
		}
		return new Object[0];
	}

	@Override
	public Object getParent(final Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(final Object element) {
		// A package without parameter sets gets no expand arrow, in step with the empty array that
		// getChildren gives for it.
		return element instanceof CPPackageTO
				&& !((CPPackageTO) element).getParameterSets().isEmpty();
	}
}
