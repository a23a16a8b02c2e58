/*
 * Persists and restores the user's settings through a Java properties file. saveAll pulls the live
 * values from the Application, Transceiver and MidiPlugIn singletons into the fields and writes
 * them out as text. load reads the file back into the same fields, each through a typed getter
 * that returns a default on any failure, then pushes them into the serial port, the MIDI
 * configuration, the directories and the startup options, in that order. loadLanguage reads only
 * the language entry. The fields are the shared state between the reading and applying steps, so
 * they are filled before any init method runs.
 */
package alviRix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiInfoDevice;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.vcp.Transceiver;

public class ApplicationInitManager {

	/**
	 * Working directory at construction time; it is the fallback for all three directories when a
	 * stored path is missing or no longer exists.
	 */
	private String userDir;
	private MidiPlugIn midiPlugIn;
	private Transceiver transceiver;
	private Application application;
	private File savesDirectory;
	private File firmwareDirectory;
	private String comPortName;
	private File midiFileDirectory;
	private String midiInputDeviceName;
	private String midiOutputDeviceName;
	private int midiOutputChannelNumber;
	private boolean useGeneralMidi;
	private int gmProgramNumber;
	private int gmSustainLevel;
	private boolean showStartupWizard;
	private boolean autoCheckUpdates;
	private String language;
	private int noteOffVelocity;
	private int noteOnVelocity;
	private boolean useCustomVelocityScaling;
	private boolean isNoteOnOffVelocityLocked;
	private boolean useSendNoteOnAsNoteOff;
	private boolean useNoteOffVelocity;
	private boolean useNoteOnVelocity;

	/**
	 * Sets placeholder values that load or saveAll overwrite, and captures references to the three
	 * singleton instances once, at construction time.
	 */
	public ApplicationInitManager() {
		super();
		userDir = System.getProperty("user.dir");
		midiPlugIn = MidiPlugIn.instance;
		transceiver = Transceiver.instance;
		application = Application.instance;
		savesDirectory = new File(userDir);
		firmwareDirectory = new File(userDir);
		comPortName = "";
		midiFileDirectory = new File(userDir); 
		midiInputDeviceName = ""; 
		midiOutputDeviceName = "";
		midiOutputChannelNumber = 0;
		useGeneralMidi = false;
		gmProgramNumber = 0;
		gmSustainLevel = 0;
		showStartupWizard = false;
		autoCheckUpdates = false;
		language = "";
		noteOffVelocity = 0; 
		noteOnVelocity = 0; 
		useCustomVelocityScaling = false; 
		isNoteOnOffVelocityLocked = false; 
		useSendNoteOnAsNoteOff = false; 
		useNoteOffVelocity = false; 
		useNoteOnVelocity = false; 
	}

