/*
 * Shows a test-case composition as a tree of composed calls beside two read-only rich-text panes,
 * and saves it back to the server. init loads the composition context by element id and fetches
 * locks before the base class initializes. createControl then builds the sash layout, binds the
 * tree to the model's root-call list, expands it and selects the first call that still needs a
 * parameter set. Label maps observed for each known tree element feed the label provider, and any
 * change in them marks the editor dirty. The editor listens to a browser view's selection, to part
 * events and to the preference store, and partClosed and dispose detach these listeners. Saving
 * first adds every parameter set and test flow reachable from the root call to the context pool,
 * then sends the model.
 */
package de.vw.exam.client.design.composer.editor;

import de.vw.exam.client.common.editor.AbstractExamEditor;
import de.vw.exam.client.common.editor.input.IElementIdEditorInput;
import de.vw.exam.client.common.properties.pages.ExamTabbedPropertySheetPage;
import de.vw.exam.client.common.richtext.ReadOnlyRichTextComposite;
import de.vw.exam.client.common.richtext.RichTextUtil;
import de.vw.exam.client.common.ui.id.viewer.BaseTypedIdTreeViewer;
import de.vw.exam.client.design.composer.IComposerConstants;
import de.vw.exam.client.design.composer.internal.ComposerPlugin;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.client.utilities.util.util.ContextUtil;
import de.vw.exam.shared.ecore.data.ExamProxy;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.EnumPresentationUtil;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.composition.CPTestCaseCompositionCTO;
import de.vw.exam.shared.ws1.composition.CompositionPackage;

