/* Stand-in for the host client's editor that holds a lock on its element. */
package de.vw.exam.client.common.editor.lock;

public interface ILockingEditor {

    /** True while the editor holds the lock and its element may be written. */
    boolean isWritable();
}
