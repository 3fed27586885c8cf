/*
 * Gives the data binding that builds the composer tree the observable child list of each node. The
 * root list is passed through unchanged, and a composed call gets one live list that joins its two
 * EMF features. Any other element counts as a leaf.
 */
package de.vw.exam.client.design.composer.editor;

import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.composition.CompositionPackage;

import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.masterdetail.IObservableFactory;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.IEMFListProperty;

/**
 * Children of the composer tree: the input list stands for itself; a call's children are its assigned
 * parameter set, if any, then the calls it makes. Both are observed, so an assignment shows at once.
 */
@SuppressWarnings("rawtypes")
public class ComposerTreeFactory implements IObservableFactory {

   /**
    * The order of the features is the order of the children, so the parameter set always comes
    * before the called calls.
    */
   private final IEMFListProperty children = EMFProperties.multiList(
         CompositionPackage.Literals.CP_COMPOSED_CALL_TO__ASSIGNED_PARAMETER_SET,
         CompositionPackage.Literals.CP_COMPOSED_CALL_TO__CALLED);

   @Override
   public IObservable createObservable(Object target) {
      // The viewer's input is already the observable root list, so it is returned as it is rather
      // than wrapped again.
      if (target instanceof IObservableList) {
         return (IObservable)target;
      }
      if (target instanceof CPComposedCallTO) {
         return children.observe(target);
      }
      // Null tells the tree that the element has no children.
      return null;
   }
}
