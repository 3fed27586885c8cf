/* Stand-in for the host client's tree viewer of typed ids: it asks getTypedIdRegions for each item it
 * paints and underlines those text ranges. Model elements match by id. */
package de.vw.exam.client.common.ui.id.viewer;

import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.Collection;
import java.util.Objects;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;

public class BaseTypedIdTreeViewer extends TreeViewer {

    public BaseTypedIdTreeViewer(Composite parent) {
        this(parent, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
    }

    public BaseTypedIdTreeViewer(Composite parent, int style) {
        super(parent, style);
        setComparer(new IElementComparer() {

            @Override
            public boolean equals(Object a, Object b) {
                if (a instanceof ModelElementTO && b instanceof ModelElementTO) {
                    return Objects.equals(((ModelElementTO) a).getId(), ((ModelElementTO) b).getId());
                }
                return Objects.equals(a, b);
            }

            @Override
            public int hashCode(Object element) {
                return element instanceof ModelElementTO ? Objects.hashCode(((ModelElementTO) element).getId())
                        : Objects.hashCode(element);
            }
        });
        getTree().addListener(SWT.PaintItem, this::markTypedIds);
    }

    /** The typed-id ranges of the item's text in the column; by default those of the label provider. */
    protected Collection<TextSegment> getTypedIdRegions(ITypedIdItem item, int columnIdx) {
        IBaseLabelProvider labelProvider = getLabelProvider();
        if (labelProvider instanceof ITypedIdLabelProvider) {
            return ((ITypedIdLabelProvider) labelProvider).getColumnTypedIdRegions(item.getEntityFromData(), columnIdx);
        }
        return null;
    }

    private void markTypedIds(Event event) {
        TreeItem item = (TreeItem) event.item;
        Collection<TextSegment> regions = getTypedIdRegions(item::getData, event.index);
        if (regions == null) {
            return;
        }
        String text = item.getText(event.index);
        Rectangle bounds = item.getTextBounds(event.index);
        GC gc = event.gc;
        gc.setForeground(item.getDisplay().getSystemColor(SWT.COLOR_BLUE));
        for (TextSegment segment : regions) {
            int end = segment.getOffset() + segment.getLength();
            if (end <= text.length()) {
                int x = bounds.x + gc.textExtent(text.substring(0, segment.getOffset())).x;
                int y = bounds.y + bounds.height - 2;
                gc.drawLine(x, y, x + gc.textExtent(text.substring(segment.getOffset(), end)).x, y);
            }
        }
    }
}
