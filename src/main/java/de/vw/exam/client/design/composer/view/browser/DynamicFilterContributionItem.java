/*
 * Filter contribution item whose only specialization ties the base item to the test case browser
 * filter command id.
 */
package de.vw.exam.client.design.composer.view.browser;

import de.vw.exam.client.common.browser.filter.AbstractFilterContributionItem;
import de.vw.exam.client.design.composer.IComposerConstants;

public class DynamicFilterContributionItem extends AbstractFilterContributionItem {

	@Override
	protected String getCommandId() {
		return IComposerConstants.TESTCASE_BROWSER_FILTER_COMMAND_ID;
	}
}
