/*
 * Shows and edits the test flow and parameter set assigned to a composition's details, as two
 * read-only link texts with Remove and Select buttons in a three-column form. Select opens
 * EditComposistionDetailsWizard with this section, and Remove calls setContent(null, null).
 * setContent changes only the current fields and texts, then passes selButton to
 * handlePropertyChanged. synchWidgetsToModel writes a value back into properties only when its id
 * differs from the id recorded at the last load or write. synchModelToWidgets loads both values
 * and records those ids, and synchNullToWidgets resets everything to null.
 */
package de.vw.exam.client.design.composer.properties;

import de.vw.exam.client.common.properties.pages.AbstractDetailsPropertySection;
import de.vw.exam.client.common.ui.id.text.PropertyStyleTypedIdStyledText;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.design.composer.wizard.EditComposistionDetailsWizard;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.base.devel.TestFlowTOFactory;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.properties.CompositionDetailsPropertiesTO;
import de.vw.exam.shared.ws1.types.devel.NameUtil;

import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class CompositionDetailsPropertySection extends AbstractDetailsPropertySection<CompositionDetailsPropertiesTO> {
    
    /**
     * Selection currently shown in the widgets, which can differ from properties until
     * synchWidgetsToModel runs.
     */
    private ComposableTestFlowTO currentTF;
    private ParameterSetTO currentPS;
    /**
     * Id of the test flow last loaded from or written to properties, used as the baseline for
     * change detection; null means no test flow.
     */
    private String tfIdAtBegin;
    private String psIdAtBegin;
    private PropertyStyleTypedIdStyledText tfText;
    private PropertyStyleTypedIdStyledText psText;
    private Button selButton;
    private Button delButton;
    
    @Override
    protected int getSectionCompositeNumColumns() {
        // Three columns fit a label plus a text spanning two columns, and the button row of an
        // empty filler label plus two buttons.
        return 3;
    }
    
    @Override
    protected void createSectionCompositeControls(Composite parent, TabbedPropertySheetWidgetFactory factory) {
        Label label;
        GridData gd;
        
        label = factory.createLabel(parent, "TestFlow:");
        gd = new GridData(SWT.FILL, SWT.FILL, false, false);
        label.setLayoutData(gd);
        
        tfText = new PropertyStyleTypedIdStyledText(parent, SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.FILL, true, false);
        // Spanning two columns makes the text fill the rest of its three-column row.
        gd.horizontalSpan = 2;
        tfText.setLayoutData(gd);
        
        label = factory.createLabel(parent, "ParameterSet:");
        gd = new GridData(SWT.FILL, SWT.FILL, false, false);
        label.setLayoutData(gd);
        
        psText = new PropertyStyleTypedIdStyledText(parent, SWT.READ_ONLY);
        gd = new GridData(SWT.FILL, SWT.FILL, true, false);
        gd.horizontalSpan = 2;
        psText.setLayoutData(gd);
        
        // Empty filler label takes the first column so the buttons sit under the texts.
        factory.createLabel(parent, "");
        
        delButton = factory.createButton(parent, "&Remove", SWT.NONE);
        gd = new GridData(SWT.NONE, SWT.NONE, false, false);
        delButton.setLayoutData(gd);
        delButton.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(SelectionEvent e) {
                // A null test flow also clears the parameter set, so both are removed.
                setContent(null, null);
            }
        });
        
        selButton = factory.createButton(parent, "&Select", SWT.NONE);
        gd = new GridData(SWT.NONE, SWT.NONE, false, false);
        selButton.setLayoutData(gd);
        selButton.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The wizard receives this section so it can call setContent with the chosen
                // values.
                EditComposistionDetailsWizard.open(CompositionDetailsPropertySection.this);
            }
        });
    }
    
    @Override
    protected String getFormTitle() {
        return "Composition";
    }
    
    @Override
    protected ExamImageDescriptor getFormImageDescriptor() {
        return ImageConstants.COMPOSITION;
    }
    
    @Override
    protected void enableDisableControls(boolean readOnly) {
        selButton.setEnabled(!readOnly);
        delButton.setEnabled(!readOnly);
    }
    
    @Override
    protected boolean synchWidgetsToModel(Widget trigger) {
        // Example: the model holds test flow id "a" and the user selects "b"; "a" differs from
        // "b", so the baseline becomes "b", properties receive the converted test flow and the
        // method returns true. Only ids are compared, so a different object with the same id is
        // not written.
        boolean changed = false;
        
        String currentTFId = currentTF == null ? null : currentTF.getId();
        if (!Objects.equals(tfIdAtBegin, currentTFId)) {
            // The baseline moves before the write, so a second call without a new selection
            // reports no change.
            tfIdAtBegin = currentTFId;
            properties.setTestFlow(convertTF());
            changed = true;
        }
        
        String currentPSId = currentPS == null ? null : currentPS.getId();
        if (!Objects.equals(psIdAtBegin, currentPSId)) {
            psIdAtBegin = currentPSId;
            properties.setParameterSet(convertPS());
            changed = true;
        }
        
        return changed;
    }
    
    @Override
    protected void synchModelToWidgets() {
        currentTF = properties.getTestFlow();
        // Recording the loaded ids means the next synchWidgetsToModel returns false unless the
        // user picks something else.
        tfIdAtBegin = currentTF == null ? null : currentTF.getId();
        tfText.setDisplayText(TypedIdUtil.createElementLink(currentTF));
        
        currentPS = properties.getParameterSet();
        psIdAtBegin = currentPS == null ? null : currentPS.getId();
        psText.setDisplayText(TypedIdUtil.createElementLink(currentPS));
    }
    
    @Override
    protected void synchNullToWidgets() {
        currentTF = null;
        tfIdAtBegin = null;
        // The cast selects the String overload of setDisplayText.
        tfText.setDisplayText((String)null);
        
        currentPS = null;
        psIdAtBegin = null;
        psText.setDisplayText((String)null);
    }
    
    private ParameterSetTO convertPS() {
        // Only values that are also BrowserElementTO are copied into a fresh ParameterSetTO with
        // icon stereotype id, id, copied name, type and visibility; any other value, including
        // null, is returned as it is.
        if (currentPS instanceof BrowserElementTO) {
            ParameterSetTO ps = BaseMeta.FACTORY.createParameterSetTO();
            ps.setIconStereotypeId(currentPS.getIconStereotypeId());
            ps.setId(currentPS.getId());
            ps.setName(NameUtil.copy(currentPS.getName()));
            ps.setType(currentPS.getType());
            ps.setVisible(currentPS.isVisible());
            return ps;
        }
        return currentPS;
    }
    
    private ComposableTestFlowTO convertTF() {
        if (currentTF instanceof BrowserElementTO) {
            // The factory builds the test flow for the source's type, and the type is set once
            // more below along with the other copied fields.
            ComposableTestFlowTO tf = TestFlowTOFactory.createComposable(currentTF.getType());
            tf.setIconStereotypeId(currentTF.getIconStereotypeId());
            tf.setId(currentTF.getId());
            tf.setName(NameUtil.copy(currentTF.getName()));
            tf.setType(currentTF.getType());
            tf.setVisible(currentTF.isVisible());
            return tf;
        }
        return currentTF;
    }
    
    
    /**
     * Set new composable test flow and parameter set. Convenience method for
     * use with {@link EditComposistionDetailsWizard}.
     * 
     * @param tf may be <code>null</code>, which clears test flow and parameter set
     * @param ps may be <code>null</code>
     */
    public void setContent(ComposableTestFlowTO tf, ParameterSetTO ps) {
        // A null test flow clears the parameter set as well, whatever ps holds.
        if (tf == null) {
            this.currentTF = tf;
            this.tfText.setDisplayText((String)null);
            this.currentPS = null;
            this.psText.setDisplayText((String)null);
        } else {
            this.currentTF = tf;
            this.tfText.setDisplayText(TypedIdUtil.createElementLink(tf));
            
            if (ps == null) {
                this.currentPS = null;
                this.psText.setDisplayText((String)null);
            } else {
                this.currentPS = ps;
                this.psText.setDisplayText(TypedIdUtil.createElementLink(ps));
            }
        }
        
        // selButton is passed as the trigger for both Remove and Select.
        handlePropertyChanged(selButton);
    }
}
