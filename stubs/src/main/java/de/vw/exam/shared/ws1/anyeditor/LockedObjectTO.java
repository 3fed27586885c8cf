/* Stand-in for the shared data model: the lock state of an element as the server reports it. */
package de.vw.exam.shared.ws1.anyeditor;

public class LockedObjectTO {

    private final String lockedBy;
    private final boolean lockedByMe;

    public LockedObjectTO(String lockedBy, boolean lockedByMe) {
        this.lockedBy = lockedBy;
        this.lockedByMe = lockedByMe;
    }

    /** The user who holds the lock, null if nobody does. */
    public String getLockedBy() {
        return lockedBy;
    }

    public boolean isLockedByMe() {
        return lockedByMe;
    }
}
