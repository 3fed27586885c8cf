/* Stand-in for the host client's label provider that tells the typed-id ranges of its texts. */
package de.vw.exam.client.common.ui.id.viewer;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;

import java.util.Collection;

public interface ITypedIdLabelProvider {

    Collection<TextSegment> getColumnTypedIdRegions(Object element, int columnIdx);
}
