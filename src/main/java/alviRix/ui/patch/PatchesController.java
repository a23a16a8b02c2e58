package alviRix.ui.patch;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.instruments.MidiInstrument;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.dialog.CloneObjectDialog;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.dialog.patchesViewer.PatchesViewerDialog;
import alviRix.ui.playlist.PlayListsController;

/**
 * Controler pour PatchesPanel<br>
 * <br>
 * PatchesControler --> PatchDetailControler --> BaseTypeControler<br>
 */
public class PatchesController extends BaseController {
    /**
     * This assumes the component's panel is a PatchesPanel.
     */
    private PatchesPanel panel = (PatchesPanel) getPanel();

    private PlayListsController playListsControler;

    private PatchesViewerDialog patchesViewerDialog;

    /**
     * Constructeur
     */
    public PatchesController(Component component) {
        super(component);
    }

    // ---------------------------------------------------------------------------------------
    // Gestion des evenements
    // ---------------------------------------------------------------------------------------

    /**
     * Copie le patch courant vers un autre
     */
    public void copyPatch() {
        // Patch selectionne dans la liste
        Patch selectedPatch = getSelectedPatch();
        // Aucun patch selectionne
        if (selectedPatch == null)
            return;

        // A disabled patch cannot be a copy source.
        if (!selectedPatch.isEnabled()) {
            MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_copy_disabled_patch"));
        } else {
            // Liste des patchs pouvant recevoir une copie
            ArrayList<Patch> disabledPatches = getDisabledPatches();
            // A copy can only go into a disabled slot. When every slot is in use, no dialog is
            // shown.
            if (disabledPatches.size() == 0) {
                MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_copy_patch_all_patch_used"));
                return;
            }

            // Dialog permettant de copier le patch vers un autre
            CloneObjectDialog dlg = new CloneObjectDialog(selectedPatch);

            // Parametre le dlg
            dlg.getControler().setDisabledObjects(getDisabledPatches());
            // The dialog writes the copy directly into the list model shared with the panel.
            dlg.getControler().setModelToUpdate(panel.getPatchList().getModel());
            dlg.getControler().setPatchesControler(this);

            // Affiche le dlg
            dlg.setVisible(true);
        }
    }

    /**
     * @return une liste des patchs desactives
     */
    private ArrayList<Patch> getDisabledPatches() {
        ArrayList<Patch> disabledPatches = new ArrayList<Patch>();
        Patch patch;
        PatchListModel model = ((PatchListModel) panel.getPatchList().getModel());

        // Recupere la liste des patchs desactives
        for (int i = 0; i < Constantes.MAX_NUMBER_OF_PATCH; i++) {
            // This assumes the model holds at least MAX_NUMBER_OF_PATCH entries and that none is
            // null. Results keep slot order.
            patch = (Patch) model.getElementAt(i);
            if (!patch.isEnabled()) {
                disabledPatches.add(patch);
            }
        }

        return disabledPatches;
    }

