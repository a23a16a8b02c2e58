/*
 * Holds one patch's settings: enabled flag, number and name, a list of LaserBeam objects, mode
 * values, abbreviated MIDI settings, visual effect values and an optional groove box
 * configuration. The constructor assigns defaults from Constantes, then builds the default number
 * of laser beams. The two setDefault methods each reset only their own group of fields. clone
 * builds a fresh Patch and overwrites each field, cloning each beam and copying the groove box
 * part states one by one.
 */
package alviRix.model;

import java.util.ArrayList;

import alviRix.Constantes;

public class Patch extends Observable implements Cloneable{

	/*
	 * Global
	 */
	private boolean enabled = false;
	/**
	 * The 1-based slot number; toString pads it to two digits, and PlayListModel subtracts one
	 * from it to find a patch's former index.
	 */
	private int numero = 0;				// id 
	private String name = "";

	/*
	 * Laser Beams
	 */
	private ArrayList<LaserBeam> laserBeams;
	
	/*
	 * Patch
	 */
	private int type;
	private int openMode;
	private int closeMode;
	private int handHeightDetection;
	
	/*
	 * Abbreviated Midi configuration
	 */
	private int midiInputChannel;
	private int midiOutputChannel;
	private int velocityScalingOn;
	private int velocityScalingOff;
	// Abbreviated Midi Bank
	private String bank;
	
	/*
	 * Visual Effects
	 */
	private int spanBeams;
	private int visualStyle;
	private int visualTrigger;
	
	/*
	 * Advanced Configuration Groove Box
	 */
	private GrooveBoxConfiguration grooveBoxConfiguration;
  
	public Patch(){
		// Null means the patch has no groove box configuration; addGrooveBoxConfiguration and
		// removeGrooveBoxConfiguration switch between the two cases.
		this.grooveBoxConfiguration = null;
		this.laserBeams = new ArrayList<LaserBeam>();
		this.type = Constantes.PATCH_TYPE.DEFAULT;
		this.openMode = Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT;
		this.closeMode = Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT;
		this.handHeightDetection = Constantes.HAND_HEIGHT_DETECTION_TYPE.DEFAULT;
		this.midiInputChannel = Constantes.MIDI_CHANNEL_TYPE.AUTO;
		this.midiOutputChannel = Constantes.MIDI_CHANNEL_TYPE.AUTO;
		this.velocityScalingOn = Constantes.VELOCITY_SCALING_TYPE.DEFAULT;
		this.velocityScalingOff = Constantes.VELOCITY_SCALING_TYPE.DEFAULT;
		this.bank = Constantes.DEFAULT_BANK;
		this.spanBeams = Constantes.DEFAULT_SPAN_BEAMS;
		this.visualStyle = Constantes.VISUAL_STYLE_TYPE.DEFAULT;
		this.visualTrigger = Constantes.VISUAL_TRIGGER_TYPE.DEFAULT;
		// Must run after laserBeams is created, because setNumberOfLaserBeams clears that list
		// before filling it.
		init();
	}
	
	/**
	 * Resets the same five MIDI fields the constructor sets, leaving type, modes and visual values
	 * as they are.
	 */
	public void setDefaultMidiValues(){
		this.midiInputChannel = Constantes.MIDI_CHANNEL_TYPE.AUTO;
		this.midiOutputChannel = Constantes.MIDI_CHANNEL_TYPE.AUTO;
		this.velocityScalingOn = Constantes.VELOCITY_SCALING_TYPE.DEFAULT;
		this.velocityScalingOff = Constantes.VELOCITY_SCALING_TYPE.DEFAULT;
		this.bank = Constantes.DEFAULT_BANK;
	}
	
	/**
	 * Besides the visual fields, this also resets handHeightDetection, which the constructor sets
	 * with the patch parameters.
	 */
	public void setDefaultVisualEffectsValues(){
		this.spanBeams = Constantes.DEFAULT_SPAN_BEAMS;
		this.handHeightDetection = Constantes.HAND_HEIGHT_DETECTION_TYPE.DEFAULT;
		this.visualStyle = Constantes.VISUAL_STYLE_TYPE.DEFAULT;
		this.visualTrigger = Constantes.VISUAL_TRIGGER_TYPE.DEFAULT;
	}
	
	public GrooveBoxConfiguration getGrooveBoxConfiguration(){
		return this.grooveBoxConfiguration;
	}
	
	/**
	 * Dropping the object discards all part states, so a later add starts again with every part
	 * OFF.
	 */
	public void removeGrooveBoxConfiguration(){
		this.grooveBoxConfiguration = null;
	}
	
