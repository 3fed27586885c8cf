/* Stand-in for the shared data model: a composition: one test flow with one parameter set. */
package de.vw.exam.shared.ws1.base;

public class CompositionTO extends ModelElementTO {
}
