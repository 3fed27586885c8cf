/* Stand-in for the host client's editor of one server element: the subclass loads its context and
 * model in init, builds its controls in createControl and writes in saveContents. The editor holds the
 * server's lock on its element while open and is writable only with the lock on a writable element. */
package de.vw.exam.client.common.editor;

import de.vw.exam.client.common.editor.lock.ILockingEditor;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.rmi.RemoteException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class AbstractExamEditor<T> extends EditorPart implements ILockingEditor, IPartListener,
        IPropertyChangeListener {

    protected RefContextTO context;
    protected T model;
    protected boolean dirty;
    private LockedObjectTO lock;

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        setInput(input);
        setPartName(input.getName());
        setTitleToolTip(getElementType() + " " + input.getToolTipText());
    }

    @Override
    public void createPartControl(Composite parent) {
        createControl(parent);
    }

    public abstract void createControl(Composite parent);

    protected abstract void saveContents(IProgressMonitor monitor) throws ExamException, RemoteException;

    /** The kind of element edited, as the user reads it. */
    protected abstract String getElementType();

    /** The perspective the editor works best in. */
    public String getPreferredPerspectiveId() {
        return null;
    }

    /** The element a browser linked with this editor shows. */
    public ModelElementTO getLinkedElement() {
        return model instanceof ModelElementTO ? (ModelElementTO) model : null;
    }

    /** Takes the server's lock on the context's element. */
    protected void getLocks() {
        updateModelLockingStatus(ExamServerRepo.INSTANCE.get().lock(context.getContextResident().getId()));
    }

    protected void updateModelLockingStatus(LockedObjectTO lockedObject) {
        this.lock = lockedObject;
    }

    @Override
    public boolean isWritable() {
        return lock != null && lock.isLockedByMe() && context.getContextResident().isWritable();
    }

    protected void setDirty() {
        dirty = true;
        firePropertyChange(PROP_DIRTY);
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        try {
            saveContents(monitor);
        } catch (ExamException | RemoteException e) {
            Log.logger(this).error("Could not save. " + e.getMessage(), e);
        }
    }

    @Override
    public void doSaveAs() {
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    /** Gives the viewer a context menu registered under the editor's id. */
    protected void hookContextMenu(StructuredViewer viewer) {
        MenuManager menuManager = new MenuManager();
        menuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
        viewer.getControl().setMenu(menuManager.createContextMenu(viewer.getControl()));
        getEditorSite().registerContextMenu(menuManager, viewer, false);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
    }

    @Override
    public void partActivated(IWorkbenchPart part) {
    }

    @Override
    public void partBroughtToTop(IWorkbenchPart part) {
    }

    @Override
    public void partClosed(IWorkbenchPart part) {
    }

    @Override
    public void partDeactivated(IWorkbenchPart part) {
    }

    @Override
    public void partOpened(IWorkbenchPart part) {
    }

    @Override
    public void dispose() {
        if (lock != null && lock.isLockedByMe()) {
            ExamServerRepo.INSTANCE.get().unlock(context.getContextResident().getId());
        }
        super.dispose();
    }
}
