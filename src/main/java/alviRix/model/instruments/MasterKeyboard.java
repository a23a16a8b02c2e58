/*
 * Turns note and bank requests into MIDI messages sent through the inherited midiPlugIn. The
 * MusicNote and collection overloads all reduce to the key-name calls. A note is pressed with its
 * on-velocity and released with its off-velocity. changeBank sends a program change only when
 * neither of its guards stops it.
 */
package alviRix.model.instruments;

import java.util.Collection;

import alviRix.io.midi.MidiPlugIn;
import alviRix.model.MusicNote;

public class MasterKeyboard extends MidiInstrument {

	public final static String TEST_NOTE = "C4";

	@Override
	public void playSound(String keyName, int keyVelocity) {
		this.midiPlugIn.sendMusicNote(MidiPlugIn.NOTE_PRESSED, keyName, keyVelocity);
	}

	@Override
	public void stopSound(String keyName, int keyVelocity) {
		this.midiPlugIn.sendMusicNote(MidiPlugIn.NOTE_RELEASED, keyName, keyVelocity);
	}

	public void playSound(String keyName) {
		this.midiPlugIn.sendMusicNote(MidiPlugIn.NOTE_PRESSED, keyName);
	}

	public void stopSound(String keyName) {
		this.midiPlugIn.sendMusicNote(MidiPlugIn.NOTE_RELEASED, keyName);
	}

	@Override
	public void playSound(MusicNote musicNote) {
		this.playSound(musicNote.getNoteName(), musicNote.getVelocityOn());
	}

	@Override
	public void stopSound(MusicNote musicNote) {
		this.stopSound(musicNote.getNoteName(), musicNote.getVelocityOff());
	}

	/**
	 * Notes are pressed one by one in the collection's iteration order, and an empty collection
	 * sends nothing.
	 */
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

	/**
	 * Returns without sending anything when the general MIDI instrument setting is on or when
	 * equalsMidiPlugInBank reports a match for the requested bank.
	 */
	@Override
	public void changeBank(String bank) {
		if (this.midiConfiguration.isUseGeneralMidiInstrument())
			return;
		if (this.equalsMidiPlugInBank(bank))
			return;

		this.midiPlugIn.sendProgramChange(bank);
	}
}
