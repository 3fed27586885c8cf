/* Stand-in for the shared data model: a test sequence. */
package de.vw.exam.shared.ws1.base;

public class TestSequenceTO extends ComposableTestFlowTO {
}
