package alviRix.ui;

import java.util.HashMap;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.ui.patch.PatchesPanel;
import alviRix.ui.playlist.PlayListsPanel;

/**
 * Deplace un patch dans la liste des patchs par glisser-deposer<br>
 * Les playlists gardent leurs patchs
 */
public class TransfertHandlerPatchMove extends TransfertHandlerListMove {

	@Override
	protected void move(JList<?> list, int indexFrom, int indexTo) {
		PatchesPanel patchesPanel = (PatchesPanel) SwingUtilities.getAncestorOfClass(PatchesPanel.class, list);
		MainPanel mainPanel = (MainPanel) SwingUtilities.getAncestorOfClass(MainPanel.class, list);
		PlayListsPanel playListsPanel = mainPanel.getPlayListsPanel();

		PatchListModel patchListModel = (PatchListModel) list.getModel();
		PlayListModel playListModel = (PlayListModel) playListsPanel.getPlayLists().getModel();

		// Deplace le patch puis rebranche les playlists sur les patchs deplaces
		HashMap<Integer, Integer> swappedIndexes = patchListModel.moveElementFromTo(indexFrom, indexTo);
		playListModel.updatePatchInPlayListElements(swappedIndexes, patchListModel);
		patchListModel.setChanged();

		// Selectionne le patch deplace
		patchesPanel.releaseEvents();
		list.setSelectedIndex(indexTo);
		patchesPanel.attachEvents();

		patchesPanel.getControler().updatePatchListUI();
		patchesPanel.getControler().updateView();
		playListsPanel.getControler().updateView();
	}
}
