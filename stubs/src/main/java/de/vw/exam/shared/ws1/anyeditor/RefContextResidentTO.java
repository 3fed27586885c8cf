/* Stand-in for the shared data model: the element an editing context is about. */
package de.vw.exam.shared.ws1.anyeditor;

public interface RefContextResidentTO {

    String getId();

    boolean isWritable();
}
