/* Stand-in for the shared data model: any element the server holds. An EMF object, so that it can be
 * referred to from the observed composition features and carry a proxy URI. */
package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.types.NameTO;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ModelElementTO extends MinimalEObjectImpl.Container {

    private String id;
    private NameTO name;
    private ElementKind type;
    private String iconStereotypeId;
    private boolean visible = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NameTO getName() {
        return name;
    }

    public void setName(NameTO name) {
        this.name = name;
    }

    public ElementKind getType() {
        return type;
    }

    public void setType(ElementKind type) {
        this.type = type;
    }

    public String getIconStereotypeId() {
        return iconStereotypeId;
    }

    public void setIconStereotypeId(String iconStereotypeId) {
        this.iconStereotypeId = iconStereotypeId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return type + " " + id;
    }
}
