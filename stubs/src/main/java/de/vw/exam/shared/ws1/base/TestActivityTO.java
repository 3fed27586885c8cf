/* Stand-in for the shared data model: a test activity. */
package de.vw.exam.shared.ws1.base;

public class TestActivityTO extends ComposableTestFlowTO {
}
