package alviRix.ui;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.ui.patch.PatchesPanel;
import alviRix.ui.playlist.PlayListsPanel;

/**
 * Deplace un patch dans la liste des patchs par glisser-deposer<br>
 * Les playlists gardent leurs patchs
 */
public class TransfertHandlerPatchMove extends TransferHandler {

	// Index du patch deplace, -1 hors deplacement
	private int indexFrom = -1;

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		indexFrom = ((JList<?>) c).getSelectedIndex();
		return new StringSelection(Integer.toString(indexFrom));
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		indexFrom = -1;
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// Seulement un deplacement parti de cette liste
		return support.isDrop() && indexFrom != -1;
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;

		JList<?> list = (JList<?>) support.getComponent();
		int indexTo = ((JList.DropLocation) support.getDropLocation()).getIndex();

		// Vers le bas, le patch deplace libere sa place
		if (indexTo > indexFrom)
			indexTo--;
		if (indexTo == indexFrom)
			return false;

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

		return true;
	}
}
