/*
 * Browser view for compositions built on the shared browser view. It drops contributions from
 * several other client plug-ins and limits the shown element kinds to the legacy main-flow kinds
 * plus compositions and test compositions. It also supplies the view, command and context ids that
 * the base class uses.
 */
package de.vw.exam.client.design.composer.view.browser;

import de.vw.exam.client.common.browser.AbstractBrowserView;
import de.vw.exam.client.design.composer.IComposerConstants;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;

import java.util.List;
import java.util.Set;

public class CompositionBrowserView extends AbstractBrowserView {
    
    /**
     * Creates a new {@link CompositionBrowserView}.
     */
    public CompositionBrowserView() {
        super();
    }
    
    
    @Override
    public List<String> getOmittedContributors() {
        // Entries are added to the list that super returns, so the base class's omissions are
        // kept.
        List<String> ret = super.getOmittedContributors();
        ret.add("de.vw.exam.client.execution.testrunner");
        ret.add("de.vw.exam.client.report.manager");
        ret.add("de.vw.exam.client.tfs.tagger");
        ret.add("de.vw.exam.client.design.emapping");
        ret.add("de.vw.exam.client.requirements.doors");
        ret.add("de.vw.exam.client.design.vmapping");
        ret.add("de.vw.exam.client.design.sysconfig");
        ret.add("de.vw.exam.client.design.modeler");
        ret.add("de.vw.exam.client.design.param");
        return ret;
    }
    
    @Override
    protected Set<ElementKind> createFilter() {
        // The set from getShownTypesTO is extended in place with the two composition kinds below.
        Set<ElementKind> flt = ElementKindUtil.getShownTypesTO(ElementKindUtil.LEGACY_MAIN_FLOW_KINDS);
        flt.add(ElementKind.COMPOSITION);
        flt.add(ElementKind.TEST_COMPOSITION);
        
        return flt;
    }
    
    @Override
    protected String getViewId() {
        return "view.composer.compositionBrowser.nonRestricted";
    }
    
    @Override
    protected String getToggleFilterCommandID() {
        // The toggle-filter and link-with-editor commands reuse the test case browser command ids.
        return IComposerConstants.TOGGLE_FILTER_IN_TESTCASE_BROWSER_COMMAND_ID;
    }
    
    @Override
    protected String getLinkWithEditorCommandId() {
        return IComposerConstants.LINK_EDITOR_WITH_TESTCASE_BROWSER_COMMAND_ID;
    }
    
    @Override
    protected String getContextId() {
        return IComposerConstants.COMPOSER_BROWSER_CONTEXT;
    }
}