	/**
	 * Reads the live settings first, so the file reflects the state at call time rather than what
	 * load left in the fields. Directories are written as canonical paths, booleans as "True" or
	 * "False" (which getBoolean reads back case-insensitively), and numbers as decimal text, e.g.
	 * channel 3 becomes "3".
	 */
	public void saveAll() {
		MidiConfiguration midiConfiguration  = midiPlugIn.getMidiConfiguration();
		savesDirectory = application.getSavesDirectory();
		firmwareDirectory = application.getFirmwareDirectory();
		midiFileDirectory = application.getMidiFileDirectory();
		comPortName = transceiver.getSerialPortName();
		midiInputDeviceName = getMidiInfoDeviceDescription(midiConfiguration.getInputMidiInfoDevice());
		midiOutputDeviceName = getMidiInfoDeviceDescription(midiConfiguration.getOutputMidiInfoDevice());
		midiOutputChannelNumber = midiConfiguration.getOutputMidiChannel();
		useGeneralMidi = midiConfiguration.isUseGeneralMidiInstrument();
		gmProgramNumber = midiConfiguration.getGeneralMidiProgramNumber();
		gmSustainLevel = midiConfiguration.getGeneralMidiSustain();
		useSendNoteOnAsNoteOff = midiConfiguration.isUseSendNoteOnAsNoteOff();
		useNoteOffVelocity = midiConfiguration.isUseNoteOffVelocity();
		useNoteOnVelocity = midiConfiguration.isUseNoteOnVelocity();
		noteOffVelocity = midiConfiguration.getNoteOffVelocity();
		noteOnVelocity = midiConfiguration.getNoteOnVelocity();
		useCustomVelocityScaling = midiConfiguration.isUseCustomVelocityScaling();
		isNoteOnOffVelocityLocked = midiConfiguration.isNoteOnOffVelocityLocked();
		showStartupWizard = application.isSelectedMenuStartupOptionsShowStartupWizardCheckBox();
		autoCheckUpdates = application.isSelectedMenuStartupOptionsAutoCheckUpdatesCheckBox();
		language = application.getLanguage();
		Properties props = new Properties();
		OutputStream out = null;
		try {
			props.setProperty(Constantes.LHRC_INI_SAVES_DIRECTORY, savesDirectory.getCanonicalPath());
			props.setProperty(Constantes.LHRC_INI_FIRMWARE_DIRECTORY, firmwareDirectory.getCanonicalPath());
			props.setProperty(Constantes.LHRC_INI_MIDI_FILE_DIRECTORY, midiFileDirectory.getCanonicalPath());
			props.setProperty(Constantes.LHRC_INI_COM_PORT_NAME, comPortName);
			props.setProperty(Constantes.LHRC_INI_MIDI_INPUT_DEVICE_NAME, midiInputDeviceName);
			props.setProperty(Constantes.LHRC_INI_MIDI_OUTPUT_DEVICE_NAME, midiOutputDeviceName);
			props.setProperty(Constantes.LHRC_INI_MIDI_OUTPUT_CHANNEL_NUMBER, "" + midiOutputChannelNumber);
			props.setProperty(Constantes.LHRC_INI_USE_GENERAL_MIDI, useGeneralMidi ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_GM_PROGRAM_NUMBER, "" + gmProgramNumber);
			props.setProperty(Constantes.LHRC_INI_GM_SUSTAIN_LEVEL, "" + gmSustainLevel);
			props.setProperty(Constantes.LHRC_INI_USE_SEND_NOTE_ON_AS_NOTE_OFF, useSendNoteOnAsNoteOff ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_USE_NOTE_OFF_VELOCITY, useNoteOffVelocity ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_USE_NOTE_ON_VELOCITY, useNoteOnVelocity ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_NOTE_OFF_VELOCITY, "" + noteOffVelocity);
			props.setProperty(Constantes.LHRC_INI_NOTE_ON_VELOCITY, "" + noteOnVelocity);
			props.setProperty(Constantes.LHRC_INI_USE_CUSTOM_VELOCITY_SCALING, useCustomVelocityScaling ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_IS_NOTE_ON_OFF_VELOCITY_LOCKED, isNoteOnOffVelocityLocked ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_STARTUP_SHOW_STARTUP_OPTIONS_WIZARD, showStartupWizard ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_STARTUP_AUTO_CHECK_UPDATES, autoCheckUpdates ? "True" : "False");
			props.setProperty(Constantes.LHRC_INI_LANGUAGE, language);
			
			// The file name is relative, so it resolves against the process working directory; the
			// same name is read by loadPropertiesFile.
			File f = new File(Constantes.LHRC_INI_FILENAME);
			if (f.exists()) {
				f.delete();
			}
			out = new FileOutputStream(f);
			props.store(out, "Laser Harp Remote Controller initialization file (LHRC v1.18 - 23/01/2021)");
			out.close();
		}
		catch (Exception e){}
		out = null;
	}

	/**
	 * Reads only the language entry and hands it to the application; a missing file or entry
	 * yields LocaleManager.LOCALE_EN through getString.
	 */
	public void loadLanguage() {
		try {
			Properties props = loadPropertiesFile();
			language = getString(props, Constantes.LHRC_INI_LANGUAGE, LocaleManager.LOCALE_EN);
			application.setLanguage(language);
		}
		catch (Exception e){	}
	}
	
