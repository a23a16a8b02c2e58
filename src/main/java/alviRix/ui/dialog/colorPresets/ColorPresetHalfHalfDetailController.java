package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.model.LaserBeam;

/**
 * Half and half preset: the first half of the activated laser beams gets the colors of group 1,
 * the second half those of group 2 (the middle beam of an odd number goes with the first half).
 */
public class ColorPresetHalfHalfDetailController extends ColorPresetTwoColorsDetailControllerBase {

	public ColorPresetHalfHalfDetailController(Component component) {
		super(component);
	}

	@Override
	protected void colorLaserBeams(ArrayList<LaserBeam> activatedLaserBeams) {
		int half = (activatedLaserBeams.size() + 1) / 2;
		for (int i = 0; i < activatedLaserBeams.size(); i++) {
			setGroupColors(activatedLaserBeams.get(i), i < half ? 0 : 1);
		}
	}
}
