/* Stand-in for the host client's image cache. */
package de.vw.exam.client.utilities.util.image;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

public final class ImageHelper {

    private ImageHelper() {
    }

    /** The shared image of the descriptor, null for null. */
    public static Image getImage(ImageDescriptor descriptor) {
        return descriptor == null ? null : JFaceResources.getResources().createImage(descriptor);
    }
}