    /**
     * Efface le patch courant<br>
     * <br>
     * On ne peut pas effacer un patch utilise dans une playlist
     */
    public void erasePatch() {
        // Patch selectionne dans la liste
        Patch oldPatch = getSelectedPatch();
        // Aucun patch selectionne
        if (oldPatch == null)
            return;

        // Verifie que le patch ne fait pas parti d'une playlist
        String msg = playListsControler.getErasePatchFromPlayListsMessage(oldPatch);

        // Patch deja desactive ?
        if (!oldPatch.isEnabled()) {
            MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_erase_disabled_patch"));
        } else if (msg.length() > 0) {
            // A non-empty message means the patch is used in a playlist, so it is not erased.
            // playListsControler must be set before this is called.
            MessageDialog.showWarning(msg); // dialog de message

        } else {
            int dialogResult = MessageDialog.showYesNoQuestion(localeManager.getString("dialogs.messages.erase_selected_patch"));

            if (dialogResult == MessageDialog.YES) {
                Patch patch = new Patch();
                // Patch numbers start at 1, so patch 5 goes to model index 4. The empty patch
                // keeps the same slot number.
                patch.setNumero(oldPatch.getNumero());

                PatchListModel model = ((PatchListModel) panel.getPatchList().getModel());

                // Detache les evenements
                panel.releaseEvents();

                // Remplace le patch dans la liste
                model.setElementAt(patch.getNumero() - 1, patch);

                // Met a jour le viewer
                updatePatchesViewer();

                // Active les evenements
                panel.attachEvents();

                // Met a jour la liste des patchs et l'interface
                updatePatchListUI();
                // This refreshes the detail panel so it shows the now-empty slot.
                updateView();
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Controlers
    // ---------------------------------------------------------------------------------------

    /**
     * Permet d'initialiser le model de la liste qui contient les patch
     * 
     * @param model
     */
    public void setPatchListModel(PatchListModel model) {
        // Detache les evenements
        panel.releaseEvents();

        // Assigne le model
        panel.getPatchList().setModel(model);

        // Active les evenements
        panel.attachEvents();

        // Selectionne le premier patch
        panel.getPatchList().setSelectedIndex(0);
    }

    /**
     * Permet de definir le controler des playlists
     * 
     * @param controler
     */
    public void setPlayListsControler(PlayListsController controler) {
        playListsControler = controler;
    }

    /**
     * Met a jour le model depuis l'interface utilisateur
     */
    public void updateModel() {
        // This assumes a patch is selected. Every combo box must hold ComboBoxItems.Item values,
        // and only their index is stored.
        Patch patch = getSelectedPatch();
        PatchDetailPanel patchDetailPanel = panel.getPatchDetailPanel();

        // Patch name
        String patchName = patchDetailPanel.getPatchNameTextField().getText();
        patch.setName(patchName);

        // Patch type
        ComboBoxItems.Item item = null;
        item = (ComboBoxItems.Item) patchDetailPanel.getTypeComboBox().getSelectedItem();
        patch.setType(item.getIndex());

        // Open mode
        item = (ComboBoxItems.Item) patchDetailPanel.getOpenModeComboBox().getSelectedItem();
        patch.setOpenMode(item.getIndex());

        // Close mode
        item = (ComboBoxItems.Item) patchDetailPanel.getCloseModeComboBox().getSelectedItem();
        patch.setCloseMode(item.getIndex());

        // Saving any edit to a disabled patch enables it, and the list is redrawn so that slot
        // shows as used.
        if (!patch.isEnabled()) {
            patch.setEnabled(true);
            updatePatchListUI();
        }

        patch.notifyObservers();
    }

    /**
     * Met a jour l'interface utilisateur depuis le model
     */
    public void updateView() {
        // Aucun patch selectionne : le detail reste
        if (getSelectedPatch() == null)
            return;
        // Affiche les details du patch (Base :Midi, Visual effects)
        getPatchDetailControler().updateView();

        // Met a jour le viewer
        updatePatchesViewer();

        // Change le midi bank
        changeBank();
    }

    /**
     * Change le midi Bank
     */
    public void changeBank() {

        Patch patch = getSelectedPatch();
        MidiInstrument midiInstrument = getPatchDetailControler().getBaseTypeControler().getMidiInstrument();

        // The bank changes only for an enabled patch, and only when the current type panel
        // provides an instrument.
        if (midiInstrument != null && patch != null && patch.isEnabled())
            midiInstrument.changeBank(patch.getBank());
    }

    /**
     * retourne le patch selectionne dans la liste
     * 
     * @return patch
     */
    public Patch getSelectedPatch() {
        // This is null when nothing is selected, and most callers here check for that.
        return panel.getPatchList().getSelectedValue();
    }

    /**
     * Change la liste des patchs (purge)
     * 
     * @param patchArray
     */
    public void updatePatchListModel(Patch[] patchArray) {
        // L'ancienne liste
        PatchListModel model = ((PatchListModel) panel.getPatchList().getModel());

        // Copie le contenu
        for (int i = 0; i < Constantes.MAX_NUMBER_OF_PATCH; i++) {
            // Entries are replaced in place, so the viewer and dialogs holding this model stay
            // linked. patchArray needs at least MAX_NUMBER_OF_PATCH entries, and here index i is
            // the 0-based slot.
            model.setElementAt(i, patchArray[i]);
        }

        updatePatchListUI();
        updateView();
    }

    /**
     * Force la mise a jour de la liste
     */
    public void updatePatchListUI() {
        // Met a jour l'interface
        panel.getPatchList().updateUI();
    }

    /**
     * Met a jour le contenu du viewer lors d'un changement de model
     */
    public void updatePatchesViewer() {
        PatchListModel model = ((PatchListModel) panel.getPatchList().getModel());

        // The viewer is refreshed only when the model is flagged as changed. The flag is cleared
        // even when no viewer exists, because a viewer created later reads the model directly.
        if (patchesViewerDialog != null) {
            if (model.isChanged())
                patchesViewerDialog.update(model);
        }

        // Raz le flag
        model.clearChanged();
    }

    /**
     * affiche la dialog contenant tous les patchs
     */
    public void viewPatches() {
        // Instanciation si pas encore fait
        if (patchesViewerDialog == null) {
            // The viewer is created once and reused, and it shares this list model.
            patchesViewerDialog = new PatchesViewerDialog((PatchListModel) panel.getPatchList().getModel());
        }

        // This only shows the viewer. It does not refresh its contents.
        if (!patchesViewerDialog.isVisible())
            patchesViewerDialog.setVisible(true);
    }

    /**
     * @return la reference sur la fenetre patchesViewerDialog
     */
    public PatchesViewerDialog getPatchesViewerDialog() {
        return patchesViewerDialog;
    }

    /**
     * Raccourci...
     * 
     * @return controler du panel PatchDetailPanel
     */
    private PatchDetailController getPatchDetailControler() {
        return panel.getPatchDetailPanel().getControler();
    }
}
