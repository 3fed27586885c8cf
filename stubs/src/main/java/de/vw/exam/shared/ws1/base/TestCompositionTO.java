/* Stand-in for the shared data model: a test composition, opened in the composer. */
package de.vw.exam.shared.ws1.base;

public class TestCompositionTO extends ModelElementTO {
}
