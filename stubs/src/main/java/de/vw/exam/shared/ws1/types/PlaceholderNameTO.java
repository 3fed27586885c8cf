/* Stand-in for the shared data model: a name that stands for a value filled in later. */
package de.vw.exam.shared.ws1.types;

public class PlaceholderNameTO extends NameTO {

    public PlaceholderNameTO() {
    }

    public PlaceholderNameTO(String name) {
        super(name);
    }
}
