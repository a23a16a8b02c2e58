/*
 * Checks the MIDI sniffer dialog. Messages played on the StubMidiDevices keyboard appear as rows
 * of hex bytes, channel and description; clear empties the table; and dispose gives back the
 * listener that was set before the dialog opened.
 */
package alviRix.ui.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import alviRix.io.midi.IMidiListener;
import alviRix.io.midi.MidiAdapter;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.midi.StubMidiDevices;

class MidiSnifferControllerTest {

	@Test
	void snifferListsTheMessagesFromTheKeyboardClearsThemAndGivesTheListenerBack() throws Exception {
		StubMidiDevices.open();
		IMidiListener patchEditorListener = new MidiAdapter();
		MidiPlugIn.instance.setIMidiListener(patchEditorListener);
		MidiSnifferDialog dialog = new MidiSnifferDialog();
		DefaultTableModel rows = dialog.getMessagesTableModel();
		assertFalse(dialog.getMidiWarningInfoLabel().isVisible());

		// Three commands produce five rows, because the bank command expands into control changes
		// 0 and 32 followed by a program change.
		StubMidiDevices.play("on C4# 100", "off C4# 0", "bank 0 1 5");
		// The rows are filled asynchronously, so the test waits until all five are present.
		StubMidiDevices.await(() -> rows.getRowCount() == 5);
		String[][] expected = {
				{ "90 3D 64", "1", "Note on C4#, velocity 100" },
				{ "80 3D 00", "1", "Note off C4#, velocity 0" },
				{ "B0 00 00", "1", "Control change 0, value 0" },
				{ "B0 20 01", "1", "Control change 32, value 1" },
				{ "C0 05", "1", "Program change 5" } };
		for (int i = 0; i < expected.length; i++) {
			for (int j = 0; j < 3; j++) {
				assertEquals(expected[i][j], rows.getValueAt(i, j));
			}
		}

		dialog.getControler().clear();
		assertEquals(0, rows.getRowCount());
		dialog.getControler().dispose();
		// Identity check: the exact listener object set before the dialog must be back in place.
		assertSame(patchEditorListener, MidiPlugIn.instance.getIMidiListener());
	}
}
