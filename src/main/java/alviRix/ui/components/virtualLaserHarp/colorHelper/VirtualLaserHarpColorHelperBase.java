package alviRix.ui.components.virtualLaserHarp.colorHelper;

import java.awt.Color;

import alviRix.model.LaserBeam;
import alviRix.model.Patch;
import alviRix.tools.ColorManager;

/**
 * Colour of the virtual laser harp's beams, and the sound played when a beam is crossed
 */
public abstract class VirtualLaserHarpColorHelperBase {

	protected Patch patch;

	// Laser beam crossed by the hand (-1: none)
	private int laserBeamLayerIndex;

	private boolean soundEnable;

	// Laser beams lit even when not crossed
	protected boolean[] onOffLaserStates;

	public VirtualLaserHarpColorHelperBase(Patch patch) {
		this.patch = patch;
		laserBeamLayerIndex = -1;
		soundEnable = false;
		onOffLaserStates = new boolean[patch != null ? patch.getLaserBeams().size() : 0];
	}

	public boolean isSoundEnable() {
		return soundEnable;
	}

	public void setSoundEnable(boolean soundEnable) {
		this.soundEnable = soundEnable;
	}

	public void setLaserBeamLayerIndex(int layerIndex) {
		laserBeamLayerIndex = layerIndex;
	}

	/**
	 * Plays the laser beam's sound when the sound is enabled
	 */
	public void playSound(int index) {
		if (soundEnable) {
			play(index);
		}
	}

	/**
	 * Stops the laser beam's sound when the sound is enabled
	 */
	public void stopSound(int index) {
		if (soundEnable) {
			stop(index);
		}
	}

	public abstract void changeBank(String bank);

	protected abstract void play(int index);

	protected abstract void stop(int index);

	/**
	 * @param forceOn the laser beam is lit anyway (vibration)
	 * @return the On colour when the laser beam is crossed, forced or lit, otherwise the Off colour
	 */
	public Color getLaserBeamColor(int index, boolean forceOn) {
		LaserBeam laserBeam = patch.getLaserBeams().get(index);

		if (index == laserBeamLayerIndex || forceOn || onOffLaserStates[index]) {
			return ColorManager.getColor(laserBeam.getColorsRgbOn());
		}
		return ColorManager.getColor(laserBeam.getColorsRgbOff());
	}

	public boolean[] getOnOffLaserStates() {
		return onOffLaserStates;
	}

	/**
	 * Takes the states of another harp of the same patch (the array is shared)
	 */
	public void setOnOffLaserStates(boolean[] onOffLaserStates) {
		this.onOffLaserStates = onOffLaserStates;
	}
}
