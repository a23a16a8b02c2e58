package alviRix.ui.components.virtualLaserHarp.frameHelper;

import java.awt.Graphics2D;

import alviRix.model.Patch;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

/**
 * Opening or closing animation of the virtual laser harp's frame.
 * The opened angle goes from 0 to beta (the angle between the first and the last laser beam)
 * when opening, from beta to 0 when closing. Once done, the helper is ready to run again.
 */
public abstract class VirtualLaserHarpFrameHelperBase {

	protected LhrcVirtualLaserHarp harp;
	protected Patch patch;
	private boolean usedForOpening;

	// Angle swept since the start of the animation, in radians
	private double alphaOpening;
	private boolean done;

	public VirtualLaserHarpFrameHelperBase(LhrcVirtualLaserHarp harp, Patch patch, boolean usedForOpening) {
		this.harp = harp;
		this.patch = patch;
		this.usedForOpening = usedForOpening;
		alphaOpening = 0;
		done = false;
	}

	/**
	 * @return how many opening steps the animation advances at each call of updateAlphaOpening
	 */
	protected abstract int getStepsByUpdate();

	/**
	 * Draws the laser beams when the frame is opened up to the given angle
	 * @param openedAngle from 0 (closed) to beta (opened)
	 */
	protected abstract void drawFrame(Graphics2D g, double openedAngle);

	/**
	 * Advances the animation; called every 50 ms by the harp
	 */
	public void updateAlphaOpening() {
		// All angles here are in radians.
		double step = harp.getAlphaOpeningStep();

		alphaOpening += step * getStepsByUpdate();
		// The half-step margin ends the animation despite rounding. With beta 1.0, step 0.1 and 2
		// steps per update, it is done when alpha >= 0.95, after 5 updates.
		done = (alphaOpening >= getBeta() - step / 2);

		// Ready to run again
		if (done) {
			// After the reset, isOpenDone or isCloseDone stays true until the next update.
			alphaOpening = 0;
		}
	}

	public boolean isOpenDone() {
		return usedForOpening && done;
	}

	public boolean isCloseDone() {
		return !usedForOpening && done;
	}

	public void drawOpeningFrame(Graphics2D g) {
		// Clamped because the last update can pass beta.
		drawFrame(g, Math.min(alphaOpening, getBeta()));
	}

	public void drawClosingFrame(Graphics2D g) {
		drawFrame(g, Math.max(getBeta() - alphaOpening, 0));
	}

	/**
	 * @return the angle between the first and the last laser beam
	 */
	protected double getBeta() {
		// For example, gamma PI/6 gives beta 2PI/3.
		return StrictMath.PI - 2 * harp.getGammaAngle();
	}

	protected boolean isActivated(int i) {
		return patch.getLaserBeams().get(i).isActivated();
	}

	/**
	 * Draws the laser beam i from the bottom middle of the harp, with the angle rho, on the given part of its length
	 */
	protected void drawLaserBeam(Graphics2D g, int i, double rho, double length) {
		int w = harp.getWidth();
		int h = harp.getHeight();

		double xPos = w / 2;
		// Avoids tan(PI/2); a vertical beam goes straight up from the middle.
		if (rho != StrictMath.PI / 2) {
			// x where the beam meets the top edge. w / 2 and h / tan use integer halves of the
			// size.
			xPos = w / 2 - h / StrictMath.tan(rho);
		}

		g.setPaint(harp.getHelper().getLaserBeamColor(i, false));
		// length is the drawn part of the beam from the bottom middle; 0.5 draws half of it.
		g.drawLine(w / 2, h, (int) (w / 2 + (xPos - w / 2) * length), (int) (h - h * length));
	}
}
