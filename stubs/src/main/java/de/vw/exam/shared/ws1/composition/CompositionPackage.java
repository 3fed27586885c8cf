/* Stand-in for the shared data model's EMF package of compositions, built in code. Only the features
 * that the composer observes are EMF features. */
package de.vw.exam.shared.ws1.composition;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

public final class CompositionPackage {

    public static final EPackage eINSTANCE = EcoreFactory.eINSTANCE.createEPackage();

    private static final EClass CALL = eClass("CPComposedCallTO");
    private static final EClass COMPOSITION = eClass("CPTestCaseCompositionCTO");
    private static final EReference ASSIGNED = reference(CALL, "assignedParameterSet", EcorePackage.Literals.EOBJECT,
            false, false);
    private static final EReference CALLED = reference(CALL, "called", CALL, true, true);
    private static final EReference ROOT_CALL = reference(COMPOSITION, "rootCall", CALL, false, true);

    private CompositionPackage() {
    }

    /** The classes and features of the package. */
    public interface Literals {
        EClass CP_COMPOSED_CALL_TO = CALL;
        EClass CP_TEST_CASE_COMPOSITION_CTO = COMPOSITION;
        EReference CP_COMPOSED_CALL_TO__ASSIGNED_PARAMETER_SET = ASSIGNED;
        EReference CP_COMPOSED_CALL_TO__CALLED = CALLED;
        EReference CP_TEST_CASE_COMPOSITION_CTO__ROOT_CALL = ROOT_CALL;
    }

    private static EClass eClass(String name) {
        if (eINSTANCE.getName() == null) {
            eINSTANCE.setName("composition");
            eINSTANCE.setNsPrefix("composition");
            eINSTANCE.setNsURI("urn:stand-in:composition");
        }
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eINSTANCE.getEClassifiers().add(eClass);
        return eClass;
    }

    private static EReference reference(EClass owner, String name, EClassifier type, boolean many,
            boolean containment) {
        EReference ref = EcoreFactory.eINSTANCE.createEReference();
        ref.setName(name);
        ref.setEType(type);
        ref.setUpperBound(many ? -1 : 1);
        ref.setContainment(containment);
        ref.setResolveProxies(false);
        owner.getEStructuralFeatures().add(ref);
        return ref;
    }
}
