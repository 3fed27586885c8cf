/* Stand-in for the shared data model: a right the server grants a user. */
package de.vw.exam.shared.ws1.types;

public enum FunctionalRight {
    OPEN_COMPOSITION
}
