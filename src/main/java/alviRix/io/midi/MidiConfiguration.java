package alviRix.io.midi;

import alviRix.Constantes;
import alviRix.model.Observable;

/**
 * This class is used to store the LHRC MIDI configuration.
 * It is observable.
 *
 */
public class MidiConfiguration extends Observable{
	/**
	 * Both devices start null, so a caller reading either one before its setter has run gets null.
	 */
	private MidiInfoDevice outputMidiInfoDevice        = null;
	private MidiInfoDevice inputMidiInfoDevice         = null;
	/**
	 * Stored exactly as passed to setOutputMidiChannel, with no range check; the default is zero.
	 */
	private int            outputMidiChannel           = 0;
	private boolean        useGeneralMidiInstrument    = false;
	/**
	 * Program number and sustain both start at zero, and their setters replace them without any
	 * validation.
	 */
	private int            generalMidiProgramNumber    = 0;
	private int            generalMidiSustain          = 0;
	private boolean        useCustomVelocityScaling    = false;
	/**
	 * The two velocity fields start at the STATIC_OFF and STATIC_ON codes of
	 * Constantes.VELOCITY_SCALING_TYPE, yet their setters take a parameter named velocityValue, so
	 * each field holds whichever int was last stored.
	 */
	private int            noteOffVelocity             = Constantes.VELOCITY_SCALING_TYPE.STATIC_OFF;
	private int            noteOnVelocity              = Constantes.VELOCITY_SCALING_TYPE.STATIC_ON;
	/**
	 * Starts true; no method here ties the two velocity fields together, so setNoteOnVelocity
	 * leaves noteOffVelocity unchanged even while this flag is set.
	 */
	private boolean        noteOnOffVelocityLocked     = true;
	private boolean        useSendNoteOnAsNoteOff      = false;
	/**
	 * Both per-direction velocity flags start true, while the flag for sending note-on as note-off
	 * starts false.
	 */
	private boolean        useNoteOnVelocity           = true;
	private boolean        useNoteOffVelocity          = true;
	/**
	 * Has no initializer, so it is null until setMidiPlugIn is called.
	 */
	private MidiPlugIn     midiPlugIn;

	public MidiInfoDevice getOutputMidiInfoDevice() {
		return outputMidiInfoDevice;
	}

	public void setOutputMidiInfoDevice(MidiInfoDevice outputMidiInfoDevice) {
		this.outputMidiInfoDevice = outputMidiInfoDevice;
	}

	public MidiInfoDevice getInputMidiInfoDevice() {
		return inputMidiInfoDevice;
	}

	public void setInputMidiInfoDevice(MidiInfoDevice inputMidiInfoDevice) {
		this.inputMidiInfoDevice = inputMidiInfoDevice;
	}

	public int getOutputMidiChannel() {
		return outputMidiChannel;
	}

	public void setOutputMidiChannel(int outputMidiChannel) {
		this.outputMidiChannel = outputMidiChannel;
	}

	public boolean isUseGeneralMidiInstrument() {
		return useGeneralMidiInstrument;
	}

	public void setUseGeneralMidiInstrument(boolean useGeneralMidiInstrument) {
		this.useGeneralMidiInstrument = useGeneralMidiInstrument;
	}

	public int getGeneralMidiSustain() {
		return generalMidiSustain;
	}

	public void setGeneralMidiSustain(int value) {
		this.generalMidiSustain = value;
	}

	public int getGeneralMidiProgramNumber() {
		return generalMidiProgramNumber;
	}

	public void setGeneralMidiProgramNumber(int value) {
		this.generalMidiProgramNumber = value;
	}

	public MidiPlugIn getMidiPlugIn() {
		return midiPlugIn;
	}

	public void setMidiPlugIn(MidiPlugIn midiPlugIn) {
		this.midiPlugIn = midiPlugIn;
	}

	public int getNoteOffVelocity() {
		return noteOffVelocity;
	}

	/**
	 * Any int is accepted, including values outside the 0 to 127 MIDI velocity range, and the
	 * getter returns it unchanged.
	 */
	public void setNoteOffVelocity(int velocityValue) {
		this.noteOffVelocity = velocityValue;
	}

	public int getNoteOnVelocity() {
		return noteOnVelocity;
	}

	public void setNoteOnVelocity(int velocityValue) {
		this.noteOnVelocity = velocityValue;
	}

	public boolean isUseCustomVelocityScaling() {
		return useCustomVelocityScaling;
	}

	public void setUseCustomVelocityScaling(boolean useCustomVelocityScaling) {
		this.useCustomVelocityScaling = useCustomVelocityScaling;
	}

	public boolean isNoteOnOffVelocityLocked() {
		return noteOnOffVelocityLocked;
	}

	/**
	 * Only assigns the flag; both stored velocity values keep what they held before.
	 */
	public void setNoteOnOffVelocityLocked(boolean noteOnOffVelocityLocked) {
		this.noteOnOffVelocityLocked = noteOnOffVelocityLocked;
	}

	public boolean isUseSendNoteOnAsNoteOff() {
		return useSendNoteOnAsNoteOff;
	}

	public void setUseSendNoteOnAsNoteOff(boolean useSendNoteOnAsNoteOff) {
		this.useSendNoteOnAsNoteOff = useSendNoteOnAsNoteOff;
	}

	public boolean isUseNoteOnVelocity() {
		return useNoteOnVelocity;
	}

	public void setUseNoteOnVelocity(boolean useNoteOnVelocity) {
		this.useNoteOnVelocity = useNoteOnVelocity;
	}

	public boolean isUseNoteOffVelocity() {
		return useNoteOffVelocity;
	}

	public void setUseNoteOffVelocity(boolean useNoteOffVelocity) {
		this.useNoteOffVelocity = useNoteOffVelocity;
	}
}
