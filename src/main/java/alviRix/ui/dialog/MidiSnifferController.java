/*
 * A MidiAdapter takes the place of the MidiPlugIn's listener while the dialog is open and appends
 * one table row per incoming message: its bytes in hex, its 1-based channel and a localized
 * description. init must run first, to swap the listener and show or hide the warning; dispose
 * puts back the listener saved by init, then closes the dialog. clear empties the table without
 * touching the listener.
 */
package alviRix.ui.dialog;

import java.awt.Component;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.swing.table.DefaultTableModel;

import alviRix.io.midi.IMidiListener;
import alviRix.io.midi.MidiAdapter;
import alviRix.io.midi.MidiCodeNoteMapper;
import alviRix.io.midi.MidiPlugIn;
import alviRix.ui.BaseController;

public class MidiSnifferController extends BaseController {
	private MidiSnifferDialog dialog;
	private MidiPlugIn midiPlugIn;
	private IMidiListener previousIMidiListener;

	/**
	 * Each message received while this adapter is the plug-in's listener becomes a new table row.
	 */
	private MidiAdapter midiAdapter = new MidiAdapter() {
		@Override
		public void updateMidiMessageView(MidiMessage midiMessage) {
			addMidiMessage(midiMessage);
		}
	};

	public MidiSnifferController(Component component) {
		super(component);
		dialog = (MidiSnifferDialog) getDialog();
		midiPlugIn = MidiPlugIn.instance;
	}

	/**
	 * Shows the midi warning when no midi transmitter is set and redirects the midi input to this dialog, keeping
	 * the previous listener to restore it on close.
	 */
	public void init() {
		// The warning stays visible while the plug-in has no MIDI transmitter.
		showWarning(midiPlugIn.getMidiTransmitter() == null);
		// Saved so dispose can hand the MIDI input back to the listener that had it before the
		// dialog opened.
		previousIMidiListener = midiPlugIn.getIMidiListener();
		midiPlugIn.setIMidiListener(midiAdapter);
	}

	/**
	 * Adds a row for the message: its bytes, its channel and what it is.
	 */
	private void addMidiMessage(MidiMessage midiMessage) {
		StringBuilder bytes = new StringBuilder();
		byte[] data = midiMessage.getMessage();
		// Only the first getLength() bytes are shown; masking with 0xFF prints a byte such as -112
		// as "90" instead of a sign-extended value.
		for (int i = 0; i < midiMessage.getLength(); i++) {
			bytes.append(String.format("%02X ", data[i] & 0xFF));
		}
		String channel = "";
		String event;
		// Status bytes below 0xF0 (0x80 to 0xEF) are channel messages; system messages have no
		// channel, so their channel cell stays empty.
		if (midiMessage instanceof ShortMessage && midiMessage.getStatus() < 0xF0) {
			ShortMessage shortMessage = (ShortMessage) midiMessage;
			// Channels are shown 1-based: channel 0 is displayed as 1.
			channel = "" + (shortMessage.getChannel() + 1);
			event = getEvent(shortMessage);
		} else if (midiMessage instanceof SysexMessage) {
			event = localeManager.getString("dialogs.midi_sniffer.events.system_exclusive");
		} else {
			event = localeManager.getString("dialogs.midi_sniffer.events.system");
		}
		DefaultTableModel model = dialog.getMessagesTableModel();
		model.addRow(new Object[] { bytes.toString().trim(), channel, event });
		// Scrolls to the new last row so the latest message stays in view.
		int lastRow = model.getRowCount() - 1;
		dialog.getMessagesTable().scrollRectToVisible(dialog.getMessagesTable().getCellRect(lastRow, 0, true));
	}

	private String getEvent(ShortMessage shortMessage) {
		int data1 = shortMessage.getData1();
		int data2 = shortMessage.getData2();
		// The caller passes only channel messages, whose seven commands are covered: six cases,
		// and the default for the remaining one, pitch bend.
		switch (shortMessage.getCommand()) {
		case ShortMessage.NOTE_ON:
			return localeManager.getString("dialogs.midi_sniffer.events.note_on", getNoteName(data1), data2);
		case ShortMessage.NOTE_OFF:
			return localeManager.getString("dialogs.midi_sniffer.events.note_off", getNoteName(data1), data2);
		case ShortMessage.POLY_PRESSURE:
			return localeManager.getString("dialogs.midi_sniffer.events.poly_pressure", getNoteName(data1), data2);
		case ShortMessage.CONTROL_CHANGE:
			return localeManager.getString("dialogs.midi_sniffer.events.control_change", data1, data2);
		case ShortMessage.PROGRAM_CHANGE:
			return localeManager.getString("dialogs.midi_sniffer.events.program_change", data1);
		case ShortMessage.CHANNEL_PRESSURE:
			return localeManager.getString("dialogs.midi_sniffer.events.channel_pressure", data1);
		default:
			// Pitch bend is a 14-bit value, data2 as high 7 bits and data1 as low 7 bits, centred
			// by subtracting 8192: data1 0 and data2 64 give 0, both 0 give -8192, both 127 give
			// 8191.
			return localeManager.getString("dialogs.midi_sniffer.events.pitch_bend", (data2 << 7 | data1) - 8192);
		}
	}

	// The note name, or the note number outside the keyboard (A0..C8)
	private String getNoteName(int code) {
		String noteName = MidiCodeNoteMapper.getNoteNameFromMidiCode(code);
		return noteName != null ? noteName : "" + code;
	}

	/**
	 * Removes all the listed messages.
	 */
	public void clear() {
		// Setting the row count to 0 drops every row at once.
		dialog.getMessagesTableModel().setRowCount(0);
	}

	/**
	 * Closes this window by restoring the {@link IMidiListener}, hides it and releases its resources.
	 */
	public void dispose() {
		// Restored first, so the plug-in stops sending messages to this dialog before it is
		// closed.
		midiPlugIn.setIMidiListener(previousIMidiListener);
		dialog.removeEvents();
		dialog.setVisible(false);
		dialog.dispose();
	}

	private void showWarning(boolean isVisible) {
		dialog.getMidiWarningInfoLabel().setVisible(isVisible);
		dialog.getMidiWarningImgLabel().setVisible(isVisible);
	}
}
