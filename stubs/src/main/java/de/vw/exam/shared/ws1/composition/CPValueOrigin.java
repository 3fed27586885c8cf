/* Stand-in for the shared data model: where a parameter's value comes from. */
package de.vw.exam.shared.ws1.composition;

public enum CPValueOrigin {
    OWN, INHERITED, OVERWRITTEN
}
