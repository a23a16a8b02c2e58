package alviRix.ui.dialog.colorPresets;

import java.awt.Component;

import alviRix.ui.laser.ColorChooserPanelGroup;

/**
 * The base of the presets with two colour groups (piano, one over two, half and half)
 */
public abstract class ColorPresetTwoColorsDetailControllerBase extends ColorPresetDetailControllerBase {

	private ColorPresetTwoColorsAbstractDetailPanel panel;

	public ColorPresetTwoColorsDetailControllerBase(Component component) {
		super(component);
		panel = (ColorPresetTwoColorsAbstractDetailPanel) getPanel();
	}

	@Override
	protected int getGroupIndex(ColorChooserPanelGroup group) {
		return panel.getGroupIndex(group);
	}

	@Override
	protected boolean isLocked(int groupIndex) {
		return panel.isLocked(groupIndex);
	}
}
