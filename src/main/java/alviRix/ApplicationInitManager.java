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
			props.setProperty("SavesDirectory", savesDirectory.getCanonicalPath());
			props.setProperty("FirmwareDirectory", firmwareDirectory.getCanonicalPath());
			props.setProperty("MidiFileDirectory", midiFileDirectory.getCanonicalPath());
			props.setProperty("ComPortName", comPortName);
			props.setProperty("MidiInputDeviceName", midiInputDeviceName);
			props.setProperty("MidiOutputDeviceName", midiOutputDeviceName);
			props.setProperty("MidiOutputChannelNumber", "" + midiOutputChannelNumber);
			props.setProperty("UseGeneralMidi", useGeneralMidi ? "True" : "False");
			props.setProperty("GmProgramNumber", "" + gmProgramNumber);
			props.setProperty("GmSustainLevel", "" + gmSustainLevel);
			props.setProperty("UseSendNoteOnAsNoteOff", useSendNoteOnAsNoteOff ? "True" : "False");
			props.setProperty("UseNoteOffVelocity", useNoteOffVelocity ? "True" : "False");
			props.setProperty("UseNoteOnVelocity", useNoteOnVelocity ? "True" : "False");
			props.setProperty("NoteOffVelocity", "" + noteOffVelocity);
			props.setProperty("NoteOnVelocity", "" + noteOnVelocity);
			props.setProperty("UseCustomVelocityScaling", useCustomVelocityScaling ? "True" : "False");
			props.setProperty("IsNoteOnOffVelocityLocked", isNoteOnOffVelocityLocked ? "True" : "False");
			props.setProperty("ShowStartupOptionsWizard", showStartupWizard ? "True" : "False");
			props.setProperty("AutoCheckUpdates", autoCheckUpdates ? "True" : "False");
			props.setProperty("Language", language);
			
			File f = new File("lhrc.ini");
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

	public void loadLanguage() {
		try {
			Properties props = loadPropertiesFile();
			language = getString(props, "Language", LocaleManager.LOCALE_EN);
			application.setLanguage(language);
		}
		catch (Exception e){	}
	}
	
	public void load() {
		try {
			Properties props = loadPropertiesFile();
			savesDirectory = getFile(props, "SavesDirectory", userDir);
			firmwareDirectory = getFile(props, "FirmwareDirectory", userDir);
			midiFileDirectory = getFile(props, "MidiFileDirectory", userDir);
			comPortName = getString(props, "ComPortName", "");
			midiInputDeviceName = getString(props, "MidiInputDeviceName", "");
			midiOutputDeviceName = getString(props, "MidiOutputDeviceName", "");
			midiOutputChannelNumber = getInteger(props, "MidiOutputChannelNumber", 0);
			useGeneralMidi = getBoolean(props, "UseGeneralMidi", false);
			gmProgramNumber = getInteger(props, "GmProgramNumber", 0);
			gmSustainLevel = getInteger(props, "GmSustainLevel", 0);
			useSendNoteOnAsNoteOff = getBoolean(props, "UseSendNoteOnAsNoteOff", false);
			useNoteOffVelocity = getBoolean(props, "UseNoteOffVelocity", false);
			useNoteOnVelocity = getBoolean(props, "UseNoteOnVelocity", false);
			noteOffVelocity = getInteger(props, "NoteOffVelocity", Constantes.VELOCITY_SCALING_TYPE.STATIC_OFF);
			noteOnVelocity = getInteger(props, "NoteOnVelocity", Constantes.VELOCITY_SCALING_TYPE.STATIC_ON);
			useCustomVelocityScaling = getBoolean(props, "UseCustomVelocityScaling", false);
			isNoteOnOffVelocityLocked = getBoolean(props, "IsNoteOnOffVelocityLocked", true);
			showStartupWizard = getBoolean(props, "ShowStartupOptionsWizard", true);
			autoCheckUpdates = getBoolean(props, "AutoCheckUpdates", true);

			initComPortName();
			initMidiPlugin();
			initDirectories();
			initStartupOptions();

			application.initLanguage();
		}
		catch (Exception e){	}
	}

	// Returns null when the init file is missing; the property getters then fall back to their defaults.
	private Properties loadPropertiesFile() throws IOException {
		Properties props = new Properties();
		InputStream is = null;
		
		File f = new File("lhrc.ini");
		if (!f.exists()) {
			return null;
		}
		is = new FileInputStream(f);
		props.load(is);
		is.close();
		is = null;
		return props;
	}

	private void initComPortName() {
		for(String portName : transceiver.getSerialPortNames()) {
			if (portName.equals(comPortName)) {
				transceiver.setSerialPortName(comPortName);
				break;
			}
		}
	}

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

	private int getInteger(Properties props, String propertyName, int defaultValue) {
		int v = defaultValue;
		try {
			v = Integer.parseInt(props.getProperty(propertyName, "" + defaultValue));
		}
		catch (Exception e){	}
		return v;
	}

	private String getString(Properties props, String propertyName, String defaultValue) {
		String v = defaultValue;
		try {
			v = props.getProperty(propertyName, defaultValue);
		}
		catch (Exception e){	}
		return v;
	}

	private boolean getBoolean(Properties props, String propertyName, boolean defaultValue) {
		boolean v = defaultValue;
		try {
			v = Boolean.parseBoolean(props.getProperty(propertyName, defaultValue ? "True" : "False"));
		}
		catch (Exception e){	}
		return v;
	}

	private String getMidiInfoDeviceDescription(MidiInfoDevice midiInfoDevice) {
		if (midiInfoDevice == null) {
			return "";
		}
		else {
			return midiInfoDevice.getDescription();
		}
	}
}
