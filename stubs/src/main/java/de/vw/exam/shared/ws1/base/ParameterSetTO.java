/* Stand-in for the shared data model: a parameter set. */
package de.vw.exam.shared.ws1.base;

public class ParameterSetTO extends ModelElementTO {
}
