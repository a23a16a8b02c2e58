package alviRix.ui.patch;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JTextField;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.patch.common.BaseTypeController;
import alviRix.ui.patch.common.BaseTypePanel;
import alviRix.ui.patch.note.NoteTypePanel;
import alviRix.ui.patch.pattern.PatternTypePanel;
import alviRix.ui.patch.playback.PlaybackTypePanel;

/**
 * Controler specifique pour le panneau PatchDetail<br>
 * <br>
 * PatchesController --> PatchDetailController --> BaseTypeController
 */
public class PatchDetailController extends BaseController {

    private PatchesController patchesControler;

    /**
     * This runs after super(component) returns and before the constructor body, so the panel is
     * already set when initBaseTypeControler() uses it.
     */
    private PatchDetailPanel patchDetailPanel = (PatchDetailPanel) getPanel();

    private BaseTypeController baseTypeControler;

    /**
     * This is restored to the type combo box when the user declines a type change.
     */
    private Object previousPatchType;

    /**
     * Constructeur
     */
    public PatchDetailController(Component component) {
        super(component);
        // The type-specific controller needs a back-reference to this controller.
        initBaseTypeControler();
    }

    // ---------------------------------------------------------------------------------------
    // Controlers
    // ---------------------------------------------------------------------------------------

    private void initBaseTypeControler() {
        // The controller belongs to the current type panel, so this must run again every time that
        // panel is replaced.
        baseTypeControler = patchDetailPanel.getBaseTypePanel().getControler();
        baseTypeControler.setPatchDetailControler(this);
    }

    /**
     * Initialise la reference sur le controler parent (PatchesControler)<br>
     * 
     * @param controler
     */
    public void setPatchesControler(PatchesController controler) {
        patchesControler = controler;
    }

    /**
     * @return patchesControler
     */
    public PatchesController getPatchesControler() {
        return patchesControler;
    }

    /**
     * @return baseTypeControler
     */
    public BaseTypeController getBaseTypeControler() {
        return baseTypeControler;
    }

    // ---------------------------------------------------------------------------------------
    // Gestion des evenements
    // ---------------------------------------------------------------------------------------

    /**
     * Permet de precharger les items dans les combobox
     */ 
    public void preLoadComboBoxesItems() {
        ComboBoxItems cbItemsInstance = ComboBoxItems.getInstance();

        // Each combo box gets its own model, so the open and close selections stay independent.
        patchDetailPanel.getTypeComboBox().setModel(new DefaultComboBoxModel<>(cbItemsInstance.getPatchTypeItems()));
        patchDetailPanel.getOpenModeComboBox().setModel(new DefaultComboBoxModel<>(cbItemsInstance.getOpenCloseModeTypeItems()));
        patchDetailPanel.getCloseModeComboBox().setModel(new DefaultComboBoxModel<>(cbItemsInstance.getOpenCloseModeTypeItems()));
    }

    /**
     * Met a jour l'interface depuis le model
     */
    public void updateView() {
        ComboBoxItems cbItemsInstance = ComboBoxItems.getInstance();
        // This assumes a patch is selected. PatchesController.updateView() returns early when none
        // is.
        Patch patch = patchesControler.getSelectedPatch();

        // Detache les evenements
        patchDetailPanel.releaseEvents();

        // Parametre du patch:
        patchDetailPanel.getPatchNameTextField().setText(patch.getName());
        cbItemsInstance.selectComboBoxItem(patchDetailPanel.getTypeComboBox(), patch.getType());
        cbItemsInstance.selectComboBoxItem(patchDetailPanel.getOpenModeComboBox(), patch.getOpenMode());
        cbItemsInstance.selectComboBoxItem(patchDetailPanel.getCloseModeComboBox(), patch.getCloseMode());

        // Remplace le contenu des patchs si c'est un autre type demande
        BaseTypePanel baseTypePanel = patchDetailPanel.getBaseTypePanel();
        // Without a current type panel nothing is replaced, and the existing controller is
        // refreshed.
        if (baseTypePanel != null) {
            // Sauvegarde les bounds non pris en compte par le getLayout
            Rectangle bounds = baseTypePanel.getBounds();

            // Construit le nouveau
            baseTypePanel = PatchTypePanelFactory.instance.build(patch);

            // Parameters NOTES
            if (baseTypePanel instanceof NoteTypePanel) {
                // Only pattern patches keep a groove box configuration, so switching to another
                // type drops it.
                patch.removeGrooveBoxConfiguration();

                patchDetailPanel.setVisibleOpenMode(true);
                patchDetailPanel.setVisibleCloseMode(true);
            }
            // Parameters PATTERN
            else if (baseTypePanel instanceof PatternTypePanel) {
                patch.addGrooveBoxConfiguration();

                patchDetailPanel.setVisibleOpenMode(true);
                patchDetailPanel.setVisibleCloseMode(true);
            }
            // Parameters PLAYBACK
            else if (baseTypePanel instanceof PlaybackTypePanel) {
                patch.removeGrooveBoxConfiguration();

                // Playback patches have no open or close mode, so both are hidden. A panel of any
                // other type leaves visibility unchanged.
                patchDetailPanel.setVisibleOpenMode(false);
                patchDetailPanel.setVisibleCloseMode(false);
            }

            // Positionne les bounds (pour le resizing/replace)
            baseTypePanel.setBounds(bounds);

            // Remplace et met a jour
            GroupLayout gl = (GroupLayout) patchDetailPanel.getLayout();
            // The old panel must still be registered when it is replaced, so setBaseTypePanel()
            // has to come after this.
            gl.replace(patchDetailPanel.getBaseTypePanel(), baseTypePanel);
            patchDetailPanel.setBaseTypePanel(baseTypePanel);

            // The layout must be validated, or the new panel is not sized or shown.
            patchDetailPanel.validate();

            // Associe le controler a ce nouveau panel
            initBaseTypeControler();
        }

        // Met a jour les parameters
        baseTypeControler.updateView();

        // Active les evenements
        patchDetailPanel.attachEvents();
    }

