package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.Constantes;
import alviRix.model.LaserBeam;
import alviRix.model.Patch;
import alviRix.ui.laser.ColorChooserPanelGroup;
import alviRix.ui.laser.LaserBeamsColorControllerBase;

/**
 * Base of the controllers of the color preset detail panels.<br>
 * Keeps the ON and OFF colors chosen for each color group and colors the
 * activated laser beams of the edited patch with them.
 */
public abstract class ColorPresetDetailControllerBase extends LaserBeamsColorControllerBase {

	protected ColorPresetsController colorPresetsControler;

	// ON and OFF colors of each color group (group 1 at index 0, group 2 at index 1)
	protected int[] colorsOn = { Constantes.COLOR_TYPE.DEFAULT, Constantes.COLOR_TYPE.DEFAULT };
	protected int[] colorsOff = { Constantes.COLOR_TYPE.DEFAULT, Constantes.COLOR_TYPE.DEFAULT };

	public ColorPresetDetailControllerBase(Component component) {
		super(component);
	}

	public void setColorPresetsControler(ColorPresetsController controler) {
		colorPresetsControler = controler;
	}

	protected Patch getPatch() {
		return colorPresetsControler.getPatch();
	}

	@Override
	public void setLaserBeamColor(ColorChooserPanelGroup group, Constantes.Enums.ColorOnOffType colorOnOffType, int colorType) {
		int groupIndex = getGroupIndex(group);
		if (isLocked(groupIndex) || colorOnOffType == Constantes.Enums.ColorOnOffType.ON) {
			colorsOn[groupIndex] = colorType;
		}
		if (isLocked(groupIndex) || colorOnOffType == Constantes.Enums.ColorOnOffType.OFF) {
			colorsOff[groupIndex] = colorType;
		}
		updateColors();
	}

	public void swapOnOffColors() {
		for (int i = 0; i < colorsOn.length; i++) {
			swapColors(i);
		}
		updateColors();
	}

	public void swapOnOffColors(int groupIndex) {
		swapColors(groupIndex);
		updateColors();
	}

	private void swapColors(int groupIndex) {
		int colorOn = colorsOn[groupIndex];
		colorsOn[groupIndex] = colorsOff[groupIndex];
		colorsOff[groupIndex] = colorOn;
	}

	/**
	 * Colors the activated laser beams of the edited patch with the preset, then refreshes the preview
	 */
	public void updateColors() {
		ArrayList<LaserBeam> activatedLaserBeams = new ArrayList<LaserBeam>();
		for (LaserBeam laserBeam : getPatch().getLaserBeams()) {
			if (laserBeam.isActivated()) activatedLaserBeams.add(laserBeam);
		}
		colorLaserBeams(activatedLaserBeams);
		colorPresetsControler.updatePreview();
	}

	protected void setGroupColors(LaserBeam laserBeam, int groupIndex) {
		laserBeam.setColorsRgbOn(colorsOn[groupIndex]);
		laserBeam.setColorsRgbOff(colorsOff[groupIndex]);
	}

	protected int getGroupIndex(ColorChooserPanelGroup group) {
		return 0;
	}

	protected abstract boolean isLocked(int groupIndex);

	protected abstract void colorLaserBeams(ArrayList<LaserBeam> activatedLaserBeams);
}
