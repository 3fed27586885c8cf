/* Stand-in for the host client's colour registry. */
package de.vw.exam.client.utilities.util.color;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public final class ColorHelper {

    private ColorHelper() {
    }

    /** The colour of the key (COLOR_GREY, COLOR_BROWN), null for an unknown key. */
    public static Color get(String key) {
        ColorRegistry registry = JFaceResources.getColorRegistry();
        if (!registry.hasValueFor(key)) {
            switch (key) {
                case "COLOR_GREY":
                    registry.put(key, new RGB(220, 220, 220));
                    break;
                case "COLOR_BROWN":
                    registry.put(key, new RGB(222, 184, 135));
                    break;
                default:
                    return null;
            }
        }
        return registry.get(key);
    }
}
