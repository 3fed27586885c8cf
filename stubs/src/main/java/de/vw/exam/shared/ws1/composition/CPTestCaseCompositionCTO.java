/* Stand-in for the shared data model: a test composition as the composer edits it. */
package de.vw.exam.shared.ws1.composition;

import de.vw.exam.shared.ws1.anyeditor.RefContextResidentTO;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class CPTestCaseCompositionCTO extends DynamicEObjectImpl implements RefContextResidentTO {

    private String id;
    private String description;
    private String beschreibung;
    private boolean writable = true;

    public CPTestCaseCompositionCTO() {
        super(CompositionPackage.Literals.CP_TEST_CASE_COMPOSITION_CTO);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CPComposedCallTO getRootCall() {
        return (CPComposedCallTO) eGet(CompositionPackage.Literals.CP_TEST_CASE_COMPOSITION_CTO__ROOT_CALL);
    }

    public void setRootCall(CPComposedCallTO rootCall) {
        eSet(CompositionPackage.Literals.CP_TEST_CASE_COMPOSITION_CTO__ROOT_CALL, rootCall);
    }

    /** The description as RTF. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The German description as RTF. */
    public String getBeschreibung() {
        return beschreibung;
    }

    public void setBeschreibung(String beschreibung) {
        this.beschreibung = beschreibung;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }
}
