/* Stand-in for the host client's adapter to the LegacyAdminCaseTO behind an object. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.LegacyAdminCaseTO;

public interface ILegacyAdminCaseTOAdapter {

    LegacyAdminCaseTO adaptToLegacyAdminCaseTO(Object element);
}
