/*
 * Detail panel for the piano preset: after init, it colours its two group panels, then creates its
 * controller, gives it to both color chooser groups and calls attachEvents.
 */
package alviRix.ui.dialog.colorPresets;

import java.awt.Color;

public class ColorPresetPianoDetailPanel extends ColorPresetTwoColorsAbstractDetailPanel {

	public ColorPresetPianoDetailPanel() {
		super();
		this.name = localeManager.getString("dialogs.color_presets.list.presets.piano");
		init();
		// Group 1 is shown on white and group 2 on black; these are set after init, ahead of the
		// controller.
		panelGroup1.setBackground(Color.WHITE);
		panelGroup2.setBackground(Color.BLACK);
		
		controler = new ColorPresetPianoDetailController(this);
		colorChooserPanelGroup1.setLaserBeamsColorControler(controler);
		colorChooserPanelGroup2.setLaserBeamsColorControler(controler);
		attachEvents();
	}
}
