/*
 * Builds the patch description form: a header row with a name field and type, open-mode and
 * close-mode combo boxes, above a type-specific panel that starts as a NoteTypePanel. The
 * constructor builds the widgets, creates a PatchDetailController bound to this panel, lets it
 * preload the combo boxes and only then registers listeners. After that, each key release in the
 * name field and each selection change in a combo box is handed to that controller. The getters
 * expose each widget, and releaseEvents removes exactly the listeners attachEvents adds.
 */
package alviRix.ui.patch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;

import alviRix.ui.ComboBoxItems;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTextField;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.components.renderer.OpenCloseComboBoxRenderer;
import alviRix.ui.patch.common.BaseTypePanel;
import alviRix.ui.patch.note.NoteTypePanel;

/**
 * Represente le panneau contenant les details d'un patch<br>
 * Contient un BaseTypePanel qui est remplace (via PatchTypePanelFactory)<br>
 * en fonction du type de patch<br>
 *
 */
public class PatchDetailPanel extends LhrcPanel implements ItemListener {

    /* ITEMS */
    private LhrcTextField patchNameTextField;
    private LhrcLabel patchNameLabel;
    private LhrcLabel openModeLabel;
    private LhrcLabel closeModeLabel;
    private LhrcLabel typeLabel;

    /**
     * None of the three combo boxes receives items in init; the constructor leaves filling them to
     * the controller.
     */
    private LhrcComboBox<ComboBoxItems.Item> typeComboBox;
    private LhrcComboBox<ComboBoxItems.Item> openModeComboBox;
    private LhrcComboBox<ComboBoxItems.Item> closeModeComboBox;

    /* PANEL */
    private BaseTypePanel baseTypePanel;

    /**
     * Created in the constructor after init, so it is still null while init runs and must not be
     * used there.
     */
    private PatchDetailController controler;

    /**
     * Constructeur
     */
    public PatchDetailPanel() {
        super(585, 529);

        // init must run before the controller is built, because PatchDetailController receives
        // this panel and the widgets only exist once init has created them.
        init();

        // Initialisation du controleur
        controler = new PatchDetailController(this);

        controler.preLoadComboBoxesItems();

        // Listeners are attached only after the items are preloaded, so selection changes caused
        // by filling the combo boxes never reach itemStateChanged. textFieldKeyAdapter is already
        // set here, because field initializers run before the constructor body even though the
        // field is declared at the end of the class.
        attachEvents();
    }

