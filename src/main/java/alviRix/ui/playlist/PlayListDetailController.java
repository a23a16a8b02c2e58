/*
 * Controller for the playlist detail panel, which edits the playlist currently selected in the
 * playlists controller. Each action changes the panel's patch table first, then calls updateModel
 * to rebuild that playlist's elements from the table rows, and often refreshes the playlists list.
 * updateView goes the other way and refills the name field and table from the selected playlist.
 * setPlayListsControler must be called before any action or update, because they read the selected
 * playlist through it.
 */
package alviRix.ui.playlist;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextField;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.ComboBoxItems.Item;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.playlist.PlayListDetailPanel.PatchTableModel;

public class PlayListDetailController extends BaseController {

    private PlayListsController playListsControler;
    /**
     * Field initializers run after the BaseController constructor returns, so this cast uses
     * whatever panel that constructor made available through getPanel().
     */
    private PlayListDetailPanel playListDetailPanel = (PlayListDetailPanel) getPanel();

    public PlayListDetailController(Component c) {
        super(c);
    }

    public void setPlayListsControler(PlayListsController controler) {
        this.playListsControler = controler;
    }

    public PlayListsController getPlayListsControler() {
        return this.playListsControler;
    }

    /* actions */
    public void addPatch() {
        PatchTableModel model = getPatchTableModel();
        int nbRow = model.getRowCount();
        List<Patch> selectedPatches = playListDetailPanel.getPatchList().getSelectedValuesList();

        for(Patch p : selectedPatches) {
            if(p.getType() == Constantes.PATCH_TYPE.PLAYBACK) {
                MessageDialog.showWarning(this.localeManager.getString("dialogs.messages.cant_add_playback_patch_type_check_selection"));
                return;
            }
        }

        int selectedPatchesSize = selectedPatches.size();
        // With 10 rows already present and 3 patches selected, the check compares 13 against the
        // limit, so a selection that would overflow is refused as a whole rather than partly
        // added.
        if(nbRow + selectedPatchesSize > Constantes.MAX_NUMBER_OF_PATCH_IN_PLAYLIST) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.playlist_nb_patch_limit", Constantes.MAX_NUMBER_OF_PATCH_IN_PLAYLIST));
        } else if(hasDisabledPatches(selectedPatches)) {
            MessageDialog.showWarning(this.localeManager.getString("dialogs.messages.cant_add_disabled_patch"));
        }
        else if(selectedPatches.size() == 0) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.select_patch_before_insertion"));
        }
        else {
            // The first open/close mode item is the default for both the open and the close column
            // of each new row.
            Item item = ComboBoxItems.getInstance().getOpenCloseModeTypeItems().get(0);
            for(Patch p : selectedPatches) {
                model.addRow(item, p, item);
            }

            if(selectedPatchesSize > 0) {
                // Selects the new rows, which are appended after the old ones. With 10 old rows
                // and 3 added, rows 10 to 12 are selected.
                playListDetailPanel.getPatchTable().setRowSelectionInterval(nbRow, nbRow + selectedPatchesSize - 1);
            }

            updateModel();
            updatePlayListUI();
        }

        updateNumberOfPatchTextField();
    }

    private boolean hasDisabledPatches(List<Patch> patches) {
        for(Patch patch : patches) {
            if(!patch.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    private void updateNumberOfPatchTextField() {
        int nbRows = getPatchTableModel().getRowCount();
        // Shows the row count against the limit as "count/limit", for example "3/" followed by the
        // maximum.
        this.playListDetailPanel.getNumberOfPatchTextField().setText(new StringBuilder().append(Integer.toString(nbRows)).append("/").append(Constantes.MAX_NUMBER_OF_PATCH_IN_PLAYLIST).toString());
    }

    public void removePatch() {
        PatchTableModel model = getPatchTableModel();
        int[] rows = playListDetailPanel.getPatchTable().getSelectedRows();
        
        if(model.getRowCount() == 0) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.no_patch_to_remove_from_the_playlist"));
        } else if(rows.length == 0) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.select_patch_in_the_playlist_to_remove"));
        } else {
            // Rows are removed from the highest selected index down. With rows 1 and 3 selected,
            // removing row 1 first would shift old row 3 to index 2, and the wrong row would then
            // be removed.
            for(int r = rows.length - 1; r >= 0; --r) {
                model.removeRow(rows[r]);
            }
            updateModel();
            updatePlayListUI();
            updateNumberOfPatchTextField();
        }
    }

    public void moveTop() {
        PatchTableModel model = getPatchTableModel();
        int[] rows = playListDetailPanel.getPatchTable().getSelectedRows();
        // canMovePatch allows exactly one selected row, so rows[0] is the row to move. The
        // selection is moved so it follows that row.
        if(canMovePatch(model, rows)) {
            int rowToMoveTop = rows[0];
            model.moveRowToTop(rowToMoveTop);
            playListDetailPanel.getPatchTable().setRowSelectionInterval(0, 0);
            updateModel();
        }
    }

	public void moveUp() {
		PatchTableModel model = getPatchTableModel();
		int[] rows = playListDetailPanel.getPatchTable().getSelectedRows();
		if (canMovePatch(model, rows)) {
			int rowToMoveUp = rows[0];
			// The first row cannot move up. In that case nothing changes and the model is not
			// updated.
			if(rowToMoveUp > 0) {
				model.moveUpRow(rowToMoveUp);
				playListDetailPanel.getPatchTable().setRowSelectionInterval(rowToMoveUp - 1, rowToMoveUp - 1);
				updateModel();
			}
		}
	}

	public void moveDown() {
		PatchTableModel model = getPatchTableModel();
		int[] rows = playListDetailPanel.getPatchTable().getSelectedRows();
		if (canMovePatch(model, rows)) {
			int rowToMoveDown = rows[0];
			// The last row cannot move down. For example, with 5 rows, row 4 is left in place.
			if(rowToMoveDown < model.getRowCount() - 1) {
				model.moveDownRow(rowToMoveDown);
				playListDetailPanel.getPatchTable().setRowSelectionInterval(rowToMoveDown + 1, rowToMoveDown + 1);
				updateModel();
			}
		}
	}

    public void moveBottom() {
        PatchTableModel model = getPatchTableModel();
        int[] rows = playListDetailPanel.getPatchTable().getSelectedRows();
        if(canMovePatch(model, rows)) {
            int rowToMoveBottom = rows[0];
            model.moveRowToBottom(rowToMoveBottom);
            playListDetailPanel.getPatchTable().setRowSelectionInterval(model.getRowCount() - 1, model.getRowCount() - 1);
        }
        // Runs whether or not the move was allowed, so the selected playlist is rebuilt from the
        // table even after a refused move.
        updateModel();
    }

    /**
     * Shows one message and returns false for an empty table, no selection, or several selected
     * rows. The order of checks decides which message appears.
     */
    private boolean canMovePatch(PatchTableModel model, int[] rows) {
        if(model.getRowCount() == 0) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.no_patch_to_move"));
            return false;
        } else if(rows.length == 0) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.select_patch_to_move"));
            return false;
        } else if(rows.length > 1) {
            MessageDialog.showInformation(this.localeManager.getString("dialogs.messages.cant_move_several_patches"));
            return false;
        }
        return true;
    }

    /* updates */
    public void updateView() {
        PlayList playList = this.playListsControler.getSelectedPlayList();

        // Panel events are released while the name field and table are filled programmatically and
        // attached again after the selection is cleared.
        playListDetailPanel.releaseEvents();
        playListDetailPanel.getPlayListNameTextField().setText(playList.getName());

        ArrayList<PlayListElement> playListElements = playList.getPlayListElements();
        PatchTableModel model = getPatchTableModel();
        model.clear();

        Vector<Item> openCloseModeTypeItems = ComboBoxItems.getInstance().getOpenCloseModeTypeItems();

        for(PlayListElement element : playListElements) {
            // The element's stored open or close mode is used as a position in the item vector.
            // updateModel writes Item.getIndex() back, so both directions must agree on that
            // numbering.
            Item openModeItem = openCloseModeTypeItems.get(element.getOpenMode());
            Patch patch = element.getPatch();
            Item closeModeItem = openCloseModeTypeItems.get(element.getCloseMode());
            model.addRow(openModeItem, patch, closeModeItem);
        }

        playListDetailPanel.getPatchList().clearSelection();
        playListDetailPanel.attachEvents();

        updateNumberOfPatchTextField();
    }

    public void updateModel() {
        // Each table row is a list whose positions 1, 2 and 3 hold the open-mode item, the patch
        // and the close-mode item. Position 0 is not read here.
        List<List> dataElements = getPatchTableModel().getData();
        
        PlayList playList = this.playListsControler.getSelectedPlayList();
        playList.setName(playListDetailPanel.getPlayListNameTextField().getText());
        
        // The element list is rebuilt from scratch on every call and replaces the playlist's list.
        // The playlist is then marked enabled whatever its previous state.
        ArrayList<PlayListElement> playListElements = new ArrayList<PlayListElement>();
        for(List element : dataElements) {
            Item itemOpenMode = (Item) (element.get(1));
            Patch patch = (Patch) (element.get(2));
            Item itemCloseMode = (Item) (element.get(3));

            PlayListElement playListElement = new PlayListElement();
            playListElement.setOpenMode(itemOpenMode.getIndex());
            playListElement.setPatch(patch);
            playListElement.setCloseMode(itemCloseMode.getIndex());
            playListElements.add(playListElement);
        }
        playList.setPlayListElements(playListElements);
        playList.setEnable(true);
    }

    public void updatePlayList() {
        JTextField textField = playListDetailPanel.getPlayListNameTextField();
        String playListName = textField.getText();
        // A name over the limit triggers a warning and is cut to its first
        // PLAYLIST_NAME_MAX_LENGTH characters. updateModel then stores the shortened text as the
        // playlist name.
        if(playListName.length() > Constantes.PLAYLIST_NAME_MAX_LENGTH) {
            MessageDialog.showWarning(this.localeManager.getString("dialogs.messages.playlist_nb_characters_name_limit", Constantes.PLAYLIST_NAME_MAX_LENGTH));
            textField.setText(playListName.substring(0, Constantes.PLAYLIST_NAME_MAX_LENGTH));
        }
        updateModel();
        updatePlayListUI();
    }

    private PatchTableModel getPatchTableModel() {
        return (PatchTableModel) playListDetailPanel.getPatchTable().getModel();
    }

    private void updatePlayListUI() {
        // Refreshes the list component on the playlists controller's panel so it shows the changed
        // playlist, for example its new name.
        PlayListsPanel panel = (PlayListsPanel) playListsControler.getPanel();
        panel.getPlayLists().updateUI();
    }
}
