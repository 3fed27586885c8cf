/* Stand-in for the host client's editor input that names a server element by id. */
package de.vw.exam.client.common.editor.input;

import org.eclipse.ui.IEditorInput;

public interface IElementIdEditorInput extends IEditorInput {

    String getElementId();
}
