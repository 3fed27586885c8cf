/* Stand-in for the shared data model: what a new-element wizard sends the server. */
package de.vw.exam.shared.ws1.create;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

public class CreateElementTO {

    private String name;
    private String packageId;
    private ElementKind kind;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public ElementKind getKind() {
        return kind;
    }

    public void setKind(ElementKind kind) {
        this.kind = kind;
    }
}
