/* Stand-in for the host client's tabbed Properties page. */
package de.vw.exam.client.common.properties.pages;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ExamTabbedPropertySheetPage extends TabbedPropertySheetPage {

    public ExamTabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
        super(contributor);
    }
}