	/**
	 * Creates a configuration only when none exists, so calling this twice keeps the part states
	 * already set.
	 */
	public void addGrooveBoxConfiguration(){
		if(this.grooveBoxConfiguration == null){
			this.grooveBoxConfiguration = new GrooveBoxConfiguration();
		}
	}
	
	public int getHandHeightDetection() {
		return handHeightDetection;
	}

	public void setHandHeightDetection(int handHeightDetection) {
		this.handHeightDetection = handHeightDetection;
	}

	private void init(){
		setNumberOfLaserBeams(Constantes.DEFAULT_NUMBER_OF_LASER_BEAM);
	}
	

	/**
	 * Replaces every existing beam with n new ones; for n of zero or less the loop never runs and
	 * the list stays empty.
	 */
	public void setNumberOfLaserBeams(int n){
		this.laserBeams.clear();
		for(int i = 1; i <= n; i++){
			this.laserBeams.add(new LaserBeam());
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
	 * Returns the live list, so callers that edit it change this patch directly.
	 */
	public ArrayList<LaserBeam> getLaserBeams() {
		return laserBeams;
	}

	/**
	 * Stores the given list itself; clone relies on this to install its freshly built list.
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


	public int getMidiInputChannel() {
		return midiInputChannel;
	}

	public void setMidiInputChannel(int midiInputChannel) {
		this.midiInputChannel = midiInputChannel;
	}

	public int getMidiOutputChannel() {
		return midiOutputChannel;
	}

	public void setMidiOutputChannel(int midiOutputChannel) {
		this.midiOutputChannel = midiOutputChannel;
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

	public int getVisualStyle() {
		return visualStyle;
	}

	public void setVisualStyle(int visualStyle) {
		this.visualStyle = visualStyle;
	}

	public int getVisualTrigger() {
		return visualTrigger;
	}

	public void setVisualTrigger(int visualTrigger) {
		this.visualTrigger = visualTrigger;
	}

	/**
	 * Numbers below 10 get a leading zero, so numero 7 with name "Kick" gives "07 : Kick" and 12
	 * gives "12 : Kick".
	 */
	public String toString(){
		String num;
		if(this.numero < 10)
			num = "0"+this.numero;
		else
			num = ""+this.numero;
		
		return num + " : " + this.name;
	}
	
	/**
	 * Returns a deep copy of this patch
	 */
	public Object clone(){
		// The new Patch already holds defaults and the default beam count; every value below
		// overwrites them.
		Patch newPatch = new Patch();
		
		// Global params
		newPatch.setEnabled(this.enabled);
		newPatch.setNumero(this.numero);
		newPatch.setName(this.name);
		
		// Laser beams
		newPatch.setBank(this.bank);
		// Each beam is replaced by its own clone, so the copy and this patch do not share
		// LaserBeam objects.
		ArrayList<LaserBeam> newLaserBeams = new ArrayList<LaserBeam>();
		for (LaserBeam laserBeam : this.laserBeams) {
			newLaserBeams.add((LaserBeam) laserBeam.clone());
		}
		newPatch.setLaserBeams(newLaserBeams);
		
		// Patch params
		newPatch.setType(this.type);
		newPatch.setOpenMode(this.openMode);
		newPatch.setCloseMode(this.closeMode);
		newPatch.setHandHeightDetection(this.handHeightDetection);
		
		// Abbreviated Midi Values
		newPatch.setMidiInputChannel(this.midiInputChannel);
		newPatch.setMidiOutputChannel(this.midiOutputChannel);
		newPatch.setVelocityScalingOn(this.velocityScalingOn );
		newPatch.setVelocityScalingOff(this.velocityScalingOff);
		
		// Visual effetcs parameters
		newPatch.setSpanBeams(this.spanBeams);
		newPatch.setVisualStyle(this.visualStyle);
		newPatch.setVisualTrigger(this.visualTrigger);
		
		// Groove box advanced configuration params
		if(this.grooveBoxConfiguration != null){
			// The new configuration starts with all parts OFF; the loop then copies this patch's
			// state for each part.
			newPatch.addGrooveBoxConfiguration();
			GrooveBoxConfiguration newGbConfiguration = newPatch.getGrooveBoxConfiguration();
			// Implement a for loop for the 16 pad parts
			for(int i = 1; i <= Constantes.MAX_NUMBER_OF_GROOVEBOX_PART; i++){
				try {
					newGbConfiguration.setPartState(i, this.grooveBoxConfiguration.getPartState(i));
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		
		return newPatch;
	}
}
