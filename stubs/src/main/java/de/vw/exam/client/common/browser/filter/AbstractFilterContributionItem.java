/* Stand-in for the host client's filter item of a browser's view menu: one item that runs the command
 * of getCommandId. */
package de.vw.exam.client.common.browser.filter;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;

public abstract class AbstractFilterContributionItem extends CompoundContributionItem {

    protected abstract String getCommandId();

    @Override
    protected IContributionItem[] getContributionItems() {
        CommandContributionItemParameter parameter = new CommandContributionItemParameter(PlatformUI.getWorkbench(),
                null, getCommandId(), CommandContributionItem.STYLE_PUSH);
        parameter.label = "Filter...";
        return new IContributionItem[] { new CommandContributionItem(parameter) };
    }
}