    /**
     * initialise tous les elements de l'interface
     */
    private void init() {
        setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.patch.panels.patch_description.name")));

        // Patch Name
        patchNameLabel = new LhrcLabel(localeManager.getString("mainframe.tabs.patch.panels.patch_description.labels.patch_name"));
        patchNameTextField = new LhrcTextField(102, 20);
        patchNameTextField.setColumns(10);

        // Patch Type
        typeLabel = new LhrcLabel(localeManager.getString("mainframe.tabs.patch.panels.patch_description.labels.type"));        
        typeComboBox = new LhrcComboBox<ComboBoxItems.Item>(64, 20);

        // Open mode
        openModeLabel = new LhrcLabel(localeManager.getString("mainframe.tabs.patch.panels.patch_description.labels.open_mode")); 
        openModeComboBox = new LhrcComboBox<ComboBoxItems.Item>(65, 20);
        // Both mode combo boxes use the same renderer type for their items, while the type combo
        // box keeps the default renderer.
        openModeComboBox.setRenderer(new OpenCloseComboBoxRenderer());

        // Close mode
        closeModeLabel = new LhrcLabel(localeManager.getString("mainframe.tabs.patch.panels.patch_description.labels.close_mode"));
        closeModeComboBox = new LhrcComboBox<ComboBoxItems.Item>(65, 20);
        closeModeComboBox.setRenderer(new OpenCloseComboBoxRenderer());

        //  base type panel
        baseTypePanel = new NoteTypePanel();

        // Layout
        GroupLayout gl_patchDetailedPanel = new GroupLayout(this);
        // Horizontally, the eight header widgets sit in one sequential row with fixed gaps (5
        // before the first label, 3 between a label and its field, 12 or 13 between pairs), and
        // baseTypePanel occupies the same leading column below.
        gl_patchDetailedPanel.setHorizontalGroup(gl_patchDetailedPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_patchDetailedPanel.createSequentialGroup().addGap(5).addComponent(patchNameLabel).addGap(3).addComponent(patchNameTextField).addGap(13).addComponent(typeLabel).addGap(3).addComponent(typeComboBox).addGap(12).addComponent(openModeLabel).addGap(3).addComponent(openModeComboBox).addGap(13).addComponent(closeModeLabel).addGap(3).addComponent(closeModeComboBox)).addComponent(baseTypePanel));
        // Vertically, the header widgets share a baseline after a 5-pixel top gap, and
        // baseTypePanel follows 5 pixels lower; GroupLayout needs each component in both the
        // horizontal and the vertical group, so adding a widget means editing both lines.
        gl_patchDetailedPanel.setVerticalGroup(gl_patchDetailedPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_patchDetailedPanel.createSequentialGroup().addGap(5).addGroup(gl_patchDetailedPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(patchNameLabel).addComponent(patchNameTextField).addComponent(typeLabel).addComponent(typeComboBox).addComponent(openModeLabel).addComponent(openModeComboBox).addComponent(closeModeLabel).addComponent(closeModeComboBox)).addGap(5).addComponent(baseTypePanel)));
        setLayout(gl_patchDetailedPanel);
    }

    /**
     * Attache les evenements pour l'ensemble des composants
     */
    public void attachEvents() {
        // Calls should alternate with releaseEvents: calling this twice registers each listener
        // twice, and each event then reaches the controller twice.
        patchNameTextField.addKeyListener(textFieldKeyAdapter);
        typeComboBox.addItemListener(this);
        openModeComboBox.addItemListener(this);
        closeModeComboBox.addItemListener(this);
    }

    public void releaseEvents() {
        // Removal works because the same textFieldKeyAdapter instance and this panel are passed as
        // were added in attachEvents.
        patchNameTextField.removeKeyListener(textFieldKeyAdapter);
        typeComboBox.removeItemListener(this);
        openModeComboBox.removeItemListener(this);
        closeModeComboBox.removeItemListener(this);
    }

    /**
     * @return le controler
     */
    public PatchDetailController getControler() {
        return controler;
    }

    /**
     * @return typeComboBox
     */
    public LhrcComboBox<ComboBoxItems.Item> getTypeComboBox() {
        return typeComboBox;
    }

    /**
     * @return patchNameTextField
     */
    public LhrcTextField getPatchNameTextField() {
        return patchNameTextField;
    }

    /**
     * @return openModeComboBox
     */
    public LhrcComboBox<ComboBoxItems.Item> getOpenModeComboBox() {
        return openModeComboBox;
    }

    /**
     * @return closeModeComboBox
     */
    public LhrcComboBox<ComboBoxItems.Item> getCloseModeComboBox() {
        return closeModeComboBox;
    }

    /**
     * @return baseTypePanel
     */
    public BaseTypePanel getBaseTypePanel() {
        return baseTypePanel;
    }

    /**
     * @param panel
     */
    public void setBaseTypePanel(BaseTypePanel panel) {
        // Only replaces the stored reference; the GroupLayout set up in init is not changed here.
        this.baseTypePanel = panel;
    }

    /**
     * Change la visibilite
     * 
     * @param visible
     */
    public void setVisibleOpenMode(boolean visible) {
        // Label and combo box are shown or hidden together, so this call keeps the pair in step.
        openModeLabel.setVisible(visible);
        openModeComboBox.setVisible(visible);
    }

    /**
     * Change la visibilite
     * 
     * @param visible
     */
    public void setVisibleCloseMode(boolean visible) {
        closeModeLabel.setVisible(visible);
        closeModeComboBox.setVisible(visible);
    }

    
    @Override
	public void itemStateChanged(ItemEvent e) {

        // Swing combo boxes fire DESELECTED for the old item before SELECTED for the new one, so
        // the previous value is recorded first; switching the type combo box from one item to
        // another calls setPreviousPatchType, then changePatchTypeAndUpdateModel. This branch runs
        // for all three combo boxes, not only the type one.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            getControler().setPreviousPatchType(e);
        }

        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Only a type change switches the patch type; a new open or close mode just updates
            // the model.
            if (e.getSource().equals(typeComboBox)) {
                getControler().changePatchTypeAndUpdateModel();
            } else {
                getControler().updateModel();
            }
        }
	}


    private KeyAdapter textFieldKeyAdapter = new KeyAdapter() {

        // Fires on every key release, including keys that leave the text unchanged such as arrows
        // or Shift, so the patch list is refreshed for each of them.
        public void keyReleased(KeyEvent e) {
            getControler().updatePatchList();
        }

    };
}
