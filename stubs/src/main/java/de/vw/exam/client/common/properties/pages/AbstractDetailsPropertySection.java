/* Stand-in for the host client's property section of an element's details: a titled form whose
 * controls the subclass builds. It loads the properties of the selected element from the server, calls
 * the sync methods, and writes the properties back when a change reports a difference. */
package de.vw.exam.client.common.properties.pages;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.properties.PropertiesTO;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public abstract class AbstractDetailsPropertySection<T extends PropertiesTO> extends AbstractPropertySection {

    protected T properties;
    private String elementId;

    protected abstract int getSectionCompositeNumColumns();

    protected abstract void createSectionCompositeControls(Composite parent, TabbedPropertySheetWidgetFactory factory);

    protected abstract String getFormTitle();

    protected abstract ExamImageDescriptor getFormImageDescriptor();

    protected abstract void enableDisableControls(boolean readOnly);

    /** Copies the widgets' values into the properties; true if any changed. */
    protected abstract boolean synchWidgetsToModel(Widget trigger);

    protected abstract void synchModelToWidgets();

    protected abstract void synchNullToWidgets();

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage page) {
        super.createControls(parent, page);
        parent.setLayout(new FillLayout());
        Form form = getWidgetFactory().createForm(parent);
        form.setText(getFormTitle());
        form.setImage(ImageHelper.getImage(getFormImageDescriptor()));
        form.getBody().setLayout(new GridLayout(getSectionCompositeNumColumns(), false));
        createSectionCompositeControls(form.getBody(), getWidgetFactory());
    }

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        ModelElementTO element = ExamAdapterManager.getModelElement(((IStructuredSelection) selection).getFirstElement());
        elementId = element == null ? null : element.getId();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refresh() {
        try {
            properties = elementId == null ? null : (T) ExamServerRepo.INSTANCE.get().loadProperties(elementId);
        } catch (ExamException e) {
            properties = null;
            Log.logger(this).warn("Could not load properties. " + e.getMessage(), e);
        }
        if (properties == null) {
            synchNullToWidgets();
        } else {
            synchModelToWidgets();
        }
        enableDisableControls(properties == null || properties.isReadOnly());
    }

    /** Writes the properties to the server if the widgets changed them. */
    protected void handlePropertyChanged(Widget trigger) {
        if (properties != null && synchWidgetsToModel(trigger)) {
            try {
                ExamServerRepo.INSTANCE.get().saveProperties(elementId, properties);
            } catch (ExamException e) {
                Log.logger(this).error("Could not write properties. " + e.getMessage(), e);
                refresh();
            }
        }
    }

    public T getPropertiesTO() {
        return properties;
    }
}
