package stubs.midi;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * Stand-in for the MIDI hardware (a synthesizer and a master keyboard) that the test machines lack.
 * Offers, through javax.sound.midi, the two devices below; registered in
 * META-INF/services/javax.sound.midi.spi.MidiDeviceProvider, so putting this folder's jar on the classpath is enough.
 */
public class StubMidiDeviceProvider extends MidiDeviceProvider {

	static class Info extends MidiDevice.Info {
		Info(String name, String description) {
			super(name, "LHRC stubs", description, "1.0");
		}
	}

	@Override
	public MidiDevice.Info[] getDeviceInfo() {
		return new MidiDevice.Info[] { PrintingOutputDevice.INSTANCE.getDeviceInfo(), KeyboardInputDevice.INSTANCE.getDeviceInfo() };
	}

	@Override
	public MidiDevice getDevice(MidiDevice.Info info) {
		if (info == PrintingOutputDevice.INSTANCE.getDeviceInfo()) {
			return PrintingOutputDevice.INSTANCE;
		}
		if (info == KeyboardInputDevice.INSTANCE.getDeviceInfo()) {
			return KeyboardInputDevice.INSTANCE;
		}
		throw new IllegalArgumentException("Not a stand-in device: " + info);
	}
}
