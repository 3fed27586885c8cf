/*
 * Supplies tree icons and texts for composed calls, test flows and parameter sets, and leaves
 * colors at their defaults. A call resolves to its referred test flow. A call that requires a
 * parameter set but has none gets a distinct icon instead of the flow's own. Texts are display
 * names, and elements that resolve to neither a flow nor a set fall back to the observable label
 * maps.
 */
package de.vw.exam.client.design.composer.editor;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.LegacyAdminCaseTO;
import de.vw.exam.shared.ws1.base.LegacyTestCaseTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.base.TestActivityTO;
import de.vw.exam.shared.ws1.base.TestSequenceTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class ComposerEditorTreeLabelProvider extends ObservableMapLabelProvider implements ITableColorProvider {

   //--------------------------------------------------
   // construction

   public ComposerEditorTreeLabelProvider(final IObservableMap[] attributeMaps) {
      // The base class listens to these maps and relabels the elements whose entries change.
      super(attributeMaps);
   }

   //--------------------------------------------------
   // ITableLabelProvider

   @Override
   public Image getColumnImage(Object element, int columnIndex) {
      // Only column 0 carries an image.
      if (columnIndex != 0)
         return null;

      // determine the referred test flow (the elements displayed by the tree may refer to p-sets or test flows,
      // so extract elements of both sorts here):
      ComposableTestFlowTO referredTestFlow = null;
      if (element instanceof CPComposedCallTO) {
         CPComposedCallTO call = (CPComposedCallTO)element;
         // A missing required assignment overrides the flow's icon.
         if (hasNoParamAssignment(call))
            return ImageHelper.getImage(ImageConstants.NO_LINK_TESTSEQ);

         referredTestFlow = call.getReferredTestFlow();
      } else if (element instanceof ComposableTestFlowTO)
         referredTestFlow = (ComposableTestFlowTO)element;

      // get the image, depending on the referred elements' types:
      ModelElementTO elementTO = null;
      // Only these four flow kinds set elementTO, so any other ComposableTestFlowTO ends with no
      // image.
      if (referredTestFlow != null) {
         if (referredTestFlow instanceof LegacyTestCaseTO)
            elementTO = referredTestFlow;
         else if (referredTestFlow instanceof LegacyAdminCaseTO)
            elementTO = referredTestFlow;
         else if (referredTestFlow instanceof TestSequenceTO)
            elementTO = referredTestFlow;
         else if (referredTestFlow instanceof TestActivityTO)
            elementTO = referredTestFlow;
      }

      // Parameter sets are checked last and set elementTO directly.
      if (element instanceof ParameterSetTO)
         elementTO = (ParameterSetTO)element;

      if (elementTO != null) {
         // The icon comes from the workbench adapter registered for the element; the adapter is
         // cast and used without a null check.
         IWorkbenchAdapter adapter = (IWorkbenchAdapter)ExamAdapterManager.getAdapter(elementTO, IWorkbenchAdapter.class);
         return ImageHelper.getImage(adapter.getImageDescriptor(elementTO));
      }

      return null;
   }

   /**
    * True only when the set is null and isParamRequired holds, the same rule getNextCallToSelect
    * in ComposerEditor uses. A call that requires no set is never flagged.
    */
   private static boolean hasNoParamAssignment(CPComposedCallTO call) {
      ParameterSetTO assignedParameterSet = call.getAssignedParameterSet();

      if (assignedParameterSet == null && call.isParamRequired())
         return true;

      return false;
   }

   @Override
   public String getColumnText(final Object element, final int columnIndex) {
      // determine the referred test flow (the elements displayed by the tree may refer to test flows or p-sets, so
      // extract elements of both sorts here):
      ComposableTestFlowTO referredTestFlow = null;
      // Elements resolve as in getColumnImage, but without the missing-parameter check.
      if (element instanceof CPComposedCallTO)
         referredTestFlow = ((CPComposedCallTO)element).getReferredTestFlow();
      else if (element instanceof ComposableTestFlowTO)
         referredTestFlow = (ComposableTestFlowTO)element;

      // test flow's name:
      if (referredTestFlow != null) {
         // For flows and parameter sets the column index is ignored. A call without a referred
         // flow falls through to super, which reads the label map at that index.
         return referredTestFlow.getName().getDisplayText();
      } else if (element instanceof ParameterSetTO) {
         return ((ParameterSetTO)element).getName().getDisplayText();
      } else
         return super.getColumnText(element, columnIndex);
   }

   @Override
   public boolean isLabelProperty(final Object element, final String property) {
      // Returning false means an update with property names never forces a relabel; refreshes come
      // from map changes through the base class.
      return false;
   }

   //--------------------------------------------------
   // ITableColorProvider

   @Override
   public Color getForeground(Object element, int columnIndex) {
      // Null keeps the tree's default colors, here and in getBackground.
      return null;
   }

   @Override
   public Color getBackground(Object element, int columnIndex) {
      return null;
   }
}
