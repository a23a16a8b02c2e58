package alviRix.io.midi;

import javax.sound.midi.MidiMessage;

/**
 * Told of the MIDI messages that come from the MIDI input device.
 */
public interface IMidiListener {

	/**
	 * @param keyName the note name, e.g. "C4" or "C4#"
	 * @param noteOnOffType {@link MidiPlugIn#NOTE_PRESSED} or {@link MidiPlugIn#NOTE_RELEASED}
	 * @param velocity the velocity of the message
	 */
	void updateMidiInstrumentView(String keyName, int noteOnOffType, int velocity);

	void updateMidiBankView(MidiBank midiBank);

	/**
	 * Told of every message, before the calls above (the MIDI sniffer lists them).
	 * @param midiMessage the message as it came from the MIDI input device
	 */
	void updateMidiMessageView(MidiMessage midiMessage);
}
