/* Stand-in for the shared data model's proxy helper: an element sent along by reference gets a proxy
 * URI made of its id. */
package de.vw.exam.shared.ecore.data;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.emf.common.util.URI;

public final class ExamProxy {

    private ExamProxy() {
    }

    public static void setProxyURI(ModelElementTO element) {
        element.eSetProxyURI(URI.createURI("exam:/element#" + element.getId()));
    }
}
