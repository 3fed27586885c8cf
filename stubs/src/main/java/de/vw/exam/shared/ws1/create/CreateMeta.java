/* Stand-in for the shared data model's factory of creation requests. */
package de.vw.exam.shared.ws1.create;

public final class CreateMeta {

    public static final CreateMeta FACTORY = new CreateMeta();

    public CreateCompositionTO createCreateCompositionTO() {
        return new CreateCompositionTO();
    }
}
