package alviRix.ui.dialog.colorPresets;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ListModel;

import alviRix.model.LaserBeam;
import alviRix.model.Patch;
import alviRix.ui.BaseController;
import alviRix.ui.patch.PatchesController;

/**
 * Controller of the color presets dialog.<br>
 * The presets color the patch given to the dialog (a copy of the selected patch);
 * apply writes its colors into the selected patch.
 */
public class ColorPresetsController extends BaseController {

	private ColorPresetsDialog dialog;
	private Patch patch;
	private PatchesController patchesControler;

	// Colors of the patch when the dialog opened
	private int[] keptColorsOn;
	private int[] keptColorsOff;

	public ColorPresetsController(ColorPresetsDialog dialog, Patch patch) {
		super(dialog);
		this.dialog = dialog;
		this.patch = patch;

		ArrayList<LaserBeam> laserBeams = patch.getLaserBeams();
		keptColorsOn = new int[laserBeams.size()];
		keptColorsOff = new int[laserBeams.size()];
		for (int i = 0; i < laserBeams.size(); i++) {
			keptColorsOn[i] = laserBeams.get(i).getColorsRgbOn();
			keptColorsOff[i] = laserBeams.get(i).getColorsRgbOff();
		}

		ListModel<ColorPresetDetailPanelBase> model = dialog.getColorPresetList().getModel();
		for (int i = 0; i < model.getSize(); i++) {
			model.getElementAt(i).getControler().setColorPresetsControler(this);
		}

		updatePreview();
	}

	public void setPatchesControler(PatchesController controler) {
		patchesControler = controler;
	}

	public Patch getPatch() {
		return patch;
	}

	/**
	 * Shows the colors of the edited patch on the preview panel and on the virtual laser harp
	 */
	public void updatePreview() {
		dialog.getLaserBeamsPreviewPanel().getController().updatePatchLaserBeams(patch);
		dialog.getVirtualLaserHarp().update(patch);
	}

	/**
	 * Shows the detail panel of the preset selected in the list and previews the preset
	 */
	public void updateColorPresetDetailPanel() {
		ColorPresetDetailPanelBase oldPanel = dialog.getColorPresetDetailPanelBase();
		ColorPresetDetailPanelBase newPanel = dialog.getColorPresetList().getSelectedValue();
		if (newPanel == null || newPanel == oldPanel) return;

		((GroupLayout) dialog.getContentPanel().getLayout()).replace(oldPanel, newPanel);
		dialog.setColorPresetDetailPanelBase(newPanel);
		dialog.getContentPanel().revalidate();
		dialog.getContentPanel().repaint();

		newPanel.getControler().updateColors();
	}

	/**
	 * Writes the colors into the selected patch
	 */
	public void applyColors() {
		Patch selectedPatch = patchesControler.getSelectedPatch();
		ArrayList<LaserBeam> laserBeams = patch.getLaserBeams();
		ArrayList<LaserBeam> selectedLaserBeams = selectedPatch.getLaserBeams();
		for (int i = 0; i < laserBeams.size(); i++) {
			selectedLaserBeams.get(i).setColorsRgbOn(laserBeams.get(i).getColorsRgbOn());
			selectedLaserBeams.get(i).setColorsRgbOff(laserBeams.get(i).getColorsRgbOff());
		}
		if (!selectedPatch.isEnabled()) {
			selectedPatch.setEnabled(true);
			patchesControler.updatePatchListUI();
		}
		patchesControler.updateView();
		selectedPatch.notifyObservers();
	}

	/**
	 * Puts back the colors the patch had when the dialog opened
	 */
	public void revertColors() {
		ArrayList<LaserBeam> laserBeams = patch.getLaserBeams();
		for (int i = 0; i < laserBeams.size(); i++) {
			laserBeams.get(i).setColorsRgbOn(keptColorsOn[i]);
			laserBeams.get(i).setColorsRgbOff(keptColorsOff[i]);
		}
		updatePreview();
	}

	public void dispose() {
		dialog.releaseEvents();
		dialog.setVisible(false);
		dialog.dispose();
	}
}
