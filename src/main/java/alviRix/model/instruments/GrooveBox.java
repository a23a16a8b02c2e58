/*
 * Drives a groovebox over MIDI by switching its parts on and off with control changes instead of
 * notes. Every play or stop, for one note or a collection, ends in sendPartControlChange, which
 * turns the part name into a channel number. Bank changes go to the MIDI plug-in as program
 * changes, unless General MIDI mode is on or the plug-in already holds that bank.
 */
package alviRix.model.instruments;

import java.util.Collection;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import alviRix.model.MusicNote;

/**
 * Groovebox des patchs PATTERN : chaque partie (1..16) est commandee par le
 * controleur 0x58 sur le canal (partie - 1), 0x7F = partie jouee, 0x00 = arretee.
 */
public class GrooveBox extends MidiInstrument {

	private final static int PART_CONTROLLER = 0x58;
	private final static int PART_ON = 0x7F;
	private final static int PART_OFF = 0x00;

	@Override
	public void playSound(String partName, int value) {
		sendPartControlChange(partName, value);
	}

	@Override
	public void stopSound(String partName, int value) {
		sendPartControlChange(partName, value);
	}

	@Override
	public void playSound(MusicNote musicNote) {
		this.playSound(musicNote.getNoteName(), PART_ON);
	}

	@Override
	public void stopSound(MusicNote musicNote) {
		this.stopSound(musicNote.getNoteName(), PART_OFF);
	}

	@Override
	public void playSounds(Collection<MusicNote> musicNotes) {
		for (MusicNote note : musicNotes) {
			this.playSound(note);
		}
	}

	@Override
	public void stopSounds(Collection<MusicNote> musicNotes) {
		for (MusicNote note : musicNotes) {
			this.stopSound(note);
		}
	}

	@Override
	public void changeBank(String bank) {
		// In General MIDI mode the bank is left as it is.
		if (this.midiConfiguration.isUseGeneralMidiInstrument())
			return;
		if (this.equalsMidiPlugInBank(bank))
			return;

		this.midiPlugIn.sendProgramChange(bank);
	}

	/**
	 * Envoie le controleur de la partie (nom = numero de la partie, "1".."16")
	 */
	private void sendPartControlChange(String partName, int value) {
		Receiver receiver = this.midiPlugIn.getMidiReceiver();
		// With no receiver the message is dropped without any error.
		if (receiver == null)
			return;

		try {
			ShortMessage midiMessage = new ShortMessage();
			// Part "1" goes to channel 0 and "16" to channel 15; part "3" played sends controller
			// 0x58 with value 0x7F on channel 2. A name that is not a number makes parseInt throw
			// NumberFormatException, which this catch does not handle, and a number outside 1..16
			// gives a channel setMessage rejects.
			midiMessage.setMessage(ShortMessage.CONTROL_CHANGE, Integer.parseInt(partName) - 1, PART_CONTROLLER, value);
			// A timestamp of -1 asks the receiver to send the message at once.
			receiver.send(midiMessage, -1);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}
}
