/* Stand-in for the shared data model's factory of base elements. */
package de.vw.exam.shared.ws1.base;

public final class BaseMeta {

    public static final BaseMeta FACTORY = new BaseMeta();

    public ParameterSetTO createParameterSetTO() {
        return new ParameterSetTO();
    }
}
