/*
 * Lets the content provider treat every composed call as possibly having children and every other
 * element as a leaf, and never reports a parent.
 */
package de.vw.exam.client.design.composer.editor;

import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import org.eclipse.jface.databinding.viewers.TreeStructureAdvisor;

public class ComposerTreeStructureAdvisor extends TreeStructureAdvisor {

   @Override
   public Object getParent(Object element) {
      return null;
   }

   @Override
   public Boolean hasChildren(Object element) {
      return (element instanceof CPComposedCallTO);
   }

}
