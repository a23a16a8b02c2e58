/*
 * Finishes a drag-and-drop move in the playlist list: the base handler works out the target index,
 * and this class reorders the model, selects the moved playlist and refreshes the tab.
 */
package alviRix.ui;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import alviRix.model.PlayListModel;
import alviRix.ui.playlist.PlayListsPanel;

/**
 * Deplace une playlist dans la liste des playlists par glisser-deposer
 */
public class TransfertHandlerPlaylistMove extends TransfertHandlerListMove {

	@Override
	protected void move(JList<?> list, int indexFrom, int indexTo) {
		PlayListsPanel playListsPanel = (PlayListsPanel) SwingUtilities.getAncestorOfClass(PlayListsPanel.class, list);
		((PlayListModel) list.getModel()).moveElementFromTo(indexFrom, indexTo);

		// Selectionne la playlist deplacee
		playListsPanel.releaseEvents();
		// The selection is set between releaseEvents and attachEvents, while the panel's events
		// are detached; the two calls must stay paired.
		list.setSelectedIndex(indexTo);
		playListsPanel.attachEvents();

		list.updateUI();
		playListsPanel.getControler().updateView();
	}
}