	/**
	 * Works in two phases: every field is read with its own default, then the init methods apply
	 * them. The velocity-lock flag, the startup wizard and the update check default to true, the
	 * other flags to false; the channel and the two velocities default to constants, the GM values
	 * to zero, and names to empty.
	 */
	public void load() {
		try {
			Properties props = loadPropertiesFile();
			savesDirectory = getFile(props, Constantes.LHRC_INI_SAVES_DIRECTORY, userDir);
			firmwareDirectory = getFile(props, Constantes.LHRC_INI_FIRMWARE_DIRECTORY, userDir);
			midiFileDirectory = getFile(props, Constantes.LHRC_INI_MIDI_FILE_DIRECTORY, userDir);
			comPortName = getString(props, Constantes.LHRC_INI_COM_PORT_NAME, "");
			midiInputDeviceName = getString(props, Constantes.LHRC_INI_MIDI_INPUT_DEVICE_NAME, "");
			midiOutputDeviceName = getString(props, Constantes.LHRC_INI_MIDI_OUTPUT_DEVICE_NAME, "");
			midiOutputChannelNumber = getInteger(props, Constantes.LHRC_INI_MIDI_OUTPUT_CHANNEL_NUMBER, Constantes.DEFAULT_MIDI_DEVICE_CHANNEL_NUMBER);
			useGeneralMidi = getBoolean(props, Constantes.LHRC_INI_USE_GENERAL_MIDI, false);
			gmProgramNumber = getInteger(props, Constantes.LHRC_INI_GM_PROGRAM_NUMBER, 0);
			gmSustainLevel = getInteger(props, Constantes.LHRC_INI_GM_SUSTAIN_LEVEL, 0);
			useSendNoteOnAsNoteOff = getBoolean(props, Constantes.LHRC_INI_USE_SEND_NOTE_ON_AS_NOTE_OFF, false);
			useNoteOffVelocity = getBoolean(props, Constantes.LHRC_INI_USE_NOTE_OFF_VELOCITY, false);
			useNoteOnVelocity = getBoolean(props, Constantes.LHRC_INI_USE_NOTE_ON_VELOCITY, false);
			noteOffVelocity = getInteger(props, Constantes.LHRC_INI_NOTE_OFF_VELOCITY, Constantes.VELOCITY_SCALING_TYPE.STATIC_OFF);
			noteOnVelocity = getInteger(props, Constantes.LHRC_INI_NOTE_ON_VELOCITY, Constantes.VELOCITY_SCALING_TYPE.STATIC_ON);
			useCustomVelocityScaling = getBoolean(props, Constantes.LHRC_INI_USE_CUSTOM_VELOCITY_SCALING, false);
			isNoteOnOffVelocityLocked = getBoolean(props, Constantes.LHRC_INI_IS_NOTE_ON_OFF_VELOCITY_LOCKED, true);
			showStartupWizard = getBoolean(props, Constantes.LHRC_INI_STARTUP_SHOW_STARTUP_OPTIONS_WIZARD, true);
			autoCheckUpdates = getBoolean(props, Constantes.LHRC_INI_STARTUP_AUTO_CHECK_UPDATES, true);

			// Applied only after all reads, because initMidiPlugin depends on the device names,
			// channel and velocity values loaded above.
			initComPortName();
			initMidiPlugin();
			initDirectories();
			initStartupOptions();

			// The language itself is not read here; loadLanguage is the method that sets it on the
			// application.
			application.initLanguage();
		}
		catch (Exception e){	}
	}

	// Returns null when the init file is missing; the property getters then fall back to their defaults.
	private Properties loadPropertiesFile() throws IOException {
		Properties props = new Properties();
		InputStream is = null;
		
		File f = new File(Constantes.LHRC_INI_FILENAME);
		if (!f.exists()) {
			return null;
		}
		is = new FileInputStream(f);
		props.load(is);
		is.close();
		is = null;
		return props;
	}

	/**
	 * Restores the saved port only if it is among the ports the transceiver currently reports;
	 * otherwise the transceiver's port is left unchanged, e.g. a saved port that is no longer
	 * present is ignored.
	 */
	private void initComPortName() {
		for(String portName : transceiver.getSerialPortNames()) {
			if (portName.equals(comPortName)) {
				transceiver.setSerialPortName(comPortName);
				break;
			}
		}
	}

