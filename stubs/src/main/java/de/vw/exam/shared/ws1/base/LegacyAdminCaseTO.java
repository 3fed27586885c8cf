/* Stand-in for the shared data model: a legacy admin case. */
package de.vw.exam.shared.ws1.base;

public class LegacyAdminCaseTO extends ComposableTestFlowTO {
}
