/*
 * Element comparer that treats model elements as equal by id, and composed calls as equal when
 * every call id along their caller chains matches; other objects fall back to equals, and hashing
 * uses each object's own hashCode.
 */
package de.vw.exam.client.design.composer.editor;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import java.util.Objects;

import org.eclipse.jface.viewers.IElementComparer;

public class ComposerElementComparer implements IElementComparer {

  /**
   * Created eagerly; one instance is shared by every viewer.
   */
  private final static ComposerElementComparer INSTANCE = new ComposerElementComparer();

  private ComposerElementComparer() {
    // Intentionally empty, singleton per getter getInstance()
  }

  public static ComposerElementComparer getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean equals(Object a, Object b) {
    /*
     * identity is most likely...
     */
    if (a == b)
      return true;

    if (a == null || b == null)
      return false;

    // The id rule is checked first, so the call-path rule applies only to pairs that are not both
    // model elements.
    if (a instanceof ModelElementTO && b instanceof ModelElementTO) {
      return Objects.equals(((ModelElementTO) a).getId(), ((ModelElementTO) b).getId());
    }

    if (a instanceof CPComposedCallTO && b instanceof CPComposedCallTO) {
      return hasSameCallIdFullPath((CPComposedCallTO) a, (CPComposedCallTO) b);
    }

    return a.equals(b);
  }

  @Override
  public int hashCode(Object element) {
    // Null hashes to 0.
    if (element == null) {
      return 0;
    }
    return element.hashCode();
  }

  /**
   * Walks both caller chains in step until both reach the same object, usually null at the roots.
   * Example: calls with id 3 and callers with id 1 are equal; if one caller has id 2, or one chain
   * ends earlier, the result is false.
   */
  private static boolean hasSameCallIdFullPath(CPComposedCallTO a, CPComposedCallTO b) {
    if (a == b)
      return true;

    if (a == null || b == null)
      return false;

    if (!Objects.equals(a.getCallID(), b.getCallID()))
      return false;

    return hasSameCallIdFullPath(a.getCaller(), b.getCaller());
  }
}
