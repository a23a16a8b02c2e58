/*
 * Describes one laser beam: whether it is active, its on and off colour types
 * (Constantes.COLOR_TYPE, both starting at DEFAULT) and the notes it sends. clone builds an
 * independent copy, so editing a copied beam leaves the source beam alone.
 */
package alviRix.model;

import java.util.ArrayList;

import alviRix.Constantes;

public class LaserBeam implements Cloneable {

	private boolean activated = true;
	private int colorsRgbOn = Constantes.COLOR_TYPE.DEFAULT;
	private int colorsRgbOff = Constantes.COLOR_TYPE.DEFAULT;
	/**
	 * The getter returns this very list, not a copy, so a caller that edits it changes the beam
	 * directly.
	 */
	private ArrayList<MusicNote> buttonsOrMusicNotes = new ArrayList<MusicNote>();

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public int getColorsRgbOn() {
		return colorsRgbOn;
	}

	public void setColorsRgbOn(int colorsRgbOn) {
		this.colorsRgbOn = colorsRgbOn;
	}

	public int getColorsRgbOff() {
		return colorsRgbOff;
	}

	public void setColorsRgbOff(int colorsRgbOff) {
		this.colorsRgbOff = colorsRgbOff;
	}

	public ArrayList<MusicNote> getButtonsOrMusicNotes() {
		return buttonsOrMusicNotes;
	}

	public void setButtonsOrMusicNotes(ArrayList<MusicNote> buttonsOrMusicNotes) {
		this.buttonsOrMusicNotes = buttonsOrMusicNotes;
	}

	/**
	 * Returns a deep copy of this laser beam
	 */
	@Override
	public Object clone() {
		LaserBeam newLaserBeam = new LaserBeam();
		newLaserBeam.setActivated(this.activated);
		newLaserBeam.setColorsRgbOn(this.colorsRgbOn);
		newLaserBeam.setColorsRgbOff(this.colorsRgbOff);
		ArrayList<MusicNote> newMusicNotes = new ArrayList<MusicNote>();
		for (MusicNote musicNote : this.buttonsOrMusicNotes) {
			// Each note is rebuilt from its name and both velocities, so the copy and the source
			// share no MusicNote and a velocity change on one beam does not reach the other.
			newMusicNotes.add(new MusicNote(musicNote.getNoteName(), musicNote.getVelocityOn(), musicNote.getVelocityOff()));
		}
		newLaserBeam.setButtonsOrMusicNotes(newMusicNotes);
		return newLaserBeam;
	}
}
