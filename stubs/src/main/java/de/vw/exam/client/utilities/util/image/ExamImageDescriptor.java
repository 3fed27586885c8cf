/* Stand-in for the host client's icons: the art is not here, so each icon is a blank placeholder, a
 * square of its own colour. */
package de.vw.exam.client.utilities.util.image;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

public class ExamImageDescriptor extends ImageDescriptor {

    private final RGB color;
    private final int size;

    public ExamImageDescriptor(RGB color, int size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public ImageData getImageData(int zoom) {
        int pixels = size * zoom / 100;
        ImageData data = new ImageData(pixels, pixels, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
        int pixel = data.palette.getPixel(color);
        for (int x = 1; x < pixels - 1; x++) {
            for (int y = 1; y < pixels - 1; y++) {
                data.setPixel(x, y, pixel);
            }
        }
        return data;
    }
}
