/* Stand-in for the host client's adapter to the model element behind an object. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ModelElementTO;

public interface IElementTOAdapter {

    ModelElementTO adapt(Object element);
}
