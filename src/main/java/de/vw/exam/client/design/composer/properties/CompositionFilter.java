/*
 * Property filter typed to CompositionTO and the COMPOSITION element kind, both handed to the base
 * filter class that does the matching.
 */
package de.vw.exam.client.design.composer.properties;

import de.vw.exam.client.common.properties.filters.BasePropertyFilterTyped;
import de.vw.exam.shared.ws1.base.CompositionTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

public class CompositionFilter extends BasePropertyFilterTyped<CompositionTO> {
    
    /**
     * Creates a new {@link CompositionFilter}.
     */
    public CompositionFilter() {
        super(CompositionTO.class, ElementKind.COMPOSITION);
    }
    
}
