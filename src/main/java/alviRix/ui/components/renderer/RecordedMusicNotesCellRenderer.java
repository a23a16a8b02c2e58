/*
 * Draws each recorded chord as a panel of a play label, a notes label and a delete label. The
 * shared mouse handler turns presses and clicks on those areas into controller calls. The zones
 * are not hit-tested as components. Their bounds come from the cell bounds and the labels'
 * preferred widths: the play zone is the leftmost play-label width and the delete zone is the
 * rightmost delete-label width. A press in the play zone stores playedIndex, which the renderer
 * reads to show the sound-on icon, and plays the chord until the release stops it. The controller
 * must be set before the handler gets any event.
 */
package alviRix.ui.components.renderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.MusicNote;
import alviRix.ui.dialog.notesRecorder.NotesRecorderController;

/**
 * Draws the chords recorded by the notes recorder, one row per future laser beam: a play zone (press to hear the
 * chord), the beam number and its notes, and a delete zone (click to remove the chord).
 * The rows hold ArrayList&lt;MusicNote&gt;, whatever the type the list is declared with.
 */
@SuppressWarnings({"rawtypes", "serial"})
public class RecordedMusicNotesCellRenderer extends JPanel implements ListCellRenderer {

	private JLabel playLabel, notesLabel, deleteLabel;
	private NotesRecorderController controler;
	// Row whose chord is sounding; -1 when none is playing.
	private int playedIndex = -1;
	private String beamText = LocaleManager.instance.getString("mainframe.tabs.patch.panels.laser_beams_configuration.labels.number");

	private MouseInputAdapter handler = new MouseInputAdapter() {

		@Override
		public void mousePressed(MouseEvent e) {
			JList list = (JList) e.getSource();
			int index = getIndex(list, e.getPoint());
			if (index >= 0 && isInPlayZone(list, index, e.getPoint())) {
				playedIndex = index;
				// The repaint makes the pressed row redraw with the sound-on icon.
				list.repaint();
				controler.playSound(index);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			// Only playedIndex is checked, so releasing the mouse anywhere stops the sound, even
			// outside the play zone.
			if (playedIndex >= 0) {
				playedIndex = -1;
				((JList) e.getSource()).repaint();
				controler.stopPlayedSound();
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			JList list = (JList) e.getSource();
			int index = getIndex(list, e.getPoint());
			if (index >= 0 && isInDeleteZone(list, index, e.getPoint())) {
				// A click is reported after the press and release. The delete zone lies at the
				// opposite end of the cell from the play zone.
				controler.removeNotes(index);
			}
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			JList list = (JList) e.getSource();
			int index = getIndex(list, e.getPoint());
			boolean inZone = index >= 0 && (isInPlayZone(list, index, e.getPoint()) || isInDeleteZone(list, index, e.getPoint()));
			// The hand cursor shows whenever the pointer is over either zone.
			list.setCursor(Cursor.getPredefinedCursor(inZone ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		}
	};

	public RecordedMusicNotesCellRenderer() {
		super(new BorderLayout());
		playLabel = new JLabel(Constantes.ImageRessources.soundOff);
		playLabel.setBorder(new EmptyBorder(2, 4, 2, 8));
		notesLabel = new JLabel();
		notesLabel.setFont(Constantes.FontRessources.FONT);
		deleteLabel = new JLabel(Constantes.ImageRessources.deleteNotes);
		deleteLabel.setBorder(new EmptyBorder(2, 8, 2, 4));
		add(playLabel, BorderLayout.WEST);
		add(notesLabel, BorderLayout.CENTER);
		add(deleteLabel, BorderLayout.EAST);
	}

	public void setNotesRecorderControler(NotesRecorderController controler) {
		this.controler = controler;
	}

	/**
	 * @return the mouse handler of the play and delete zones, the same on every call (so that it can be removed)
	 */
	public MouseInputAdapter getHandler(JList list) {
		return handler;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (isSelected) {
			setBackground(list.getSelectionBackground());
			notesLabel.setForeground(list.getSelectionForeground());
		}
		else {
			setBackground(list.getBackground());
			notesLabel.setForeground(list.getForeground());
		}
		// Only the row being played shows the sound-on icon.
		playLabel.setIcon(index == playedIndex ? Constantes.ImageRessources.soundOn : Constantes.ImageRessources.soundOff);

		// Example: row index 0 holding two notes reads as the beam text, then " 1   ", then each
		// note name in brackets followed by a space.
		StringBuilder text = new StringBuilder(beamText).append(" ").append(index + 1).append("   ");
		for (Object musicNote : (ArrayList) value) {
			text.append("[").append(((MusicNote) musicNote).getNoteName()).append("] ");
		}
		notesLabel.setText(text.toString());
		return this;
	}

	private int getIndex(JList list, Point point) {
		int index = list.locationToIndex(point);
		// locationToIndex returns the nearest cell even for points below the last row, so the
		// contains check rejects points outside every cell. An empty list yields -1.
		if (index < 0 || !list.getCellBounds(index, index).contains(point)) {
			return -1;
		}
		return index;
	}

	private boolean isInPlayZone(JList list, int index, Point point) {
		Rectangle bounds = list.getCellBounds(index, index);
		// Example: with a cell at x = 0 and a play label 40 px wide (its 4 + 8 px border
		// included), x from 0 to 39 is the play zone.
		return point.x < bounds.x + playLabel.getPreferredSize().width;
	}

	private boolean isInDeleteZone(JList list, int index, Point point) {
		Rectangle bounds = list.getCellBounds(index, index);
		// Example: with a 300 px cell and a 36 px delete label, x from 264 to 299 is the delete
		// zone.
		return point.x >= bounds.x + bounds.width - deleteLabel.getPreferredSize().width;
	}
}
