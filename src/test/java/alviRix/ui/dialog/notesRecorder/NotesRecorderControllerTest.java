/*
 * Drives the notes recorder dialog end to end. Stub MIDI devices feed key events into its
 * controller while a toggle model turns recording on and off, and the list model the controller
 * fills is then read, clicked and applied to a patch. The first test builds a main panel on the
 * event thread so the controller has a patches controller to write into. It then records a chord
 * sequence, plays one chord back with the mouse, deletes another and applies the rest as beams.
 * The second test fills the list directly and checks how its scroll pane follows the newest chord
 * and then moves on a wheel event.
 */
package alviRix.ui.dialog.notesRecorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import alviRix.io.midi.IMidiListener;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.midi.StubMidiDevices;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.model.RecordedMusicNotesModel;
import alviRix.ui.MainPanel;
import alviRix.ui.components.LhrcAutoScrollPane;
import alviRix.ui.patch.PatchesPanel;

class NotesRecorderControllerTest {

	@Test
	void recordsChordsFromTheKeyboardPlaysOneDeletesOneAndAppliesThemToThePatchBeams() throws Exception {
		StubMidiDevices.open();
		// A one-element array lets the lambda run on the event thread hand the panel back, because
		// a local variable captured by a lambda must be effectively final.
		PatchesPanel[] patchesPanel = new PatchesPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			MainPanel mainPanel = new MainPanel(null);
			mainPanel.getPlayListsPanel().getControler().setPlayListModel(new PlayListModel());
			patchesPanel[0] = mainPanel.getPatchesPanel();
			patchesPanel[0].getControler().setPatchListModel(new PatchListModel());
		});
		// The listener is taken before the dialog exists, so the final assertSame can show that
		// applying the notes leaves the plug-in with this same listener.
		IMidiListener patchEditorListener = MidiPlugIn.instance.getIMidiListener();
		NotesRecorderDialog dialog = new NotesRecorderDialog();
		NotesRecorderController controler = dialog.getControler();
		controler.setPatchesControler(patchesPanel[0].getControler());
		JList<?> list = dialog.getRecordedNotesList();
		RecordedMusicNotesModel model = (RecordedMusicNotesModel) list.getModel();

		JToggleButton record = new JToggleButton();
		record.setSelected(true);
		// recordingNotes is given only the ButtonModel and reads its selected state, so a bare
		// toggle that is never shown is enough to start and stop recording.
		controler.recordingNotes(record.getModel());
		// The four events give three changes in the held notes: C4 down gives [C4], E4 down gives
		// [C4, E4], and C4 up gives [E4].
		StubMidiDevices.play("on C4 100", "on E4 90", "off C4 10", "off E4 20");
		// The stub delivers events on another thread, so the test waits until the third chord
		// exists and already carries E4's release velocity of 20.
		StubMidiDevices.await(() -> model.getSize() == 3 && model.getElementAt(2).get(0).getVelocityOff() == 20);
		record.setSelected(false);
		controler.recordingNotes(record.getModel());

		// one chord per beam: each change of the held notes; the release velocities are kept
		assertEquals("[[C4], [C4, E4], [E4]]", names(model));
		assertEquals(10, model.getElementAt(0).get(0).getVelocityOff());
		assertEquals(10, model.getElementAt(1).get(0).getVelocityOff());
		// Both chords hold C4 with release velocity 10, but they must be distinct objects so that
		// each beam owns its own note.
		assertNotSame(model.getElementAt(0).get(0), model.getElementAt(1).get(0));
		assertEquals("3", dialog.getNumberOfLaserBeamsTextField().getText());

		// press and release on the play zone of the second chord
		StubMidiDevices.received().clear();
		// Five pixels in from the left of a row's bounds lands in the play zone, which reacts to
		// the press and the release.
		Rectangle row = list.getCellBounds(1, 1);
		mouse(list, MouseEvent.MOUSE_PRESSED, row.x + 5, row.y + 5);
		mouse(list, MouseEvent.MOUSE_RELEASED, row.x + 5, row.y + 5);
		// The bytes follow standard MIDI. 0x90 is note-on: 3C is 60 (C4) at 64 = 100, and 40 is 64
		// (E4) at 5A = 90. 0x80 is note-off with the kept release velocities 0A = 10 and 14 = 20.
		assertEquals(List.of("90 3C 64", "90 40 5A", "80 3C 0A", "80 40 14"), StubMidiDevices.receivedHex());

		// a click on the delete zone of the first chord
		row = list.getCellBounds(0, 0);
		// Five pixels in from the right edge is the delete zone. Deleting reacts to a click event,
		// not to a press.
		mouse(list, MouseEvent.MOUSE_CLICKED, row.x + row.width - 5, row.y + 5);
		assertEquals("[[C4, E4], [E4]]", names(model));
		assertEquals("2", dialog.getNumberOfLaserBeamsTextField().getText());

		// one beam per chord in the selected patch
		controler.applyRecordedNotes();
		Patch patch = patchesPanel[0].getControler().getSelectedPatch();
		assertEquals(2, patch.getLaserBeams().size());
		assertEquals("[C4, E4]", noteNames(patch.getLaserBeams().get(0).getButtonsOrMusicNotes()));
		assertEquals("[E4]", noteNames(patch.getLaserBeams().get(1).getButtonsOrMusicNotes()));
		assertTrue(patch.isEnabled());
		assertFalse(dialog.isDisplayable());
		assertSame(patchEditorListener, MidiPlugIn.instance.getIMidiListener());
	}

	@Test
	void theRecordedNotesScrollToTheLastChordThenByAFixedStepPerWheelNotch() throws Exception {
		StubMidiDevices.open();
		NotesRecorderDialog dialog = new NotesRecorderDialog();
		JList<?> list = dialog.getRecordedNotesList();
		// The list's scroll pane is found by walking up its ancestors rather than through a
		// getter.
		LhrcAutoScrollPane scrollPane = (LhrcAutoScrollPane) SwingUtilities.getAncestorOfClass(LhrcAutoScrollPane.class, list);
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		// Forty one-note chords are added and the dialog is packed on the event thread, so the
		// list grows taller than its viewport.
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < 40; i++) {
				ArrayList<MusicNote> chord = new ArrayList<>();
				chord.add(new MusicNote("C4"));
				((RecordedMusicNotesModel) list.getModel()).addNotesOn(chord);
			}
			dialog.pack();
		});
		// the list grew: the last chords show
		StubMidiDevices.await(() -> scrollBar.getValue() > 0 && scrollBar.getValue() + scrollBar.getVisibleAmount() == scrollBar.getMaximum());
		// At this point the bar has followed the list to its end. It is reset to 0 so that the
		// wheel step is measured from the top.
		SwingUtilities.invokeAndWait(() -> {
			scrollBar.setValue(0);
			// The wheel event carries a scroll amount of 3 and a rotation of 2, and the bar is
			// expected to land exactly on 40. Dispose runs inside the same event-thread block.
			list.dispatchEvent(new MouseWheelEvent(list, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
			assertEquals(40, scrollBar.getValue());
			dialog.getControler().dispose();
		});
	}

	private static void mouse(JList<?> list, int id, int x, int y) {
		// Each event carries button 1 and its down mask with a click count of 1. dispatchEvent
		// runs the list's listeners on the calling thread.
		list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Builds a string such as "[[C4], [C4, E4]]", so one equality checks both the order of the
	 * chords and the notes inside each.
	 */
	private static String names(RecordedMusicNotesModel model) {
		List<String> chords = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++) {
			chords.add(noteNames(model.getElementAt(i)));
		}
		return chords.toString();
	}

	private static String noteNames(List<MusicNote> notes) {
		List<String> names = new ArrayList<>();
		for (MusicNote note : notes) {
			names.add(note.getNoteName());
		}
		return names.toString();
	}
}
