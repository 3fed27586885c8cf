/* Stand-in for the shared data model: the lock state of an element as the server reports it. */
package de.vw.exam.shared.ws1.anyeditor;

public class LockedObjectTO {

    private final boolean lockedByMe;

    public LockedObjectTO(boolean lockedByMe) {
        this.lockedByMe = lockedByMe;
    }

    public boolean isLockedByMe() {
        return lockedByMe;
    }
}
