package de.vw.exam.client.design.composer;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IViewLayout;

/**
 * Factory for the composer's perspective
 */
public class ComposerPerspectiveFactory implements IPerspectiveFactory {

    /** identifier for left container (composition browser) */
    private static final String LEFT = "left"; //$NON-NLS-1$

    /** identifier for top-right container (parameter sets view) */
    private static final String TOP_RIGHT = "top_right"; //$NON-NLS-1$

    /** identifier for center right container (details view) */
    private static final String CENTER_RIGHT = "center_right"; //$NON-NLS-1$

    /** identifier for bottom container (property sheet) */
    private static final String BOTTOM = "bottom"; //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    public void createInitialLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();

        // Each ratio is the share kept by the left or top side of the split. LEFT 0.2 gives the
        // browser 20% of the width. RIGHT 0.7 leaves the editor 70% and gives the right folders
        // 30%.
        IFolderLayout left = layout.createFolder(LEFT, IPageLayout.LEFT, 0.2f, editorArea);
        left.addView("view.composer.compositionBrowser.nonRestricted"); //$NON-NLS-1$

        IFolderLayout topRight = layout.createFolder(TOP_RIGHT, IPageLayout.RIGHT, 0.7f, editorArea);
        topRight.addView("view.composer.parameterSets.nonRestricted"); //$NON-NLS-1$
        // This folder is placed relative to TOP_RIGHT, so TOP_RIGHT must be created first. A ratio
        // of 0.5 splits the right column in half.
        IFolderLayout centerRight = layout.createFolder(CENTER_RIGHT, IPageLayout.BOTTOM, 0.5f, TOP_RIGHT);
        centerRight.addView("view.composer.parameterSetDetails.nonRestricted"); //$NON-NLS-1$

        // This is created after the right folders, so it splits only the editor's remaining column
        // and does not reach under them. The editor keeps 75% and the property sheet gets 25%.
        IFolderLayout bottom = layout.createFolder(BOTTOM, IPageLayout.BOTTOM, 0.75f, editorArea);
        bottom.addView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$

        // set views not closeable
        IViewLayout vl = layout.getViewLayout("view.composer.parameterSets.nonRestricted"); //$NON-NLS-1$
        // getViewLayout only covers views added above. The property sheet is left closeable.
        vl.setCloseable(false);
        vl = layout.getViewLayout("view.composer.parameterSetDetails.nonRestricted"); //$NON-NLS-1$
        vl.setCloseable(false);
        vl = layout.getViewLayout("view.composer.compositionBrowser.nonRestricted"); //$NON-NLS-1$
        vl.setCloseable(false);

        layout.setEditorAreaVisible(true);

    }
}
