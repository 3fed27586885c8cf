/* Stand-in for the shared data model: the properties of one element, as a property section edits them. */
package de.vw.exam.shared.ws1.properties;

public class PropertiesTO {

    private boolean readOnly;

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
