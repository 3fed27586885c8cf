/* Stand-in for the host client's property section filter: it lets through the elements of one class and
 * kind, also where the selection adapts to such an element. */
package de.vw.exam.client.common.properties.filters;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.jface.viewers.IFilter;

public class BasePropertyFilterTyped<T extends ModelElementTO> implements IFilter {

    private final Class<T> type;
    private final ElementKind kind;

    public BasePropertyFilterTyped(Class<T> type, ElementKind kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public boolean select(Object toTest) {
        ModelElementTO element = ExamAdapterManager.getModelElement(toTest);
        return type.isInstance(element) && element.getType() == kind;
    }
}
