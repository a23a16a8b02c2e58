package alviRix.ui.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.jupiter.api.Test;

import alviRix.ApplicationInitManager;
import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiInfoDevice;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.midi.StubMidiDevices;

class MidiSettingsControllerTest {

	private MidiConfiguration midiConfiguration = MidiPlugIn.instance.getMidiConfiguration();

	@Test
	void settingsChooseTheDevicesChannelProgramSustainVelocitiesAndPlayTheTestNote() throws Exception {
		// chosen before: the dialog selects them (Gervill, first in the list otherwise, cannot open an audio line here)
		StubMidiDevices.open();
		midiConfiguration.setUseGeneralMidiInstrument(false);
		midiConfiguration.setUseCustomVelocityScaling(false);
		midiConfiguration.setUseNoteOnVelocity(true);
		midiConfiguration.setUseNoteOffVelocity(true);
		midiConfiguration.setNoteOnOffVelocityLocked(true);
		MidiSettingsDialog dialog = new MidiSettingsDialog();
		assertEquals("LHRC stand-in synthesizer", dialog.getOutputMidiDeviceComboBox().getSelectedItem().toString());
		assertEquals("LHRC stand-in master keyboard", dialog.getInputMidiDeviceComboBox().getSelectedItem().toString());
		StubMidiDevices.received().clear();

		dialog.getOutputChannelComboBox().setSelectedIndex(2);
		dialog.getGeneralMidiSettingsPanel().getMidiInstrumentComboBox().setSelectedIndex(10);
		dialog.getUseGeneralMidiCheckbox().doClick();
		dialog.getGeneralMidiSettingsPanel().getSustainSlider().setValue(100);
		dialog.getUseCustomVelocityScalingCheckbox().doClick();
		dialog.getVelocityScalingSettingsPanel().getNoteOnVelocitySlider().setValue(90);
		dialog.getControler().playGeneralMidiInstrument();
		dialog.getControler().stopGeneralMidiInstrument();

		// program change 10 and sustain on channel 3, then the test note C4 at the chosen velocities (locked: 90 both)
		assertEquals(List.of("C2 0A", "B2 40 64", "92 3C 5A", "82 3C 5A"), StubMidiDevices.receivedHex());
		assertEquals(2, midiConfiguration.getOutputMidiChannel());
		assertEquals(10, midiConfiguration.getGeneralMidiProgramNumber());
		assertEquals(100, midiConfiguration.getGeneralMidiSustain());
		dialog.getControler().dispose();
	}

	@Test
	void settingsAreRestoredFromLhrcIniAtStart() throws Exception {
		StubMidiDevices.open();
		MidiInfoDevice output = midiConfiguration.getOutputMidiInfoDevice();
		MidiInfoDevice input = midiConfiguration.getInputMidiInfoDevice();
		File ini = new File("lhrc.ini");
		File saved = new File("lhrc.ini.test-saved");
		if (ini.exists()) {
			Files.move(ini.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		try {
			// as ApplicationInitManager.saveAll writes it
			Files.write(ini.toPath(), String.join("\n",
					"MidiOutputDeviceName=" + output.getDescription(),
					"MidiInputDeviceName=" + input.getDescription(),
					"MidiOutputChannelNumber=4",
					"UseGeneralMidi=True",
					"GmProgramNumber=33",
					"GmSustainLevel=20",
					"UseCustomVelocityScaling=True",
					"NoteOnVelocity=110",
					"NoteOffVelocity=7",
					"IsNoteOnOffVelocityLocked=False").getBytes(StandardCharsets.ISO_8859_1));
			midiConfiguration.setOutputMidiInfoDevice(null);
			midiConfiguration.setInputMidiInfoDevice(null);
			StubMidiDevices.received().clear();

			new ApplicationInitManager().load();

			assertEquals(output.getDescription(), midiConfiguration.getOutputMidiInfoDevice().getDescription());
			assertEquals(input.getDescription(), midiConfiguration.getInputMidiInfoDevice().getDescription());
			assertEquals(4, midiConfiguration.getOutputMidiChannel());
			assertTrue(midiConfiguration.isUseCustomVelocityScaling());
			assertEquals(110, midiConfiguration.getNoteOnVelocity());
			assertEquals(7, midiConfiguration.getNoteOffVelocity());
			assertEquals(List.of("C4 21", "B4 40 14"), StubMidiDevices.receivedHex());
		}
		finally {
			ini.delete();
			if (saved.exists()) {
				Files.move(saved.toPath(), ini.toPath());
			}
		}
	}
}
