/* Stand-in for the host client's view of a viewer item that may show typed ids. */
package de.vw.exam.client.common.ui.id.viewer;

public interface ITypedIdItem {

    /** The element the item shows. */
    Object getEntityFromData();
}
