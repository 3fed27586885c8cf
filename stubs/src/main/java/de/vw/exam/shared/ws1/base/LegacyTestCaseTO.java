/* Stand-in for the shared data model: a legacy test case. */
package de.vw.exam.shared.ws1.base;

public class LegacyTestCaseTO extends ComposableTestFlowTO {
}
