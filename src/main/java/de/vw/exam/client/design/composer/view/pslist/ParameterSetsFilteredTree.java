package de.vw.exam.client.design.composer.view.pslist;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Extend existing "FilteredTree" to make the tree viewer
 * created by this filtered tree the ParameterSetsTreeViewer.
 * 
 */
public class ParameterSetsFilteredTree extends FilteredTree {

	/**
	 * Instantiates a new parameter sets filtered tree.
	 * 
	 * @param parent
	 *            the parent
	 * @param treeStyle
	 *            the tree style
	 * @param filter
	 *            the filter
	 * @param useNewLook
	 *            the use new look
	 */
	public ParameterSetsFilteredTree(final Composite parent,
			final int treeStyle, final PatternFilter filter,
			final boolean useNewLook) {
		super(parent, treeStyle, filter, useNewLook);
	}

	/**
	 * Instead of creating a regular tree viewer, create a ParameterSetsTreeViewer.
	 * 
	 * @param parent the parent
	 * @param style the style
	 * @return the parameter sets tree viewer
	 */
	@Override
	protected ParameterSetsTreeViewer doCreateTreeViewer(
			final Composite parent, final int style) {
		// FilteredTree calls this during its own construction, so ParameterSetsView can cast
		// getViewer() to ParameterSetsTreeViewer. Returning any other viewer type here makes that
		// cast fail.
		return new ParameterSetsTreeViewer(parent, style);
	}

}
