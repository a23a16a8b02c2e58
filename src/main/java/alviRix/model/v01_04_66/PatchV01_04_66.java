/*
 * Holds the settings of one patch: enable flag, number, name, MIDI bank, a list of laser beams,
 * integer mode codes and an optional groove box configuration. The constructor fills the beam list
 * with Constantes.DEFAULT_NUMBER_OF_LASER_BEAM new LaserBeam objects, and setNumberOfLaserBeams
 * rebuilds that list on demand. clone builds a new patch through the setters. It places clones of
 * the beams in a fresh list and copies groove box part states one part at a time into a newly
 * created configuration. As a result, the copy shares neither the beam list nor the groove box
 * object with the source.
 */
package alviRix.model.v01_04_66;

import java.util.ArrayList;

import alviRix.Constantes;
import alviRix.model.GrooveBoxConfiguration;
import alviRix.model.LaserBeam;
import alviRix.model.Observable;

public class PatchV01_04_66 extends Observable implements Cloneable {

	private boolean enabled = false;
	private int numero = 0;
	private String name = "";
	private String bank = Constantes.DEFAULT_BANK;
	private ArrayList<LaserBeam> laserBeams = new ArrayList<LaserBeam>();
	private int type = Constantes.PATCH_TYPE.DEFAULT;
	private int openMode = Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT;
	private int closeMode = Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT;
	private int handHeightDetection = Constantes.HAND_HEIGHT_DETECTION_TYPE.DEFAULT;
	private int midiChannel = Constantes.MIDI_CHANNEL_TYPE.AUTO;
	private int velocityScalingOn = Constantes.VELOCITY_SCALING_TYPE.DEFAULT;
	private int velocityScalingOff = Constantes.VELOCITY_SCALING_TYPE.DEFAULT;
	private int spanBeams = Constantes.DEFAULT_SPAN_BEAMS;

	// The GrooveBoxConfiguration is enabled or not
	private GrooveBoxConfiguration grooveBoxConfiguration = null;

	/*************************************************************************/
	/* Constructeurs */
	/*************************************************************************/
	public PatchV01_04_66() {

		// Initialiser
		init();

	}

	/*************************************************************************/
	/* Methodes */
	/*************************************************************************/
	public GrooveBoxConfiguration getGrooveBoxConfiguration() {
		// Returns null until addGrooveBoxConfiguration has been called, and again after
		// removeGrooveBoxConfiguration, so callers must check for null before use.
		return grooveBoxConfiguration;
	}

	public void removeGrooveBoxConfiguration() {
		grooveBoxConfiguration = null;
	}

	/**
	 * Keeps an existing configuration and its part states untouched; only a null field gets a
	 * newly constructed configuration.
	 */
	public void addGrooveBoxConfiguration() {
		if (grooveBoxConfiguration == null)
			grooveBoxConfiguration = new GrooveBoxConfiguration();
	}

	public int getHandHeightDetection() {
		return handHeightDetection;
	}

	public void setHandHeightDetection(int handHeightDetection) {
		this.handHeightDetection = handHeightDetection;
	}

	private void init() {
		this.setNumberOfLaserBeams(Constantes.DEFAULT_NUMBER_OF_LASER_BEAM);
	}

	/**
	 * Clears the current list in place before adding count new beams, so earlier beam settings are
	 * lost and a list handed in through setLaserBeams is emptied too; a count of zero or less
	 * leaves the list empty.
	 */
	public void setNumberOfLaserBeams(int count) {
		laserBeams.clear();
		for (int i = 1; i <= count; i++) {
			laserBeams.add(new LaserBeam());
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the live list, so changes made by the caller alter this patch.
	 */
	public ArrayList<LaserBeam> getLaserBeams() {
		return laserBeams;
	}

	/**
	 * Stores the given list itself, without copying it.
	 */
	public void setLaserBeams(ArrayList<LaserBeam> laserBeams) {
		this.laserBeams = laserBeams;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOpenMode() {
		return openMode;
	}

	public void setOpenMode(int openMode) {
		this.openMode = openMode;
	}

	public int getCloseMode() {
		return closeMode;
	}

	public void setCloseMode(int closeMode) {
		this.closeMode = closeMode;
	}

	public int getMidiChannel() {
		return midiChannel;
	}

	public void setMidiChannel(int midiChannel) {
		this.midiChannel = midiChannel;
	}

	public int getVelocityScalingOn() {
		return velocityScalingOn;
	}

	public void setVelocityScalingOn(int velocityScalingOn) {
		this.velocityScalingOn = velocityScalingOn;
	}

	public int getVelocityScalingOff() {
		return velocityScalingOff;
	}

	public void setVelocityScalingOff(int velocityScalingOff) {
		this.velocityScalingOff = velocityScalingOff;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public int getSpanBeams() {
		return spanBeams;
	}

	public void setSpanBeams(int spanBeams) {
		this.spanBeams = spanBeams;
	}

	/*************************************************************************/
	/* Methodes surchargees */
	/*************************************************************************/
	@Override
	public String toString() {
		// Pads numbers below 10 with one leading zero: numero 7 with name Bass gives "07 : Bass",
		// while numero 12 gives "12 : Bass".
		String num;
		if (this.numero < 10)
			num = "0" + this.numero;
		else
			num = "" + this.numero;
		return num + " : " + this.name;
	}

	@Override
	public Object clone() {
		// The default beam list built by the constructor is replaced below through setLaserBeams.
		PatchV01_04_66 newPatch = new PatchV01_04_66();

		newPatch.setEnabled(this.enabled);
		newPatch.setNumero(this.numero);
		newPatch.setName(this.name);
		newPatch.setBank(this.bank);

		// laserBeams
		ArrayList<LaserBeam> newLaserBeams = new ArrayList<LaserBeam>();
		// The new list holds the results of LaserBeam.clone rather than the source beams
		// themselves.
		for (LaserBeam laserBeam : this.laserBeams)
			newLaserBeams.add((LaserBeam) laserBeam.clone());
		newPatch.setLaserBeams(newLaserBeams);
		newPatch.setType(this.type);
		newPatch.setOpenMode(this.openMode);
		newPatch.setCloseMode(this.closeMode);
		newPatch.setHandHeightDetection(this.handHeightDetection);
		newPatch.setMidiChannel(this.midiChannel);
		newPatch.setVelocityScalingOn(this.velocityScalingOn);
		newPatch.setVelocityScalingOff(this.velocityScalingOff);
		newPatch.setSpanBeams(this.spanBeams);

		// GrooveBoxConfiguration
		if (this.grooveBoxConfiguration != null) {
			newPatch.addGrooveBoxConfiguration();
			GrooveBoxConfiguration newGbConfiguration = newPatch.getGrooveBoxConfiguration();
			// Parts are numbered 1 through MAX_NUMBER_OF_GROOVEBOX_PART inclusive. A failure on
			// one part is printed and the loop moves on, so that part keeps the state the new
			// configuration was constructed with.
			for (int i = 1; i <= Constantes.MAX_NUMBER_OF_GROOVEBOX_PART; i++)
				try {
					newGbConfiguration.setPartState(i, this.grooveBoxConfiguration.getPartState(i));
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return newPatch;
	}

}
