package alviRix.ui.dialog.notesRecorder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import alviRix.io.midi.IMidiListener;
import alviRix.io.midi.MidiAdapter;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.midi.StubMidiDevices;
import alviRix.model.MusicNote;
import alviRix.model.RecordedMusicNotesModel;
import alviRix.ui.components.LhrcAutoScrollPane;

class NotesRecorderControllerTest {

	@Test
	void recordsChordsFromTheKeyboardPlaysOneAndDeletesOne() throws Exception {
		StubMidiDevices.open();
		IMidiListener patchEditorListener = new MidiAdapter();
		MidiPlugIn.instance.setIMidiListener(patchEditorListener);
		NotesRecorderDialog dialog = new NotesRecorderDialog();
		NotesRecorderController controler = dialog.getControler();
		JList<?> list = dialog.getRecordedNotesList();
		RecordedMusicNotesModel model = (RecordedMusicNotesModel) list.getModel();

		JToggleButton record = new JToggleButton();
		record.setSelected(true);
		controler.recordingNotes(record.getModel());
		StubMidiDevices.play("on C4 100", "on E4 90", "off C4 10", "off E4 20");
		StubMidiDevices.await(() -> model.getSize() == 3 && model.getElementAt(2).get(0).getVelocityOff() == 20);
		record.setSelected(false);
		controler.recordingNotes(record.getModel());

		// one chord per beam: each change of the held notes; the release velocities are kept
		assertEquals("[[C4], [C4, E4], [E4]]", names(model));
		assertEquals(10, model.getElementAt(0).get(0).getVelocityOff());
		assertEquals(10, model.getElementAt(1).get(0).getVelocityOff());
		assertNotSame(model.getElementAt(0).get(0), model.getElementAt(1).get(0));
		assertEquals("3", dialog.getNumberOfLaserBeamsTextField().getText());

		// press and release on the play zone of the second chord
		StubMidiDevices.received().clear();
		Rectangle row = list.getCellBounds(1, 1);
		mouse(list, MouseEvent.MOUSE_PRESSED, row.x + 5, row.y + 5);
		mouse(list, MouseEvent.MOUSE_RELEASED, row.x + 5, row.y + 5);
		assertEquals(List.of("90 3C 64", "90 40 5A", "80 3C 0A", "80 40 14"), StubMidiDevices.receivedHex());

		// a click on the delete zone of the first chord
		row = list.getCellBounds(0, 0);
		mouse(list, MouseEvent.MOUSE_CLICKED, row.x + row.width - 5, row.y + 5);
		assertEquals("[[C4, E4], [E4]]", names(model));
		assertEquals("2", dialog.getNumberOfLaserBeamsTextField().getText());

		controler.dispose();
		assertSame(patchEditorListener, MidiPlugIn.instance.getIMidiListener());
	}

	@Test
	void theRecordedNotesScrollByAFixedStepPerWheelNotch() throws Exception {
		StubMidiDevices.open();
		NotesRecorderDialog dialog = new NotesRecorderDialog();
		JList<?> list = dialog.getRecordedNotesList();
		for (int i = 0; i < 40; i++) {
			ArrayList<MusicNote> chord = new ArrayList<>();
			chord.add(new MusicNote("C4"));
			((RecordedMusicNotesModel) list.getModel()).addNotesOn(chord);
		}
		dialog.validate();
		LhrcAutoScrollPane scrollPane = (LhrcAutoScrollPane) SwingUtilities.getAncestorOfClass(LhrcAutoScrollPane.class, list);
		list.dispatchEvent(new MouseWheelEvent(list, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 2));
		assertEquals(40, scrollPane.getVerticalScrollBar().getValue());
		dialog.getControler().dispose();
	}

	private static void mouse(JList<?> list, int id, int x, int y) {
		list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private static String names(RecordedMusicNotesModel model) {
		List<List<String>> chords = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++) {
			List<String> chord = new ArrayList<>();
			for (MusicNote note : model.getElementAt(i)) {
				chord.add(note.getNoteName());
			}
			chords.add(chord);
		}
		return chords.toString();
	}
}
