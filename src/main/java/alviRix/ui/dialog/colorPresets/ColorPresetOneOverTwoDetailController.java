package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.model.LaserBeam;

/**
 * One over two preset: the activated laser beams get the colors of group 1 and group 2 in turn.
 */
public class ColorPresetOneOverTwoDetailController extends ColorPresetTwoColorsDetailControllerBase {

	public ColorPresetOneOverTwoDetailController(Component component) {
		super(component);
	}

	@Override
	protected void colorLaserBeams(ArrayList<LaserBeam> activatedLaserBeams) {
		for (int i = 0; i < activatedLaserBeams.size(); i++) {
			setGroupColors(activatedLaserBeams.get(i), i % 2);
		}
	}
}
