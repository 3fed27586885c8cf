/* Stand-in for the shared data model: a text shown to the user. */
package de.vw.exam.shared.ws1.types;

public class DisplayTextTO {

    private String displayText;

    public DisplayTextTO() {
    }

    public DisplayTextTO(String displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
