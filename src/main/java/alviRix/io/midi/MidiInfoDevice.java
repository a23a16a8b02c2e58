package alviRix.io.midi;

import javax.sound.midi.MidiDevice;

/**
 * A MIDI device as the settings show it and lhrc.ini stores it.
 */
public class MidiInfoDevice {

	private MidiDevice.Info info;

	public MidiInfoDevice(MidiDevice midiDevice) {
		this.info = midiDevice.getDeviceInfo();
	}

	public MidiDevice.Info getInfo() {
		return info;
	}

	/**
	 * @return the text stored in lhrc.ini to find the device again at the next start
	 */
	public String getDescription() {
		return info.getName() + " - " + info.getVendor() + " - " + info.getDescription();
	}

	@Override
	public String toString() {
		return info.getName();
	}
}
