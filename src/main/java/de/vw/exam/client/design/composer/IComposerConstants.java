package de.vw.exam.client.design.composer;

/**
 * Constants describing the composer Perspective
 */

public interface IComposerConstants {

    /** context for test case browser */
    String COMPOSER_BROWSER_CONTEXT = "de.vw.exam.client.design.compositionBrowser.context"; //$NON-NLS-1$

    /** context for parameter set details */
    String PARAMETERSET_DETAILS_CONTEXT = "de.vw.exam.client.design.composerparametersetsdetails.context"; //$NON-NLS-1$

    /** context for parameter sets */
    String PARAMETERSETS_CONTEXT = "de.vw.exam.client.design.composerparametersets.context"; //$NON-NLS-1$

    /** context for composer editor */
    String COMPOSER_EDITOR_CONTEXT = "de.vw.exam.client.design.composereditor.context"; //$NON-NLS-1$

    /** Command id for toggling filter in test case browser */
    String TOGGLE_FILTER_IN_TESTCASE_BROWSER_COMMAND_ID = "command.composer.toggleFilterInCompositionBrowser.nonRestricted"; //$NON-NLS-1$

    /** command id for linking editor with test case browser */
    String LINK_EDITOR_WITH_TESTCASE_BROWSER_COMMAND_ID = "command.composer.linkEditorWithCompositionBrowser.editComposition"; //$NON-NLS-1$

    /** command id for test case browser filter */
    String TESTCASE_BROWSER_FILTER_COMMAND_ID = "command.composer.CompositionBrowserViewFilter.nonRestricted"; //$NON-NLS-1$

    /** command id for toggling parameter sets view */
    String TOGGLE_PARAMETERSETS_VIEW_COMMAND_ID = "command.composer.toggleParameterSetsView.nonRestricted"; //$NON-NLS-1$

    /** ID of UI command to assign parameter set to composition's test flow */
    String ASSIGN_PARAMETERSET_COMMAND_ID = "command.composer.assignParameterSet.editComposition"; //$NON-NLS-1$
}
