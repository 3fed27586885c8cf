/* Stand-in for the shared data model: the kinds of model elements. */
package de.vw.exam.shared.ws1.basetypes;

public enum ElementKind {
    PACKAGE("Package"),
    TEST_SEQUENCE("Test Sequence"),
    TEST_ACTIVITY("Test Activity"),
    LEGACY_TEST_CASE("Legacy Test Case"),
    LEGACY_ADMIN_CASE("Legacy Admin Case"),
    PARAMETER_SET("Parameter Set"),
    COMPOSITION("Composition"),
    TEST_COMPOSITION("Test Composition");

    private final String name;

    ElementKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
