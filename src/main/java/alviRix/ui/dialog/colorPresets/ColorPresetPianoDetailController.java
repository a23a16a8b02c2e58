package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;

/**
 * Piano preset: the activated laser beams whose first note is natural get the colors of group 1 (white keys),
 * those whose first note is sharp get the colors of group 2 (black keys).
 */
public class ColorPresetPianoDetailController extends ColorPresetTwoColorsDetailControllerBase {

	public ColorPresetPianoDetailController(Component component) {
		super(component);
	}

	@Override
	protected void colorLaserBeams(ArrayList<LaserBeam> activatedLaserBeams) {
		for (LaserBeam laserBeam : activatedLaserBeams) {
			ArrayList<MusicNote> notes = laserBeam.getButtonsOrMusicNotes();
			if (notes.size() > 0 && notes.get(0).getNoteName().endsWith("#")) {
				setGroupColors(laserBeam, 1);
			} else {
				setGroupColors(laserBeam, 0);
			}
		}
	}
}
