/*
 * Holds the box's general settings as plain fields, each with a getter and a setter that store the
 * value as given, with no checks and no change notification. MainController hands one instance to
 * the General tab's controller, either a new one or the one from an opened configuration, and
 * reads it back when it builds a LaserHarpConfiguration.
 */
package alviRix.model;

/**
 * General parameters of the laser harp box. The int values are combo box indexes.
 */
public class General {

	/**
	 * Five remote switch selections, one per coloured switch and one for the pedal; with no
	 * initializer each starts at 0, so a freshly built General selects the first combo entry for
	 * all of them.
	 */
	private int remoteSwitchBlue;
	private int remoteSwitchWhite;
	private int remoteSwitchRed;
	private int remoteSwitchGreen;
	private int remoteSwitchPedal;
	/**
	 * Beam position selection, also starting at 0 for a new configuration.
	 */
	private int beamsPosition;
	/**
	 * Per-colour laser modulation flags; like every boolean field here they start false, so a new
	 * configuration shows all of these options unchecked.
	 */
	private boolean laserModulationRed;
	private boolean laserModulationGreen;
	private boolean laserModulationBlue;
	/**
	 * MIDI handling switches; the setters accept any value, so it is up to the caller to keep them
	 * consistent with what the panel offers.
	 */
	private boolean midiThru;
	private boolean midiSysEx;
	private boolean midiProgramChange;
	/**
	 * System options, also false until a setter or a loaded configuration changes them.
	 */
	private boolean systemBeep;
	private boolean systemNotesDefines;

	public int getRemoteSwitchBlue() {
		return remoteSwitchBlue;
	}

	public void setRemoteSwitchBlue(int remoteSwitchBlue) {
		this.remoteSwitchBlue = remoteSwitchBlue;
	}

	public int getRemoteSwitchWhite() {
		return remoteSwitchWhite;
	}

	public void setRemoteSwitchWhite(int remoteSwitchWhite) {
		this.remoteSwitchWhite = remoteSwitchWhite;
	}

	public int getRemoteSwitchRed() {
		return remoteSwitchRed;
	}

	public void setRemoteSwitchRed(int remoteSwitchRed) {
		this.remoteSwitchRed = remoteSwitchRed;
	}

	public int getRemoteSwitchGreen() {
		return remoteSwitchGreen;
	}

	public void setRemoteSwitchGreen(int remoteSwitchGreen) {
		this.remoteSwitchGreen = remoteSwitchGreen;
	}

	public int getRemoteSwitchPedal() {
		return remoteSwitchPedal;
	}

	public void setRemoteSwitchPedal(int remoteSwitchPedal) {
		this.remoteSwitchPedal = remoteSwitchPedal;
	}

	public int getBeamsPosition() {
		return beamsPosition;
	}

	public void setBeamsPosition(int beamsPosition) {
		this.beamsPosition = beamsPosition;
	}

	public boolean isLaserModulationRed() {
		return laserModulationRed;
	}

	public void setLaserModulationRed(boolean laserModulationRed) {
		this.laserModulationRed = laserModulationRed;
	}

	public boolean isLaserModulationGreen() {
		return laserModulationGreen;
	}

	public void setLaserModulationGreen(boolean laserModulationGreen) {
		this.laserModulationGreen = laserModulationGreen;
	}

	public boolean isLaserModulationBlue() {
		return laserModulationBlue;
	}

	public void setLaserModulationBlue(boolean laserModulationBlue) {
		this.laserModulationBlue = laserModulationBlue;
	}

	public boolean isMidiThru() {
		return midiThru;
	}

	public void setMidiThru(boolean midiThru) {
		this.midiThru = midiThru;
	}

	public boolean isMidiSysEx() {
		return midiSysEx;
	}

	public void setMidiSysEx(boolean midiSysEx) {
		this.midiSysEx = midiSysEx;
	}

	public boolean isMidiProgramChange() {
		return midiProgramChange;
	}

	public void setMidiProgramChange(boolean midiProgramChange) {
		this.midiProgramChange = midiProgramChange;
	}

	public boolean isSystemBeep() {
		return systemBeep;
	}

	public void setSystemBeep(boolean systemBeep) {
		this.systemBeep = systemBeep;
	}

	public boolean isSystemNotesDefines() {
		return systemNotesDefines;
	}

	public void setSystemNotesDefines(boolean systemNotesDefines) {
		this.systemNotesDefines = systemNotesDefines;
	}
}
