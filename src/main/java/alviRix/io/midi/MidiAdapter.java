package alviRix.io.midi;

import javax.sound.midi.MidiMessage;

/**
 * A MIDI listener that does nothing: extend it and override what is needed.
 */
public class MidiAdapter implements IMidiListener {

	@Override
	public void updateMidiInstrumentView(String keyName, int noteOnOffType, int velocity) {
	}

	@Override
	public void updateMidiBankView(MidiBank midiBank) {
	}

	@Override
	public void updateMidiMessageView(MidiMessage midiMessage) {
	}
}
