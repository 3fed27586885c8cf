/* Stand-in for the shared data model: an element as a browser lists it. */
package de.vw.exam.shared.ws1.browser;

import de.vw.exam.shared.ws1.types.FullnameTO;

public interface BrowserElementTO {

    FullnameTO getFullname();
}
