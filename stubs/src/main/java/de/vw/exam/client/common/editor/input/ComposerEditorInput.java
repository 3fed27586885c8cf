/* Stand-in for the host client's input of the composer editor: a test composition or a composable test
 * flow, by id. */
package de.vw.exam.client.common.editor.input;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;

public class ComposerEditorInput implements IElementIdEditorInput {

    private final String id;
    private final String name;

    public ComposerEditorInput(ModelElementTO element) {
        this.id = element.getId();
        this.name = element.getName().getDisplayText();
    }

    @Override
    public String getElementId() {
        return id;
    }

    @Override
    public boolean exists() {
        return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return ImageConstants.TEST_COMPOSITION;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IPersistableElement getPersistable() {
        return null;
    }

    @Override
    public String getToolTipText() {
        return name;
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ComposerEditorInput && id.equals(((ComposerEditorInput) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
