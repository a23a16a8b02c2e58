/*
 * Abstract MIDI instrument whose subclasses start and stop sounds by key name and velocity, by
 * single note or by collection, and change bank. All subclasses share the singleton plug-in and
 * its configuration.
 */
package alviRix.model.instruments;

import java.util.Collection;

import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.MusicNote;

public abstract class MidiInstrument {

	protected MidiPlugIn midiPlugIn = MidiPlugIn.instance;
	/**
	 * Relies on midiPlugIn being set just above, because Java runs field initializers in order, so
	 * swapping these two lines would dereference null.
	 */
	protected MidiConfiguration midiConfiguration = midiPlugIn.getMidiConfiguration();

	public abstract void playSound(String keyName, int keyVelocity);

	public abstract void stopSound(String keyName, int keyVelocity);

	public abstract void playSound(MusicNote musicNote);

	public abstract void stopSound(MusicNote musicNote);

	public abstract void playSounds(Collection<MusicNote> musicNotes);

	public abstract void stopSounds(Collection<MusicNote> musicNotes);

	public abstract void changeBank(String bank);

	protected boolean equalsMidiPlugInBank(String bank) {
		return this.midiPlugIn.getMidiBank().equals(bank);
	}

}