    /**
     * Met a jour le model
     */
    public void updateModel() {
        // Met a jour les modifications dans le patch courant
        patchesControler.updateModel();
    }

    /**
     * Change le type de patch et met a jour le model en cas d'acceptation<br>
     * <br>
     * Remet les valeurs par defaut
     */
    public void changePatchTypeAndUpdateModel() {
        int dialogResult = MessageDialog.showYesNoQuestion(localeManager.getString("dialogs.messages.changing_patch_type_warning"));
        // On refusal the old type is put back with events detached, so restoring it does not ask
        // the question again.
        if (dialogResult == MessageDialog.YES) {

            // Met a jour le patch courant
            Patch patch = patchesControler.getSelectedPatch();
            patch.setDefaultMidiValues();
            patch.setDefaultVisualEffectsValues();
            patch.setNumberOfLaserBeams(Constantes.DEFAULT_NUMBER_OF_LASER_BEAM);
            // This writes the newly chosen type from the combo box into the patch before
            // updateView() builds the panel for that type.
            updateModel();

            // Recharge les donnees du panel courant
            updateView();
        } else {
            // Detache les evenements
            patchDetailPanel.releaseEvents();

            // Remet la selection precedente
            patchDetailPanel.getTypeComboBox().setSelectedItem(previousPatchType);

            // Active les evenements
            patchDetailPanel.attachEvents();
        }
    }

    /**
     * Met a jour le patch dans le model<br>
     * <br>
     * Met a jour le titre du patch selectionne dans la liste
     */
    public void updatePatchList() {
        JTextField textField = patchDetailPanel.getPatchNameTextField();
        String patchName = textField.getText();

        // Verifie que le nom du patch ne depasse pas les 13 caracteres
        if (patchName.length() > Constantes.PATCH_NAME_MAX_LENGTH) {
            MessageDialog.showWarning(localeManager.getString("dialogs.messages.patch_nb_characters_name_limit", Integer.valueOf(Constantes.PATCH_NAME_MAX_LENGTH)));
            // Only the first PATCH_NAME_MAX_LENGTH characters are kept, and updateModel() then
            // stores the shortened name. With a limit of 13, a 16-character name loses its last 3.
            textField.setText(patchName.substring(0, Constantes.PATCH_NAME_MAX_LENGTH));
        }

        // Met a jour le patch dans le model
        updateModel();

        // Met a jour la liste des patchs
        updatePatchListUI();
    }

    /**
     * Met a jour l'interface pour la liste des patchs
     */
    private void updatePatchListUI() {
        patchesControler.updatePatchListUI();
    }

    /**
     * Memorise le type de patch avant changement<br>
     * <br>
     * Utilise lorsque l'utilisateur refuse le changement de patch
     * 
     * @param e
     */
    public void setPreviousPatchType(ItemEvent e) {
        // For a DESELECTED event the item is the type that was just left. For a SELECTED event it
        // is the new type, so only deselection should reach this.
        previousPatchType = e.getItem();
    }
}
