/*
 * Shows a patch's beams in the preview panel by pushing each beam's enabled state, activation and
 * ON/OFF colors into the per-beam controllers the panel holds, keyed by beam number starting at 1.
 */
package alviRix.ui.laser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import alviRix.model.LaserBeam;
import alviRix.model.Patch;
import alviRix.ui.BaseController;

/**
 * Controler de l'apercu des faisceaux d'un patch (LaserBeamsPreviewPanel)
 */
public class LaserBeamsPreviewController extends BaseController {

	private LaserBeamsPreviewPanel panel;

	public LaserBeamsPreviewController(Component c) {
		super(c);
		panel = (LaserBeamsPreviewPanel) getPanel();
	}

	/**
	 * Affiche les faisceaux du patch ; null : tous les faisceaux sont grises
	 * 
	 * @param patch
	 */
	public void updatePatchLaserBeams(Patch patch) {
		// Starts as an empty list so that a null patch greys out every beam below.
		ArrayList<LaserBeam> laserBeams = new ArrayList<LaserBeam>();
		if (patch != null) {
			laserBeams = patch.getLaserBeams();
		}

		HashMap<Integer, LaserBeamColorOnOffPanelBase> laserBeamColorOnOffPanels = panel.getLaserBeamColorOnOffPanels();
		for (Integer laserBeamNumber : laserBeamColorOnOffPanels.keySet()) {
			LaserBeamColorOnOffControllerBase controler = laserBeamColorOnOffPanels.get(laserBeamNumber).getControler();
			// Keys start at 1 and index beam key-1: with two beams, keys 1 and 2 are shown and key
			// 3 is disabled.
			if (laserBeamNumber <= laserBeams.size()) {
				LaserBeam laserBeam = laserBeams.get(laserBeamNumber - 1);
				controler.setEnable(true);
				// Activation is set before the colors because deactivating resets both colors to
				// NONE.
				controler.setActivated(laserBeam.isActivated());
				if (laserBeam.isActivated()) {
					controler.setLaserBeamColorOn(laserBeam.getColorsRgbOn());
					controler.setLaserBeamColorOff(laserBeam.getColorsRgbOff());
				}
			} else {
				controler.setEnable(false);
			}
		}
	}
}
