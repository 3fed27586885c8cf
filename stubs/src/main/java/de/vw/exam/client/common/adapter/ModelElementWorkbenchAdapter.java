/* Stand-in for the host client's workbench adapter of model elements: icon by kind, name as label. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;
import de.vw.exam.shared.ws1.composition.CPParameterTO;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;

public class ModelElementWorkbenchAdapter extends WorkbenchAdapter implements IAdapterFactory {

    @Override
    public ImageDescriptor getImageDescriptor(Object object) {
        if (object instanceof CPParameterContainerTO) {
            return ImageConstants.PARAMETER_CONTAINER;
        }
        if (object instanceof CPParameterTO) {
            return ImageConstants.PARAMETER;
        }
        switch (((ModelElementTO) object).getType()) {
            case PACKAGE:
                return ImageConstants.PACKAGE;
            case TEST_SEQUENCE:
                return ImageConstants.TEST_SEQUENCE;
            case TEST_ACTIVITY:
                return ImageConstants.TEST_ACTIVITY;
            case LEGACY_TEST_CASE:
                return ImageConstants.LEGACY_TEST_CASE;
            case LEGACY_ADMIN_CASE:
                return ImageConstants.LEGACY_ADMIN_CASE;
            case PARAMETER_SET:
                return ImageConstants.PARAMETER_SET;
            case COMPOSITION:
                return ImageConstants.COMPOSITION;
            default:
                return ImageConstants.TEST_COMPOSITION;
        }
    }

    @Override
    public String getLabel(Object object) {
        return ((ModelElementTO) object).getName().getDisplayText();
    }

    @Override
    public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
        return adapterType.cast(this);
    }

    @Override
    public Class<?>[] getAdapterList() {
        return new Class<?>[] { IWorkbenchAdapter.class };
    }
}
