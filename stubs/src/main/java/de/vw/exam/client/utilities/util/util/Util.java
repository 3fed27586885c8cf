/* Stand-in for the host client's string helper. */
package de.vw.exam.client.utilities.util.util;

public final class Util {

    private Util() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