import java.rmi.RemoteException;
import java.util.Objects;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.map.IMapChangeListener;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.map.MapChangeEvent;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.property.Properties;
import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.databinding.IEMFListProperty;
import org.eclipse.emf.databinding.IEMFValueProperty;
import org.eclipse.jface.databinding.viewers.ObservableListTreeContentProvider;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public class ComposerEditor extends AbstractExamEditor<CPTestCaseCompositionCTO> implements IMapChangeListener,
      ITabbedPropertySheetPageContributor, ISelectionListener {

   /**
    * Key of the dialog-settings section, which createControl adds on first use.
    */
   private static final String COMPOSER_EDITOR_PROPERTY_SECTION = "de.exam.composer.editor.propertySection";

   /**
    * Assigned in createTree as a ComposerEditorTreeViewer and published as the site's selection
    * provider.
    */
   protected BaseTypedIdTreeViewer treeViewer;

   /**
    * One map per label property (assigned parameter set, called flow) over all elements the
    * content provider knows. It is filled by bind and stays null until createControl has run, yet
    * partClosed iterates it.
    */
   private IObservableMap[] observableMaps = null;
   private IDialogSettings settings;

   private final IPreferenceStore store = ComposerPlugin.getDefault().getPreferenceStore();

   @Override
   public void init(IEditorSite site, IEditorInput input) throws PartInitException {
      // Only element-id inputs load a composition; any other input reaches super.init with context
      // and model untouched.
      if (input instanceof IElementIdEditorInput) {
         try {
            String id = ((IElementIdEditorInput)input).getElementId();
            // The cast below assumes the loaded context's resident object is a composition.
            context = ExamServerRepo.INSTANCE.srv().composition().load(id);
            model = (CPTestCaseCompositionCTO)context.getContextResident();

            // Runs only after context and model are assigned.
            getLocks();
         } catch (ExamException | RemoteException e) {
            // Server and remote failures both abort opening the editor with a PartInitException.
            throw new PartInitException("Could not open editor. ", e);
         }
      }

      super.init(site, input);
      // Registered only after a successful init; dispose removes it again.
      store.addPropertyChangeListener(this);
   }

   @Override
   public void createControl(Composite parent) {
      // activate context
      IContextService contextService = getSite().getService(IContextService.class);
      ContextUtil.activateBranch(contextService, IComposerConstants.COMPOSER_EDITOR_CONTEXT);

      IDialogSettings workbenchSettings = ComposerPlugin.getDefault().getDialogSettings();

      settings = workbenchSettings.getSection(COMPOSER_EDITOR_PROPERTY_SECTION);

      // A workspace without this section gets a new one, so later reads of settings find a
      // section.
      if (settings == null) {
         settings = workbenchSettings.addNewSection(COMPOSER_EDITOR_PROPERTY_SECTION);
      }

      SashForm sashForm = new SashForm(parent, SWT.HORIZONTAL);
      // SASH_WIDTH is a public SashForm field; here it gives a one-pixel divider.
      sashForm.SASH_WIDTH = 1;

      // Besides building the tree, createTree assigns treeViewer and binds it, which every
      // following step relies on.
      Tree tree = createTree(sashForm);

      // The right pane is split vertically, with the description pane above the beschreibung pane.
      SashForm sashForm2 = new SashForm(sashForm, SWT.VERTICAL);
      sashForm2.SASH_WIDTH = 1;

      String descriptionRTFText = model.getDescription();
      String beschreibungRTFText = model.getBeschreibung();

      ReadOnlyRichTextComposite rtc1 = new ReadOnlyRichTextComposite(sashForm2, new GridData(SWT.FILL, SWT.FILL, true,
            true));
      RichTextUtil.enableTFS(rtc1.getOleAutomation(), true);
      rtc1.setRtf(descriptionRTFText);

      ReadOnlyRichTextComposite rtc2 = new ReadOnlyRichTextComposite(sashForm2, new GridData(SWT.FILL, SWT.FILL, true,
            true));
      RichTextUtil.enableTFS(rtc2.getOleAutomation(), true);
      rtc2.setRtf(beschreibungRTFText);

      // Equal weights give the tree half the width; the two text panes share the other half.
      sashForm.setWeights(new int[] { 1, 1 });

      getSite().setSelectionProvider(treeViewer);

      // Needs the content provider set by bind, so it must come after createTree.
      setInput();

      // Expands before selecting, so the whole composition is visible when selectNextParamRequired
      // reveals its target.
      treeViewer.expandAll();

      selectNextParamRequired();

      // event handling
      for (IObservableMap map : observableMaps) {
         // Attached only after the tree is filled and expanded; from then on every map change
         // reaches handleMapChange and marks the editor dirty.
         map.addMapChangeListener(this);
      }

      RCPTools.setExamHelp(getSite().getWorkbenchWindow().getWorkbench(), tree, this);

      // Each selection in the composition browser view calls selectionChanged, which re-runs
      // setInput. dispose removes this listener with the same view id.
      getEditorSite().getPage().addSelectionListener("view.composer.compositionBrowser.nonRestricted", this);
      // Makes partClosed run for parts in this window.
      getEditorSite().getWorkbenchWindow().getPartService().addPartListener(this);

      treeViewer.getTree().pack();
   }

   @Override
   public void partClosed(IWorkbenchPart part) {
      // The part listener hears about every part in the window, but only this editor's own closing
      // detaches the map listeners.
      if (part == this) {
         for (IObservableMap map : observableMaps) {
            map.removeMapChangeListener(this);
         }
      }

      super.partClosed(part);
   }

   private void setInput() {
      // The viewer's input is the observable list of the model's root-call feature.
      IEMFListProperty attributes = EMFProperties.list(CompositionPackage.Literals.CP_TEST_CASE_COMPOSITION_CTO__ROOT_CALL);
      IObservableList observe = attributes.observe(model);
      // selectionChanged calls this on every browser selection; the viewer is reset only when the
      // new list does not compare equal to the current input.
      if (!Objects.equals(observe, treeViewer.getInput()))
         treeViewer.setInput(observe);
   }

   private Tree createTree(Composite parent) {
      // Its comparer matches tree items by id or call path instead of identity.
      treeViewer = new ComposerEditorTreeViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

      Tree newTree = treeViewer.getTree();

      newTree.setHeaderVisible(false);
      newTree.setLinesVisible(false);
      newTree.setData("name", "compositionTree");

      // Binding must precede setInput, because the content provider is set here.
      bind(treeViewer);

      hookContextMenu(treeViewer);

      treeViewer.getTree().pack();

      return newTree;
   }

   private void bind(BaseTypedIdTreeViewer viewer) {
      IEMFValueProperty paramsetProp = EMFProperties.value(CompositionPackage.Literals.CP_COMPOSED_CALL_TO__ASSIGNED_PARAMETER_SET);
      IEMFValueProperty testflowProp = EMFProperties.value(CompositionPackage.Literals.CP_COMPOSED_CALL_TO__CALLED);

      // The order fixes the map indexes: index 0 holds the parameter set and index 1 the called
      // flow.
      IValueProperty[] labelProperties = new IValueProperty[] { paramsetProp, testflowProp };

      // The advisor treats every composed call as possibly having children; the factory supplies
      // the child lists.
      ObservableListTreeContentProvider contentProvider = new ObservableListTreeContentProvider(new ComposerTreeFactory(),
            new ComposerTreeStructureAdvisor());
      viewer.setContentProvider(contentProvider);

      IObservableSet set = contentProvider.getKnownElements();
      // Each known element gets one entry per property, so label maps follow elements as they
      // enter and leave the tree.
      observableMaps = Properties.observeEach(set, labelProperties);
      viewer.setLabelProvider(new ComposerEditorTreeLabelProvider(observableMaps));
   }

   @Override
   public void selectionChanged(IWorkbenchPart part, ISelection sel) {
      setInput();
   }

   @Override
   public String getContributorId() {
      return "de.vw.exam.client.properties.browsercontribution";
   }

   @SuppressWarnings("rawtypes")
   @Override
   public Object getAdapter(Class adapter) {
      // Each request builds a new tabbed property page, contributed under getContributorId.
      if (adapter == IPropertySheetPage.class)
         return new ExamTabbedPropertySheetPage(this);

      return super.getAdapter(adapter);
   }

   @Override
   public void handleMapChange(MapChangeEvent event) {
      // Any map change sets the dirty flag, without comparing old and new values.
      setDirty();
   }

   /**
    * Moves focus to the tree and selects the first call found by depth-first search that requires
    * a parameter set but has none; if no such call exists, nothing happens.
    */
   public void selectNextParamRequired() {
      CPComposedCallTO next = getNextCallToSelect(model.getRootCall());

      if (next != null) {
         setFocus();
         treeViewer.setSelection(new StructuredSelection(next), true);
      }
   }

   @Override
   public String getPreferredPerspectiveId() {
      return "perspective.composer.nonRestricted";
   }

   @Override
   protected void saveContents(IProgressMonitor monitor) throws ExamException, RemoteException {
      // A read-only composition is only logged; the dirty flag stays set.
      if (!model.isWritable()) {
         Log.logger(this).error("Composition is read-only. Cannot save. ");
         return;
      }
      ExamServer server = ExamServerRepo.INSTANCE.get();
      // With no server, or a disconnected one, saving does nothing and the editor stays dirty.
      if (server != null && server.isConnected()) {
         try {
            // ensure context is current
            CPTestCaseCompositionCTO cto = (CPTestCaseCompositionCTO)context.getContextResident();
            CPComposedCallTO called = cto.getRootCall();

            // The pool is built from the context's resident composition; the finally block resets
            // the resident to model.
            fillElementsPool(called);

            // Sends the model with the pool; the returned lock object updates the locking status.
            LockedObjectTO rval = server.composition().save(model,
                  context.getContainedElementsPool());
            updateModelLockingStatus(rval);

            // Cleared only when save returns normally; if it throws, this is skipped and the
            // finally block still runs.
            dirty = false;
            firePropertyChange(IEditorPart.PROP_DIRTY);
         } finally {
            // The resident is restored to model even when the save throws.
            context.setContextResident(model);
         }
      }
   }

   /**
    * Preorder walk of the call tree that ends at null calls. Each parameter set gets a proxy URI
    * before it is added, while test flows are added as they are. Example: a root whose two child
    * calls each hold a set and a flow adds up to six elements.
    */
   protected void fillElementsPool(CPComposedCallTO called) {
      if (called != null) {
         ParameterSetTO ps = called.getAssignedParameterSet();
         if (ps != null) {
            ExamProxy.setProxyURI(ps);
            context.add(ps);
         }

         ComposableTestFlowTO tf = called.getReferredTestFlow();
         if (tf != null)
            context.add(tf);

         for (CPComposedCallTO subCalled : called.getCalled()) {
            fillElementsPool(subCalled);
         }
      }
   }

   @Override
   public void setFocus() {
      // Focus goes to the tree widget itself, which selectNextParamRequired relies on before
      // selecting.
      treeViewer.getTree().setFocus();
   }

   @Override
   public void dispose() {
      // Removes the listeners added in createControl and init.
      getEditorSite().getWorkbenchWindow().getPartService().removePartListener(this);
      getEditorSite().getPage().removeSelectionListener("view.composer.compositionBrowser.nonRestricted", this);

      store.removePropertyChangeListener(this);

      super.dispose();
   }

   @Override
   public ModelElementTO getLinkedElement() {
      // The root call's test flow is the linked element; without a root call, the base class
      // decides.
      if (model.getRootCall() != null) {
         return model.getRootCall().getReferredTestFlow();
      } else {
         return super.getLinkedElement();
      }
   }

   /**
    * Depth-first, with a parent checked before its children and children in list order. Example:
    * root R needs no set, its children are A (set assigned) and B (required, none), and A has a
    * child A1 (required, none). The search returns A1, because A's subtree is searched before B.
    */
   private static CPComposedCallTO getNextCallToSelect(CPComposedCallTO call) {
      if (call == null)
         return null;
      if (call.getAssignedParameterSet() == null && call.isParamRequired())
         return call;
      CPComposedCallTO result;
      for (CPComposedCallTO next : call.getCalled()) {
         result = getNextCallToSelect(next);
         if (result != null)
            return result;
      }

      return null;
   }

   @Override
   protected String getElementType() {
      // The type label is the English text of TEST_COMPOSITION.
      return EnumPresentationUtil.getEnglishText(ElementKind.TEST_COMPOSITION);
   }
}
