/*
 * Turns each incoming MIDI message into at most two listener calls, queued on the Swing thread:
 * the raw-message call always comes first, then at most one decoded call for a note or a program
 * change. The bank select values live in two fields between messages, so a program change reports
 * whichever MSB and LSB arrived last, or 0 if none came. Each queued call looks up the listener
 * and status bar when it runs, not when the message was received.
 */
package alviRix.io.midi;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import alviRix.tools.NumberFormatConverter;
import alviRix.ui.components.LhrcStatusBar;

/**
 * Receives the messages of the MIDI input device and hands them to the MidiPlugIn's listener, on the Swing thread:
 * every message as it is, then note on / note off (or note on with velocity 0), and a bank (bank select MSB and LSB,
 * then program change).
 */
public class MidiDumpReceiver implements Receiver {

	private static final int BANK_SELECT_MSB = 0x00;
	private static final int BANK_SELECT_LSB = 0x20;

	/**
	 * Last bank select data bytes. A program change does not reset them, so later program changes
	 * reuse them.
	 */
	private int bankMsb = 0;
	private int bankLsb = 0;

	@Override
	public void send(MidiMessage message, long timeStamp) {
		dispatch(listener -> listener.updateMidiMessageView(message));
		// Non-short messages, such as SysEx, get only the raw view.
		if (!(message instanceof ShortMessage)) {
			return;
		}
		ShortMessage sm = (ShortMessage) message;
		int command = sm.getCommand();
		int channel = sm.getChannel();

		if (command == ShortMessage.NOTE_ON || command == ShortMessage.NOTE_OFF) {
			String keyName = MidiCodeNoteMapper.getNoteNameFromMidiCode(sm.getData1());
			// Codes outside A0..C8 map to null and are dropped, for example 20 or 109.
			if (keyName == null) {
				return;
			}
			int velocity = sm.getData2();
			// A NOTE_ON with velocity 0 counts as a release, the same as a NOTE_OFF.
			int noteOnOffType = (command == ShortMessage.NOTE_ON && velocity > 0) ? MidiPlugIn.NOTE_PRESSED : MidiPlugIn.NOTE_RELEASED;
			dispatch(listener -> listener.updateMidiInstrumentView(keyName, noteOnOffType, velocity));
		}
		else if (command == ShortMessage.CONTROL_CHANGE && sm.getData1() == BANK_SELECT_MSB) {
			bankMsb = sm.getData2();
		}
		else if (command == ShortMessage.CONTROL_CHANGE && sm.getData1() == BANK_SELECT_LSB) {
			bankLsb = sm.getData2();
		}
		else if (command == ShortMessage.PROGRAM_CHANGE) {
			// Builds the text of the three messages from status bytes 0xB0 + channel and 0xC0 +
			// channel. This is the same "cc 00 msb/cc 20 lsb/pc program" form that
			// ReadPatchCommand.decodeBank produces.
			String cc = NumberFormatConverter.intToHex(ShortMessage.CONTROL_CHANGE + channel);
			String bank = cc + " " + NumberFormatConverter.intToHex(BANK_SELECT_MSB) + " " + NumberFormatConverter.intToHex(bankMsb)
					+ "/" + cc + " " + NumberFormatConverter.intToHex(BANK_SELECT_LSB) + " " + NumberFormatConverter.intToHex(bankLsb)
					+ "/" + NumberFormatConverter.intToHex(ShortMessage.PROGRAM_CHANGE + channel) + " " + NumberFormatConverter.intToHex(sm.getData1());
			dispatch(listener -> listener.updateMidiBankView(new MidiBank(bank)));
		}
	}

	private interface ListenerCall {
		void call(IMidiListener listener);
	}

	private void dispatch(ListenerCall listenerCall) {
		SwingUtilities.invokeLater(() -> {
			// The status bar's MIDI-in state is set only around the listener call, and both are
			// read on the EDT.
			LhrcStatusBar statusBar = MidiPlugIn.instance.getStatusBar();
			if (statusBar != null) statusBar.setMidiInState(true);
			IMidiListener listener = MidiPlugIn.instance.getIMidiListener();
			if (listener != null) {
				listenerCall.call(listener);
			}
			if (statusBar != null) statusBar.setMidiInState(false);
		});
	}

	@Override
	public void close() {
	}
}
