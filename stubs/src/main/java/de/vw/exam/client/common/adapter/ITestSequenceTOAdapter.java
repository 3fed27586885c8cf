/* Stand-in for the host client's adapter to the TestSequenceTO behind an object. */
package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.TestSequenceTO;

public interface ITestSequenceTOAdapter {

    TestSequenceTO adaptToTestSequenceTO(Object element);
}
