/*
 * Detail panel for the half-half preset: after init, its controller is created and given to both
 * color chooser groups before attachEvents wires up listeners.
 */
package alviRix.ui.dialog.colorPresets;

public class ColorPresetHalfHalfDetailPanel extends ColorPresetTwoColorsAbstractDetailPanel {

	public ColorPresetHalfHalfDetailPanel() {
		super();
		name = localeManager.getString("dialogs.color_presets.list.presets.half");
		init();
		controler = new ColorPresetHalfHalfDetailController(this);
		colorChooserPanelGroup1.setLaserBeamsColorControler(controler);
		colorChooserPanelGroup2.setLaserBeamsColorControler(controler);
		attachEvents();
	}
}
