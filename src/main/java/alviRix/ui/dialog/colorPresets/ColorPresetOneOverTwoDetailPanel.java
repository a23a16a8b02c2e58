/*
 * Detail panel for the one-over-two preset: after init, its controller is created and given to
 * both color chooser groups before attachEvents wires up listeners.
 */
package alviRix.ui.dialog.colorPresets;

public class ColorPresetOneOverTwoDetailPanel extends ColorPresetTwoColorsAbstractDetailPanel {

	public ColorPresetOneOverTwoDetailPanel() {
		super();
		name = localeManager.getString("dialogs.color_presets.list.presets.one_two");
		init();
		controler = new ColorPresetOneOverTwoDetailController(this);
		colorChooserPanelGroup1.setLaserBeamsColorControler(controler);
		colorChooserPanelGroup2.setLaserBeamsColorControler(controler);
		attachEvents();
	}
}
