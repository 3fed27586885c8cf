/* Stand-in for the shared data model: a test flow that a composition can call. */
package de.vw.exam.shared.ws1.base;

public abstract class ComposableTestFlowTO extends ModelElementTO {
}
