/* Stand-in for the shared data model: the name of an element. */
package de.vw.exam.shared.ws1.types;

public class NameTO extends DisplayTextTO {

    public NameTO() {
    }

    public NameTO(String name) {
        super(name);
    }
}
