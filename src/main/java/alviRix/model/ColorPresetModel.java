/*
 * Fills the colour presets dialog's list with one ready-made detail panel per preset kind, so
 * selecting an entry of the list gives the panel to show rather than a plain value.
 */
package alviRix.model;

import javax.swing.DefaultListModel;

import alviRix.ui.dialog.colorPresets.ColorPresetDetailPanelBase;
import alviRix.ui.dialog.colorPresets.ColorPresetHalfHalfDetailPanel;
import alviRix.ui.dialog.colorPresets.ColorPresetOneOverTwoDetailPanel;
import alviRix.ui.dialog.colorPresets.ColorPresetPianoDetailPanel;
import alviRix.ui.dialog.colorPresets.ColorPresetRainbowDetailPanel;
import alviRix.ui.dialog.colorPresets.ColorPresetSingleDetailPanel;

/**
 * List model of the color presets dialog: one detail panel per preset,
 * in the order of Constantes.Enums.ColorPresetType.
 */
public class ColorPresetModel extends DefaultListModel<ColorPresetDetailPanelBase> {

	/**
	 * The add order sets each panel's index: single 0, rainbow 1, piano 2, one-over-two 3 and
	 * half-half 4, so reordering these lines moves every index after the change.
	 */
	public ColorPresetModel() {
		addElement(new ColorPresetSingleDetailPanel());
		addElement(new ColorPresetRainbowDetailPanel());
		addElement(new ColorPresetPianoDetailPanel());
		addElement(new ColorPresetOneOverTwoDetailPanel());
		addElement(new ColorPresetHalfHalfDetailPanel());
	}
}
