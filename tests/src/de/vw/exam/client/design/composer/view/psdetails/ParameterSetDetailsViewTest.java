/*
 * Checks the parameter set details view. Selecting a call's assigned set in the composer editor
 * shows the set with its containers, parameters and values, and selecting a call empties the view.
 * A set the repository lacks empties the view and logs a warning. The label provider colours the
 * value column by where each value comes from.
 */
package de.vw.exam.client.design.composer.view.psdetails;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.vw.exam.client.design.composer.WorkbenchTestSupport;
import de.vw.exam.client.utilities.util.color.ColorHelper;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPParameterTO;
import de.vw.exam.shared.ws1.composition.CPValueOrigin;
import de.vw.exam.shared.ws1.types.NameTO;

import de.vw.exam.client.design.composer.editor.ComposerEditor;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

public class ParameterSetDetailsViewTest extends WorkbenchTestSupport {

    /**
     * Joins name=value from columns 0 and 1 for every grandchild of the first top-level item,
     * separated by spaces; texts is called only to expand the tree so those items exist. For
     * example, Speed and Angle give "Speed=1.5 m/s Angle=70". With an empty tree, getItems()[0]
     * throws.
     */
    private static String values(TreeViewer viewer) {
        StringBuilder values = new StringBuilder();
        texts(viewer);
        for (TreeItem item : viewer.getTree().getItems()[0].getItems()) {
            for (TreeItem param : item.getItems()) {
                values.append(param.getText(0)).append('=').append(param.getText(1)).append(' ');
            }
        }
        return values.toString().trim();
    }

    @Test
    public void selectedSetShowsItsContainersAndParameters() throws Exception {
        TreeViewer details = viewer(DETAILS);
        ComposerEditor editor = open("tc.doors");
        // The editor is made the active part, so the selection it reports next reaches the details
        // view.
        page.activate(editor);
        CPComposedCallTO root = (CPComposedCallTO) ((List<?>) ((TreeViewer) editor.getSite().getSelectionProvider())
                .getInput()).get(0);
        // The first call's assigned set, FastOpen, is selected through the editor's selection
        // provider, as a click in the editor's tree would.
        editor.getSite().getSelectionProvider().setSelection(new StructuredSelection(
                root.getCalled().get(0).getAssignedParameterSet()));
        flush();
        // FastOpen has one container, Motion, holding two parameters.
        assertEquals(List.of("FastOpen", " Motion", "  Speed", "  Angle"), texts(details));
        assertEquals("Speed=1.5 m/s Angle=70", values(details));
        // Selecting a call rather than a set empties the view.
        editor.getSite().getSelectionProvider().setSelection(new StructuredSelection(root));
        flush();
        assertEquals(List.of(), texts(details));
    }

    @Test
    public void setTheServerLacksEmptiesTheViewWithAWarning() throws Exception {
        TreeViewer details = viewer(DETAILS);
        ParameterSetTO missing = new ParameterSetTO();
        missing.setId("no.such.set");
        missing.setName(new NameTO("Missing"));
        ParameterSetDetailsView view = (ParameterSetDetailsView) page.findView(DETAILS);
        // selectionChanged is called directly, with the parameter sets view as the source part, so
        // no workbench selection is involved.
        view.selectionChanged(page.findView(PARAMETER_SETS), new StructuredSelection(element("ps.reset.std")));
        // Three rows show that the view is filled before the set the repository lacks is tried.
        assertEquals(3, texts(details).size());
        // The missing set clears the earlier rows, and the last logged status must be a WARNING.
        view.selectionChanged(page.findView(PARAMETER_SETS), new StructuredSelection(missing));
        assertEquals(List.of(), texts(details));
        assertEquals(IStatus.WARNING, logged.get(logged.size() - 1).getSeverity());
    }

    @Test
    public void valuesAreColouredByTheirOrigin() {
        DetailsViewLabelProvider labels = new DetailsViewLabelProvider();
        CPParameterTO param = new CPParameterTO();
        param.setValueOrigin(CPValueOrigin.INHERITED);
        // Only column 1, the value column, is coloured: INHERITED gives grey, OVERWRITTEN brown,
        // and OWN, like column 0, gives null, meaning no background of its own.
        assertEquals(ColorHelper.get("COLOR_GREY"), labels.getBackground(param, 1));
        assertNull(labels.getBackground(param, 0));
        param.setValueOrigin(CPValueOrigin.OVERWRITTEN);
        assertEquals(ColorHelper.get("COLOR_BROWN"), labels.getBackground(param, 1));
        param.setValueOrigin(CPValueOrigin.OWN);
        assertNull(labels.getBackground(param, 1));
    }
}
