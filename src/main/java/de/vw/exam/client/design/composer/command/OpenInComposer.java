/*
 * Opens a composable test flow or a test composition in the composer editor by wrapping it in
 * ComposerEditorInput, and supplies the perspective id, editor id and functional right that
 * AbstractOpenIn asks for.
 */
package de.vw.exam.client.design.composer.command;

import de.vw.exam.client.common.editor.input.ComposerEditorInput;
import de.vw.exam.client.common.ui.commands.AbstractOpenIn;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.TestCompositionTO;
import de.vw.exam.shared.ws1.types.FunctionalRight;

import org.eclipse.ui.IEditorInput;

/**
 * Opens composition's editor from element.
 * <p>
 * {@linkplain #getEditorInput(Object) Returns appropriate editor input} by choosing {@link ComposerEditorInput} over adaption.
 */
public class OpenInComposer extends AbstractOpenIn {

    /**
     * {@inheritDoc}
     */
    @Override
    public IEditorInput getEditorInput(Object element) {
        // Flows are checked first; any other type, or null, gets no editor input.
        if (element instanceof ComposableTestFlowTO) {
            return new ComposerEditorInput((ComposableTestFlowTO) element);
        } else if (element instanceof TestCompositionTO) {
            return new ComposerEditorInput((TestCompositionTO) element);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getPerspectiveId() {
        return "perspective.composer.nonRestricted"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    public String getEditorId() {
        return "editor.composer.editComposition"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FunctionalRight getRequiredFunctionalRight() {
        // The same OPEN_COMPOSITION right is required whichever of the two element kinds is
        // opened.
        return FunctionalRight.OPEN_COMPOSITION;
    }
}
