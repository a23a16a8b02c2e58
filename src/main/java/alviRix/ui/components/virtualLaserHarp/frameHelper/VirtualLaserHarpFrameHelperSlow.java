package alviRix.ui.components.virtualLaserHarp.frameHelper;

import java.awt.Graphics2D;

import alviRix.model.Patch;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

/**
 * Slow opening / closing: the laser beams appear one after another, from the first to the last
 * (closing: they disappear from the last to the first)
 */
public class VirtualLaserHarpFrameHelperSlow extends VirtualLaserHarpFrameHelperBase {

	public VirtualLaserHarpFrameHelperSlow(LhrcVirtualLaserHarp harp, Patch patch, boolean usedForOpening) {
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

		for (int i = 0; i < alphas.length; i++) {
			if (isActivated(i) && alphas[i] < openedAngle) {
				drawLaserBeam(g, i, gamma + alphas[i], 1);
			}
		}
	}
}
