package alviRix.ui.components.virtualLaserHarp.frameHelper;

import java.awt.Graphics2D;

import alviRix.model.Patch;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

/**
 * Fan opening / closing: the laser beams leave the first laser beam's place together and sweep out,
 * each one stopping at its own place (closing: they sweep back to the first place)
 */
public class VirtualLaserHarpFrameHelperFan extends VirtualLaserHarpFrameHelperBase {

	public VirtualLaserHarpFrameHelperFan(LhrcVirtualLaserHarp harp, Patch patch, boolean usedForOpening) {
		super(harp, patch, usedForOpening);
	}

	@Override
	protected int getStepsByUpdate() {
		return 1;
	}

	@Override
	protected void drawFrame(Graphics2D g, double openedAngle) {
		double gamma = harp.getGammaAngle();
		double[] alphas = harp.getAlphaAngles();

		if (openedAngle <= 0) {
			return;
		}

		for (int i = 0; i < alphas.length; i++) {
			if (isActivated(i)) {
				drawLaserBeam(g, i, gamma + Math.min(alphas[i], openedAngle), 1);
			}
		}
	}
}
