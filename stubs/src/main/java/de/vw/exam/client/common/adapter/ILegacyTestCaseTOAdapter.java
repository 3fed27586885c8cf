/* Stand-in for the host client's adapter to the LegacyTestCaseTO behind an object. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.LegacyTestCaseTO;

public interface ILegacyTestCaseTOAdapter {

    LegacyTestCaseTO adaptToLegacyTestCaseTO(Object element);
}
