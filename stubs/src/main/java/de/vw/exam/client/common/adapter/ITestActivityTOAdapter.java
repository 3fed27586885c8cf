/* Stand-in for the host client's adapter to the TestActivityTO behind an object. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.TestActivityTO;

public interface ITestActivityTOAdapter {

    TestActivityTO adaptToTestActivityTO(Object element);
}
