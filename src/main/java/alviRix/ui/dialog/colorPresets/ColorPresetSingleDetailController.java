/*
 * The base class's updateColors gathers the activated laser beams and passes them here; each gets
 * the ON and OFF colors of group 0, the only group, and while the lock check box is ticked one
 * color choice sets both.
 */
package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import java.util.ArrayList;

import alviRix.model.LaserBeam;

/**
 * Single color preset: every activated laser beam gets the same ON and OFF colors.
 */
public class ColorPresetSingleDetailController extends ColorPresetDetailControllerBase {

	private ColorPresetSingleDetailPanel panel;

	public ColorPresetSingleDetailController(Component component) {
		super(component);
		panel = (ColorPresetSingleDetailPanel) getPanel();
	}

	@Override
	protected boolean isLocked(int groupIndex) {
		return panel.getLockColorCheckBox().isSelected();
	}

	@Override
	protected void colorLaserBeams(ArrayList<LaserBeam> activatedLaserBeams) {
		for (LaserBeam laserBeam : activatedLaserBeams) {
			setGroupColors(laserBeam, 0);
		}
	}
}
