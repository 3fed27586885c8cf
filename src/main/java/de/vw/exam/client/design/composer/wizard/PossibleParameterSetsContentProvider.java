/*
 * Shows the input as a flat list in which no element has children, and it accepts either a List or
 * an array as input.
 */
package de.vw.exam.client.design.composer.wizard;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The flat list of possible ParameterSets (ParameterSetBrowserTO), or the empty array the page starts
 * with.
 */
public class PossibleParameterSetsContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof List)
			return ((List<?>) inputElement).toArray();
		// Any input that is not a List must be an Object array; a null input is not a List and is
		// returned as null.
		return (Object[]) inputElement;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return false;
	}
}
