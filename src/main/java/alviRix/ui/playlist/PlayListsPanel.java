/*
 * Builds the playlist tab: a single-selection, draggable list of playlists in a scroll pane, with
 * copy and erase buttons stacked under it and a detail panel to its right. A PlayListsController
 * is created for this panel and shared with the detail panel's controller. Listeners are not added
 * by the constructor; attachEvents adds them and releaseEvents removes the same instances. Settled
 * list selections are forwarded to the controller's updateView, and button clicks to copyPlayList
 * or erasePlayList.
 */
package alviRix.ui.playlist;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import alviRix.Constantes;
import alviRix.model.PlayList;
import alviRix.ui.TransfertHandlerPlaylistMove;
import alviRix.ui.UiConfiguration;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.renderer.PlayListCellRenderer;

public class PlayListsPanel extends LhrcPanel implements ListSelectionListener {
	// swing ui
	private LhrcScrollPane playListsScrollPane;
	private LhrcButton copyPlayListButton;
	private LhrcButton erasePlayListButton;
	private PlayListDetailPanel playListDetailPanel;

	private javax.swing.JList<PlayList> playLists;

	// controler
	private PlayListsController controler;

	public PlayListsPanel() {
		super();
		init();
		controler = new PlayListsController(this);
		// Links the detail panel's controller back to this panel's controller, so the two
		// controllers can reach each other.
		playListDetailPanel.getControler().setPlayListsControler(controler);
	}

	private void init() {

		// list ui
		playLists = new javax.swing.JList<PlayList>();
		playLists.setFont(Constantes.FontRessources.FONT);
		playLists.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Dragging rows goes through TransfertHandlerPlaylistMove; with INSERT drop mode a drop
		// lands between rows rather than onto one.
		playLists.setTransferHandler(new TransfertHandlerPlaylistMove());
		playLists.setDragEnabled(true);
		playLists.setDropMode(DropMode.INSERT);
		playLists.setCellRenderer(new PlayListCellRenderer());

		// scrollpane
		Dimension playListSize = UiConfiguration.getPlayListSize();
		playListsScrollPane = new LhrcScrollPane(playListSize);
		playListsScrollPane.setViewportView(playLists);

		// buttons
		Dimension playListButtonSize = UiConfiguration.getPlayListButtonSize();
		copyPlayListButton = new LhrcButton(playListButtonSize,
				localeManager.getString("mainframe.tabs.playlist.buttons.copy_playlist"));
		erasePlayListButton = new LhrcButton(playListButtonSize,
				localeManager.getString("mainframe.tabs.playlist.buttons.erase_playlist"));

		playListDetailPanel = new PlayListDetailPanel();

		// layout
		GroupLayout gl_playListsPanel = new GroupLayout(this);

		// Horizontally: a 5 px gap, then a left-aligned column holding the buttons and scroll
		// pane, then 5 px, the detail panel and a closing 5 px gap.
		gl_playListsPanel.setHorizontalGroup(gl_playListsPanel.createSequentialGroup().addGap(5)
				.addGroup(gl_playListsPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(erasePlayListButton)
						.addComponent(copyPlayListButton).addComponent(playListsScrollPane))
				.addGap(5).addComponent(playListDetailPanel).addGap(5));

		// Vertically, the detail panel sits beside a stack of scroll pane, copy button and erase
		// button, separated by related-component gaps.
		gl_playListsPanel.setVerticalGroup(gl_playListsPanel.createSequentialGroup().addGap(5)
				.addGroup(gl_playListsPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(playListDetailPanel)
						.addGroup(gl_playListsPanel.createSequentialGroup().addComponent(playListsScrollPane)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(copyPlayListButton)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(erasePlayListButton)))
				.addGap(5));
		this.setLayout(gl_playListsPanel);
	}

	public PlayListsController getControler() {
		return controler;
	}

	// listener

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips the intermediate events fired while a selection is still changing, so updateView
		// runs once per settled selection.
		if (!e.getValueIsAdjusting() && e.getSource() == playLists) {
			getControler().updateView();
		}
	}

	// action
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == copyPlayListButton) {
				controler.copyPlayList();
			} else if (e.getSource() == erasePlayListButton) {
				controler.erasePlayList();
			}
		}
	};

	// Listeners managements
	public void attachEvents() {
		// Each call adds another copy of these listeners, so calls should alternate with
		// releaseEvents to avoid duplicate handling.
		playLists.addListSelectionListener(this);
		copyPlayListButton.addMouseListener(mouseAdapter);
		erasePlayListButton.addMouseListener(mouseAdapter);
	}

	public void releaseEvents() {
		playLists.removeListSelectionListener(this);
		copyPlayListButton.removeMouseListener(mouseAdapter);
		erasePlayListButton.removeMouseListener(mouseAdapter);
	}

	public LhrcScrollPane getPlayListsScrollPane() {
		return playListsScrollPane;
	}

	public PlayListDetailPanel getPlayListDetailPanel() {
		return playListDetailPanel;
	}

	public javax.swing.JList<PlayList> getPlayLists() {
		return playLists;
	}
}
