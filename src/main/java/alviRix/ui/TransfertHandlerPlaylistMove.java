package alviRix.ui;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import alviRix.model.PlayListModel;
import alviRix.ui.playlist.PlayListsPanel;

/**
 * Deplace une playlist dans la liste des playlists par glisser-deposer
 */
public class TransfertHandlerPlaylistMove extends TransferHandler {

	// Index de la playlist deplacee, -1 hors deplacement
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

		// Vers le bas, la playlist deplacee libere sa place
		if (indexTo > indexFrom)
			indexTo--;
		if (indexTo == indexFrom)
			return false;

		PlayListsPanel playListsPanel = (PlayListsPanel) SwingUtilities.getAncestorOfClass(PlayListsPanel.class, list);
		((PlayListModel) list.getModel()).moveElementFromTo(indexFrom, indexTo);

		// Selectionne la playlist deplacee
		playListsPanel.releaseEvents();
		list.setSelectedIndex(indexTo);
		playListsPanel.attachEvents();

		list.updateUI();
		playListsPanel.getControler().updateView();

		return true;
	}
}