	/**
	 * Devices are matched by their description text, so findMidiInfoDevices runs first to fill the
	 * device lists. Output is matched before input, and the channel is set before both devices are
	 * initialized; a name with no matching device leaves that side of the configuration as it was.
	 */
	private void initMidiPlugin() {
		MidiConfiguration midiConfiguration = midiPlugIn.getMidiConfiguration();
		midiPlugIn.findMidiInfoDevices();
		for(MidiInfoDevice midiInfoDevice : midiPlugIn.getOutputMidiInfoDevices()) {
			if (midiInfoDevice.getDescription().equals(midiOutputDeviceName)) {
				midiConfiguration.setOutputMidiInfoDevice(midiInfoDevice);
				break;
			}
		}
		for(MidiInfoDevice midiInfoDevice : midiPlugIn.getInputMidiInfoDevices()) {
			if (midiInfoDevice.getDescription().equals(midiInputDeviceName)) {
				midiConfiguration.setInputMidiInfoDevice(midiInfoDevice);
				break;
			}
		}
		midiConfiguration.setOutputMidiChannel(midiOutputChannelNumber);
		midiPlugIn.initInputMidiDevice(false);
		midiPlugIn.initOutputMidiDevice(false);
		
		// These options are set after device initialization; the program change and sustain
		// messages are sent, and observers notified, only when General MIDI is enabled.
		midiConfiguration.setUseGeneralMidiInstrument(useGeneralMidi);
		midiConfiguration.setGeneralMidiProgramNumber(gmProgramNumber);
		midiConfiguration.setGeneralMidiSustain(gmSustainLevel);
		midiConfiguration.setUseSendNoteOnAsNoteOff(useSendNoteOnAsNoteOff);
		midiConfiguration.setUseNoteOnVelocity(useNoteOnVelocity);
		midiConfiguration.setUseNoteOffVelocity(useNoteOffVelocity);
		midiConfiguration.setNoteOffVelocity(noteOffVelocity);
		midiConfiguration.setNoteOnVelocity(noteOnVelocity);
		midiConfiguration.setUseCustomVelocityScaling(useCustomVelocityScaling);
		midiConfiguration.setNoteOnOffVelocityLocked(isNoteOnOffVelocityLocked);
		if (useGeneralMidi) {
			midiPlugIn.sendGeneralMidiProgramChange(gmProgramNumber);
			midiPlugIn.sendControlChangeSustain(gmSustainLevel);
			midiConfiguration.notifyObservers();
		}
	}

	private void initDirectories() {
		application.setSavesDirectory(savesDirectory);
		application.setFirmwareDirectory(firmwareDirectory);
		application.setMidiFileDirectory(midiFileDirectory);
	}

	private void initStartupOptions() {
		application.setSelectedMenuStartupOptionsShowStartupWizardCheckBox(showStartupWizard);
		application.setSelectedMenuStartupOptionsAutoCheckUpdatesCheckBox(autoCheckUpdates);
	}

	/**
	 * Returns the stored path if it still exists on disk, else the default; e.g. a saved directory
	 * that has since been deleted falls back to userDir. With null props the exception is caught
	 * and the default File built first is returned.
	 */
	private File getFile(Properties props, String propertyName, String defaultValue) {
		File f = new File(defaultValue);
		try {
			String prop = props.getProperty(propertyName, defaultValue);
			f = new File(prop);
			if (!f.exists()) {
				f = new File(defaultValue);
			}
		}
		catch (Exception e){	}
		return f;
	}

	/**
	 * A missing key yields the default as text, which parses back to the default; a non-numeric
	 * value such as "x" throws NumberFormatException, which is caught, so v keeps the default.
	 */
	private int getInteger(Properties props, String propertyName, int defaultValue) {
		int v = defaultValue;
		try {
			v = Integer.parseInt(props.getProperty(propertyName, "" + defaultValue));
		}
		catch (Exception e){	}
		return v;
	}

	/**
	 * Returns the stored text unchanged, including an empty string; only a missing key or null
	 * props gives the default.
	 */
	private String getString(Properties props, String propertyName, String defaultValue) {
		String v = defaultValue;
		try {
			v = props.getProperty(propertyName, defaultValue);
		}
		catch (Exception e){	}
		return v;
	}

	/**
	 * Boolean.parseBoolean ignores case, so "True" reads as true; any other stored text, e.g.
	 * "yes", reads as false rather than as the default.
	 */
	private boolean getBoolean(Properties props, String propertyName, boolean defaultValue) {
		boolean v = defaultValue;
		try {
			v = Boolean.parseBoolean(props.getProperty(propertyName, defaultValue ? "True" : "False"));
		}
		catch (Exception e){	}
		return v;
	}

	/**
	 * An unselected device is stored as an empty name, which initMidiPlugin later compares against
	 * device descriptions.
	 */
	private String getMidiInfoDeviceDescription(MidiInfoDevice midiInfoDevice) {
		if (midiInfoDevice == null) {
			return "";
		}
		else {
			return midiInfoDevice.getDescription();
		}
	}
}
