/*
 * Feeds MIDI short messages straight into a MidiDumpReceiver and records what reaches the listener
 * set on the shared MidiPlugIn instance.
 */
package alviRix.io.midi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MidiDumpReceiverTest {

	private final List<String> calls = new ArrayList<>();

	@AfterEach
	void releaseListener() {
		// The listener sits on a singleton, so it is cleared to keep it from outliving the test.
		MidiPlugIn.instance.setIMidiListener(null);
	}

	@Test
	void notesAndBanksReachTheListener() throws Exception {
		MidiPlugIn.instance.setIMidiListener(new IMidiListener() {
			@Override
			public void updateMidiInstrumentView(String keyName, int noteOnOffType, int velocity) {
				calls.add(keyName + " " + noteOnOffType + " " + velocity);
			}

			@Override
			public void updateMidiBankView(MidiBank midiBank) {
				calls.add(midiBank.toString());
			}

			@Override
			public void updateMidiMessageView(MidiMessage midiMessage) {
			}
		});
		MidiDumpReceiver receiver = new MidiDumpReceiver();

		// A note-on with velocity 100 is reported as type 1, while the note-on with velocity 0 and
		// the note-off are reported as type 0.
		receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100), -1);
		receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 61, 0), -1);
		receiver.send(new ShortMessage(ShortMessage.NOTE_OFF, 0, 62, 40), -1);
		// Controller 0x00, controller 0x20 and a program change on channel 1 give one bank,
		// written as "B1 00 02/B1 20 03/C1 0A", with program 10 as 0A.
		receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 1, 0x00, 2), -1);
		receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 1, 0x20, 3), -1);
		receiver.send(new ShortMessage(ShortMessage.PROGRAM_CHANGE, 1, 10, 0), -1);
		// Waits for an empty task on the Swing thread, so any updates queued there earlier have
		// run before the calls are compared.
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(List.of("C4 1 100", "C4# 0 0", "D4 0 40", "B1 00 02/B1 20 03/C1 0A"), calls);
	}
}
