/* Stand-in for the host client's filter of browser trees. */
package de.vw.exam.client.common.ui.browser;

import java.io.Serializable;

import org.eclipse.jface.viewers.ViewerFilter;

public abstract class BrowserViewFilter extends ViewerFilter implements Serializable {

    private static final long serialVersionUID = 1L;
}
