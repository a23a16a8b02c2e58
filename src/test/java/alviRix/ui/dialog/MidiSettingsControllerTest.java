/*
 * Drives the MIDI settings dialog end to end. It checks that the dialog picks the devices
 * registered by StubMidiDevices, that the chosen channel, program, sustain and velocities go out
 * as MIDI bytes when the test note plays, and that ApplicationInitManager saves them to lhrc.ini
 * and restores them on the next load. A second test sets an output device that cannot open and
 * checks that no message reaches the list. midiConfiguration is the MidiPlugIn instance's
 * configuration, so settings changed here persist for later tests.
 */
package alviRix.ui.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.ApplicationInitManager;
import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiInfoDevice;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.midi.StubMidiDevices;
import alviRix.ui.MainFrameController;

@Timeout(60)
class MidiSettingsControllerTest {

	private MidiConfiguration midiConfiguration = MidiPlugIn.instance.getMidiConfiguration();

	@Test
	void settingsChooseDevicesChannelProgramSustainVelocitiesPlayTheTestNoteAndAreSavedAndRestored() throws Exception {
		StubMidiDevices.open();
		MainFrameController[] mainFrameController = new MainFrameController[1];
		// The main frame is built on the event dispatch thread. The one-element array lets the
		// lambda store it.
		SwingUtilities.invokeAndWait(() -> mainFrameController[0] = new MainFrameController());
		// chosen before: the dialog selects them (Gervill, otherwise first in the list, cannot open an audio line here)
		MidiSettingsDialog dialog = new MidiSettingsDialog();
		assertEquals("LHRC stand-in synthesizer", dialog.getOutputMidiDeviceComboBox().getSelectedItem().toString());
		assertEquals("LHRC stand-in master keyboard", dialog.getInputMidiDeviceComboBox().getSelectedItem().toString());
		StubMidiDevices.received().clear();

		// Index 2 becomes the low nibble 2 of every status byte expected below, for example 0xC2
		// and 0x92.
		dialog.getOutputChannelComboBox().setSelectedIndex(2);
		dialog.getGeneralMidiSettingsPanel().getMidiInstrumentComboBox().setSelectedIndex(10);
		// Each doClick toggles its checkbox on, and the sliders set after it take effect.
		dialog.getUseGeneralMidiCheckbox().doClick();
		dialog.getGeneralMidiSettingsPanel().getSustainSlider().setValue(100);
		dialog.getUseCustomVelocityScalingCheckbox().doClick();
		dialog.getVelocityScalingSettingsPanel().getNoteOnVelocitySlider().setValue(90);
		dialog.getControler().playGeneralMidiInstrument();
		dialog.getControler().stopGeneralMidiInstrument();
		dialog.getControler().dispose();

		// program change 10 and sustain on channel 3, then the test note C4 at the chosen velocities (locked: 90 both)
		assertEquals(List.of("C2 0A", "B2 40 64", "92 3C 5A", "82 3C 5A"), StubMidiDevices.receivedHex());

		// Any existing lhrc.ini is moved aside and restored in finally, so the save below cannot
		// overwrite it.
		File ini = new File("lhrc.ini");
		File saved = new File("lhrc.ini.test-saved");
		if (ini.exists()) {
			Files.move(ini.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		try {
			new ApplicationInitManager().saveAll();
			Properties props = new Properties();
			props.load(Files.newInputStream(ini.toPath()));
			// The output device's description is saved under the key MidiOutputDeviceName.
			assertEquals(midiConfiguration.getOutputMidiInfoDevice().getDescription(), props.getProperty("MidiOutputDeviceName"));

			// the next start
			StubMidiDevices.open();
			// Both devices are cleared, so load must find them again from the saved names.
			midiConfiguration.setOutputMidiInfoDevice(null);
			midiConfiguration.setInputMidiInfoDevice(null);
			new ApplicationInitManager().load();
			assertEquals("LHRC stand-in synthesizer", midiConfiguration.getOutputMidiInfoDevice().toString());
			assertEquals("LHRC stand-in master keyboard", midiConfiguration.getInputMidiInfoDevice().toString());
			assertEquals(2, midiConfiguration.getOutputMidiChannel());
			assertTrue(midiConfiguration.isUseCustomVelocityScaling());
			assertEquals(90, midiConfiguration.getNoteOnVelocity());
			assertEquals(90, midiConfiguration.getNoteOffVelocity());
			// Loading sends the program change and the sustain again, but no note.
			assertEquals(List.of("C2 0A", "B2 40 64"), StubMidiDevices.receivedHex());
		}
		finally {
			// The file written by saveAll is deleted before the saved copy moves back.
			ini.delete();
			if (saved.exists()) {
				Files.move(saved.toPath(), ini.toPath());
			}
			SwingUtilities.invokeAndWait(() -> mainFrameController[0].getMainFrame().dispose());
		}
	}

	@Test
	void anOutputDeviceThatCannotOpenReplacingTheStandInSendsNothing() throws Exception {
		StubMidiDevices.open();
		for (MidiInfoDevice device : MidiPlugIn.instance.getOutputMidiInfoDevices()) {
			// The device is chosen by its displayed name; if none matches, the configured output
			// stays as it was.
			if ("Gervill".equals(device.toString())) // cannot open an audio line here
				midiConfiguration.setOutputMidiInfoDevice(device);
		}
		MidiPlugIn.instance.initOutputMidiDevice(false);
		MidiPlugIn.instance.sendMusicNote(MidiPlugIn.NOTE_PRESSED, "C4", 100);
		assertEquals(List.of(), StubMidiDevices.receivedHex());
	}
}
