package alviRix.io.midi;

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
}
