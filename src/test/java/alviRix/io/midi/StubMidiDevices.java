package alviRix.io.midi;

import static org.junit.jupiter.api.Assertions.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.swing.SwingUtilities;

import alviRix.LocaleManager;
import alviRix.ui.components.LhrcStatusBar;
import stubs.midi.KeyboardInputDevice;
import stubs.midi.PrintingOutputDevice;

/**
 * Opens the stand-in devices of stubs/midi through MidiPlugIn, plays on the stand-in keyboard and reads what the
 * stand-in synthesizer received.
 */
public class StubMidiDevices {

	/**
	 * Created once per JVM and shared by every open(); play() appends to it.
	 */
	private static Path keyboardFile;

	/**
	 * Chooses the stand-ins as input and output, on channel 1, without General MIDI nor velocity scaling.
	 */
	public static synchronized void open() throws Exception {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
		// A status bar is built only when MidiPlugIn has none yet, so repeated opens do not create
		// new ones.
		if (MidiPlugIn.instance.getStatusBar() == null) {
			new LhrcStatusBar(800, 20);
		}
		if (keyboardFile == null) {
			keyboardFile = Files.createTempFile("lhrc-keyboard", ".txt");
			keyboardFile.toFile().deleteOnExit();
			// The property is set before the devices are found and opened.
			System.setProperty(KeyboardInputDevice.FILE_PROPERTY, keyboardFile.toString());
		}
		MidiPlugIn midiPlugIn = MidiPlugIn.instance;
		// The device lists are rebuilt before the lookups below, which match on the same Info
		// objects.
		midiPlugIn.findMidiInfoDevices();
		midiPlugIn.getMidiConfiguration().setOutputMidiInfoDevice(find(midiPlugIn.getOutputMidiInfoDevices(), PrintingOutputDevice.INSTANCE));
		midiPlugIn.getMidiConfiguration().setInputMidiInfoDevice(find(midiPlugIn.getInputMidiInfoDevices(), KeyboardInputDevice.INSTANCE));
		MidiConfiguration midiConfiguration = midiPlugIn.getMidiConfiguration();
		midiConfiguration.setOutputMidiChannel(0);
		midiConfiguration.setUseGeneralMidiInstrument(false);
		midiConfiguration.setUseCustomVelocityScaling(false);
		midiConfiguration.setUseSendNoteOnAsNoteOff(false);
		midiConfiguration.setUseNoteOnVelocity(true);
		midiConfiguration.setUseNoteOffVelocity(true);
		midiConfiguration.setNoteOnOffVelocityLocked(true);
		// The devices are initialised only after every configuration value is set.
		midiPlugIn.initOutputMidiDevice(false);
		midiPlugIn.initInputMidiDevice(false);
		// Cleared last, so messages sent while opening the devices do not count in tests.
		received().clear();
	}

	/**
	 * Returns the entry whose Info is the very object the device reports, compared by identity. An
	 * AssertionError carries the classpath hint when no entry matches.
	 */
	public static MidiInfoDevice find(List<MidiInfoDevice> midiInfoDevices, MidiDevice midiDevice) {
		for (MidiInfoDevice midiInfoDevice : midiInfoDevices) {
			if (midiInfoDevice.getInfo() == midiDevice.getDeviceInfo()) {
				return midiInfoDevice;
			}
		}
		throw new AssertionError(midiDevice.getDeviceInfo().getName() + " not found: are stubs/midi on the test classpath?");
	}

	public static List<MidiMessage> received() {
		return PrintingOutputDevice.INSTANCE.getReceivedMessages();
	}

	/**
	 * @return the messages the stand-in synthesizer received, as hexadecimal bytes ("90 3C 64")
	 */
	public static List<String> receivedHex() {
		List<String> hex = new ArrayList<>();
		// Holds the list's monitor while copying, so any adder that locks the same monitor waits
		// until the copy ends.
		synchronized (received()) {
			for (MidiMessage message : received()) {
				hex.add(PrintingOutputDevice.toHex(message));
			}
		}
		return hex;
	}

	/**
	 * Writes lines for the stand-in keyboard ("on C4 100", "off C4 0", "bank 0 1 5").
	 */
	public static void play(String... lines) throws Exception {
		// APPEND keeps the earlier lines, and the trailing newline ends the last line: play("on C4
		// 100") writes "on C4 100\n".
		Files.write(keyboardFile, (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
	}

	/**
	 * Waits, at most 5 s, until the condition, checked on the Swing thread, holds.
	 */
	public static void await(BooleanSupplier condition) throws Exception {
		boolean[] met = new boolean[1];
		// 250 checks 20 ms apart give the 5 s limit, plus the time the checks themselves take.
		for (int i = 0; i < 250; i++) {
			// The one-element array carries the result out of the lambda.
			SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
			if (met[0]) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met within 5 s");
	}
}
