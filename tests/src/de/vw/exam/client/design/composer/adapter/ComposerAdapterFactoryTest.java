/*
 * Checks the composer's adapters through the platform adapter manager. A composed call from the
 * sample composition adapts to its referred test flow only through the interface that matches that
 * flow's kind, and gives null through the others. A parameter-set details hierarchy adapts to its
 * root set. ComposerAdapterFactory itself gives null for an adapter type its adapter does not
 * implement.
 */
package de.vw.exam.client.design.composer.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyAdminCaseTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyTestCaseTOAdapter;
import de.vw.exam.client.common.adapter.ITestActivityTOAdapter;
import de.vw.exam.client.common.adapter.ITestSequenceTOAdapter;
import de.vw.exam.client.design.composer.view.psdetails.ParameterSetDetailsHierarchy;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.composition.CPTestCaseCompositionCTO;

import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.junit.jupiter.api.Test;

public class ComposerAdapterFactoryTest {

    /**
     * loadAdapter takes the type by name and starts the plug-in that contributes a matching
     * factory if it is not running yet. type.cast passes a null result on as null.
     */
    private static <A> A adapter(Object element, Class<A> type) {
        return type.cast(Platform.getAdapterManager().loadAdapter(element, type.getName()));
    }

    @Test
    public void callsAdaptToTheirFlowOnlyForItsKind() throws Exception {
        // The root call of tc.doors refers to a test sequence, as the assertions below show.
        CPComposedCallTO root = ((CPTestCaseCompositionCTO) ExamServerRepo.INSTANCE.get().composition().load("tc.doors")
                .getContextResident()).getRootCall();
        // The second call under the root, whose flow is a legacy test case; its first call refers
        // to the legacy admin case lac.reset.
        CPComposedCallTO lock = root.getCalled().get(1);
        assertSame(root.getReferredTestFlow(), adapter(root, IElementTOAdapter.class).adapt(root));
        assertSame(root.getReferredTestFlow(), adapter(root, ITestSequenceTOAdapter.class).adaptToTestSequenceTO(root));
        // A call whose flow is a sequence gives null when asked for a legacy test case.
        assertNull(adapter(root, ILegacyTestCaseTOAdapter.class).adaptToLegacyTestCaseTO(root));
        assertSame(lock.getReferredTestFlow(), adapter(lock, ILegacyTestCaseTOAdapter.class).adaptToLegacyTestCaseTO(lock));
        assertNull(adapter(lock, ITestActivityTOAdapter.class).adaptToTestActivityTO(lock));
        // The adapter obtained for lock is applied to lock's child, which shows that the adapter
        // works on its argument rather than on the object it was obtained for.
        assertEquals("lac.reset", adapter(lock, ILegacyAdminCaseTOAdapter.class)
                .adaptToLegacyAdminCaseTO(lock.getCalled().get(0)).getId());
    }

    @Test
    public void detailsHierarchyAdaptsToItsRootSet() {
        ParameterSetTO set = new ParameterSetTO();
        ParameterSetDetailsHierarchy hierarchy = new ParameterSetDetailsHierarchy(set, List.of());
        assertSame(set, adapter(hierarchy, IElementTOAdapter.class).adapt(hierarchy));
    }

    @Test
    public void factoryGivesNoAdapterForATypeItsAdapterLacks() {
        // The factory is called directly, without the adapter manager, to check its own answer for
        // unsupported adapter types.
        ComposerAdapterFactory factory = new ComposerAdapterFactory();
        assertNull(factory.getAdapter(new CPComposedCallTO(), IWorkbenchAdapter.class));
        assertNull(factory.getAdapter(new ParameterSetDetailsHierarchy(new ParameterSetTO(), List.of()),
                ITestSequenceTOAdapter.class));
    }
}
