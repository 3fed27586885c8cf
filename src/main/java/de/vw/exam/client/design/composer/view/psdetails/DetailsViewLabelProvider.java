/*
 * Supplies text, icons, typed-id link regions and background colors for the two-column parameter
 * set details tree, whose columns are Parameter and Value. A row can be a
 * ParameterSetDetailsHierarchy, a ParameterSetTO, a CPParameterContainerTO or a CPParameterTO, and
 * a hierarchy row is shown through its root parameter set. Column 0 carries names and icons for
 * every row kind, and column 1 holds only parameter values. The value cell's background shows
 * where the value came from.
 */
package de.vw.exam.client.design.composer.view.psdetails;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.common.ui.id.viewer.ITypedIdLabelProvider;
import de.vw.exam.client.utilities.util.color.ColorHelper;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;
import de.vw.exam.shared.ws1.composition.CPParameterTO;
import de.vw.exam.shared.ws1.composition.CPValueOrigin;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.PlaceholderNameTO;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class DetailsViewLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider, ITypedIdLabelProvider {
    
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        // Only the first column gets icons.
        if (columnIndex != 0) {
            return null;
        }
        
        ModelElementTO elementTO = null;
        // A hierarchy row uses the icon of its root parameter set.
        if (element instanceof ParameterSetDetailsHierarchy) {
            ParameterSetDetailsHierarchy ps = (ParameterSetDetailsHierarchy)element;
            elementTO = ps.getRoot();
        } else if (element instanceof CPParameterContainerTO
                || element instanceof ParameterSetTO
                || element instanceof CPParameterTO
                ) {
            elementTO = (ModelElementTO)element;
        }
        if (elementTO == null) {
            return null;
        }
        
        // The icon comes from the element's IWorkbenchAdapter, so an element without an adapter
        // shows no icon.
        IWorkbenchAdapter adapter = (IWorkbenchAdapter)ExamAdapterManager.getAdapter(elementTO, IWorkbenchAdapter.class);
        
        if (adapter == null) {
            return null;
        }
        return ImageHelper.getImage(adapter.getImageDescriptor(elementTO));
    }
    
    @Override
    public String getColumnText(Object element, int columnIndex) {
        String text = "";
        
        // Unknown columns and unmatched elements yield an empty string, not null.
        switch (columnIndex) {
            case 0:
                // parameter set details
                if (element instanceof ParameterSetDetailsHierarchy) {
                    ParameterSetDetailsHierarchy entry = (ParameterSetDetailsHierarchy)element;
                    text = entry.getRoot().getName().getDisplayText();
                }
                // parameter set
                if (element instanceof ParameterSetTO) {
                    ParameterSetTO entry = (ParameterSetTO)element;
                    text = entry.getName().getDisplayText();
                    break;
                }
                // parameter container
                if (element instanceof CPParameterContainerTO) {
                    CPParameterContainerTO entry = (CPParameterContainerTO)element;
                    text = entry.getName().getDisplayText();
                    break;
                }
                // parameter
                if (element instanceof CPParameterTO) {
                    CPParameterTO entry = (CPParameterTO)element;
                    text = entry.getName().getDisplayText();
                }
                break;
            case 1:
                // parameter
                if (element instanceof CPParameterTO) {
                    CPParameterTO entry = (CPParameterTO)element;
                    // Only parameters fill the value column, so sets and containers leave it
                    // empty.
                    text = entry.getValue().getDisplayText();
                }
                break;
            default:
        }
        
        return text;
    }


    @Override
    public Collection<TextSegment> getColumnTypedIdRegions(Object element, int columnIdx) {
        // A null element has no link regions.
        if (element == null) {
            return null;
        }
        
        if (columnIdx == 0) {
            NameTO name = null;
            
            // parameter set details
            if (element instanceof ParameterSetDetailsHierarchy) {
                name = ((ParameterSetDetailsHierarchy)element).getRoot().getName();
            } else
            // parameter set
            if (element instanceof ParameterSetTO) {
                name = ((ParameterSetTO)element).getName();
            } else
            // parameter container
            if (element instanceof CPParameterContainerTO) {
                name = ((CPParameterContainerTO)element).getName();
            } else
            // parameter
            if (element instanceof CPParameterTO) {
                name = ((CPParameterTO)element).getName();
            }
            
            // Column 0 gives link segments only for PlaceholderNameTO names. Plain names, and a
            // null name from an element of another type, return null.
            if (!(name instanceof PlaceholderNameTO)) {
                return null;
            }
            
            return TypedIdUtil.convertDisplayTextToSegments(name, 0);
        } else if (columnIdx == 1) {
            if (element instanceof CPParameterTO) {
                CPParameterTO entry = (CPParameterTO) element;
                // Parameter values are always converted to segments from offset 0, without the
                // placeholder check used for names.
                return TypedIdUtil.convertDisplayTextToSegments(entry.getValue(), 0);
            }
        }
        
        return null;
    }
    
    
    @Override
    public Color getBackground(Object element, int columnIndex) {
        Color col = null;
        
        // Only parameter value cells get a color: grey for INHERITED, brown for OVERWRITTEN, and
        // the default (null) for any other origin.
        if (columnIndex == 1 && element instanceof CPParameterTO) {
            CPParameterTO entry = (CPParameterTO) element;
            CPValueOrigin valueOrigin = entry.getValueOrigin();
            switch (valueOrigin) {
                case INHERITED:
                    col = ColorHelper.get("COLOR_GREY");
                    break;
                case OVERWRITTEN:
                    col = ColorHelper.get("COLOR_BROWN");
                    break;
                default:
            }
        }
        
        return col;
    }
    
    @Override
    public Color getForeground(Object element, int columnIndex) {
        // The foreground always stays the default.
        return null;
    }
}
