/*
 * Tree viewer for the composer editor that matches elements with ComposerElementComparer and
 * reports typed-id text regions only for placeholder names of calls and parameter sets.
 */
package de.vw.exam.client.design.composer.editor;

import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.common.ui.id.viewer.ITypedIdItem;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.PlaceholderNameTO;

import java.util.Collection;

import org.eclipse.swt.widgets.Composite;

public class ComposerEditorTreeViewer extends BaseTypedIdTreeViewer {

   public ComposerEditorTreeViewer(Composite parent, int style) {
      super(parent, style);

      // Refresh and selection then match items by id or call path instead of object identity.
      setComparer(ComposerElementComparer.getInstance());
   }

   @Override
   protected Collection<TextSegment> getTypedIdRegions(ITypedIdItem item, int columnIdx) {
      Object entity = item.getEntityFromData();

      // Null is returned for an empty slot, for entities that are neither calls nor parameter
      // sets, and for names that are not placeholders.
      if (entity == null) {
         // slot is empty, no segment to collect
         return null;
      }

      NameTO name = null;

      if (entity instanceof CPComposedCallTO) {
         // Assumes the call has a referred test flow.
         name = ((CPComposedCallTO)entity).getReferredTestFlow().getName();
      } else if (entity instanceof ParameterSetTO) {
         name = ((ParameterSetTO)entity).getName();
      }

      if (!(name instanceof PlaceholderNameTO))
         return null;

      // Segments are computed from the placeholder name starting at offset 0.
      return TypedIdUtil.convertDisplayTextToSegments(name, 0);
   }
}
