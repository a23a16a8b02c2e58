package alviRix.ui.components.virtualLaserHarp.frameHelper;

import java.awt.Graphics2D;

import alviRix.model.Patch;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

/**
 * Fast opening / closing: all the laser beams at once, growing from the bottom to the top
 * (closing: shrinking from the top to the bottom)
 */
public class VirtualLaserHarpFrameHelperFast extends VirtualLaserHarpFrameHelperBase {

	public VirtualLaserHarpFrameHelperFast(LhrcVirtualLaserHarp harp, Patch patch, boolean usedForOpening) {
		super(harp, patch, usedForOpening);
	}

	@Override
	protected int getStepsByUpdate() {
		return 3;
	}

	@Override
	protected void drawFrame(Graphics2D g, double openedAngle) {
		double gamma = harp.getGammaAngle();
		double[] alphas = harp.getAlphaAngles();
		double length = openedAngle / getBeta();

		for (int i = 0; i < alphas.length; i++) {
			if (isActivated(i)) {
				drawLaserBeam(g, i, gamma + alphas[i], length);
			}
		}
	}
}
