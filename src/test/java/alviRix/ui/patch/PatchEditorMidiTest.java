/*
 * Tests the patch editor's keyboard against the stub MIDI devices through the Patches tab. A main
 * panel and a new patch list are built on the event thread before each test, and the editor shows
 * the selected patch. One test plays a key with the mouse and reads the bytes sent to the output.
 * The other plays notes and a bank select into the input and checks the selected beam, the key
 * icons and the bank text.
 */
package alviRix.ui.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.io.midi.StubMidiDevices;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.ui.MainPanel;
import alviRix.ui.patch.note.MasterKeyboardPanel;
import alviRix.ui.patch.note.NoteTypePanel;

/**
 * The patch editor's keyboard and the MIDI devices (the stand-ins of stubs/midi), through the Patches tab.
 */
@Timeout(60)
class PatchEditorMidiTest {

	private PatchesPanel patchesPanel;

	@BeforeEach
	void buildPatchesTab() throws Exception {
		StubMidiDevices.open();
		SwingUtilities.invokeAndWait(() -> {
			MainPanel mainPanel = new MainPanel(null);
			mainPanel.getPlayListsPanel().getControler().setPlayListModel(new PlayListModel());
			patchesPanel = mainPanel.getPatchesPanel();
			patchesPanel.getControler().setPatchListModel(new PatchListModel());
		});
	}

	private Patch patch() {
		return patchesPanel.getControler().getSelectedPatch();
	}

	private MasterKeyboardPanel keyboard() {
		return ((NoteTypePanel) patchesPanel.getPatchDetailPanel().getBaseTypePanel()).getMasterKeyboardPanel();
	}

	private static void mouse(Component c, int id) throws Exception {
		// The event is dispatched on the event thread at (1, 1) with no modifiers.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false)));
	}

	@Test
	void aKeyOfTheEditorKeyboardPlaysOnTheOutputAfterThePatchBank() throws Exception {
		patch().setEnabled(true);
		// The bank is three slash-separated messages, and the expected output sends them before
		// the note.
		patch().setBank("B0 00 02/B0 20 00/C0 09");
		StubMidiDevices.received().clear();
		mouse(keyboard().getIndexedNotes().get("C4"), MouseEvent.MOUSE_ENTERED);
		mouse(keyboard().getIndexedNotes().get("C4"), MouseEvent.MOUSE_PRESSED);
		mouse(keyboard().getIndexedNotes().get("C4"), MouseEvent.MOUSE_RELEASED);
		// In standard MIDI terms, B0 00 02 sets controller 0 to 2, B0 20 00 sets controller 32 to
		// 0, and C0 09 is program change 9 on channel 1. C4 then goes out as note-on 90 3C 40
		// (velocity 64) and note-off 80 3C 00.
		assertEquals(List.of("B0 00 02", "B0 20 00", "C0 09", "90 3C 40", "80 3C 00"), StubMidiDevices.receivedHex());
	}

	@Test
	void notesFromTheMasterKeyboardLightTheKeysAndGoToTheSelectedBeamAndABankSelectSetsTheBank() throws Exception {
		// Clicking beam 2's panel selects it, so incoming notes land on beam index 1.
		mouse(patchesPanel.getPatchDetailPanel().getBaseTypePanel().getLaserBeamsConfigPanel().getLaserBeamColorOnOffPanelByNumber(2), MouseEvent.MOUSE_CLICKED);
		// bank 0 1 5 is expected to become MSB 0, LSB 1 and program 5. The test waits because the
		// stub delivers on another thread and the bank is the last event.
		StubMidiDevices.play("on E4 100", "off E4 30", "on G4 90", "bank 0 1 5");
		StubMidiDevices.await(() -> "B0 00 00/B0 20 01/C0 05".equals(patch().getBank()));

		ArrayList<MusicNote> notes = patch().getLaserBeams().get(1).getButtonsOrMusicNotes();
		// Sorting by natural order puts E4 before G4 whatever the arrival order. sort(null) throws
		// if MusicNote is not Comparable.
		notes.sort(null);
		// G4 never got a note-off, so its release velocity stays 0.
		assertEquals("E4 100 30, G4 90 0", notes.get(0).getNoteName() + " " + notes.get(0).getVelocityOn() + " " + notes.get(0).getVelocityOff()
				+ ", " + notes.get(1).getNoteName() + " " + notes.get(1).getVelocityOn() + " " + notes.get(1).getVelocityOff());
		assertNotNull(keyboard().getIndexedNotes().get("E4").getIcon());
		assertNotNull(keyboard().getIndexedNotes().get("G4").getIcon());
		// F4 was never played, so it has no icon, which shows the icons are not lit for every key.
		assertNull(keyboard().getIndexedNotes().get("F4").getIcon());
		assertEquals("B0 00 00/B0 20 01/C0 05", patchesPanel.getPatchDetailPanel().getBaseTypePanel().getMidiConfigPanel().getMidiBankTextField().getText());
	}
}
