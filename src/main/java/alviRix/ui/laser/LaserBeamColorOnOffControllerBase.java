/*
 * Base controller for one beam's on/off colour column. It caches its panel, holds the beam number
 * and a link to the config controller, and repaints the panel's on or off pane from a colour type
 * via ColorManager. Subclasses supply the enable and activation behaviour.
 */
package alviRix.ui.laser;

import java.awt.Component;

import alviRix.tools.ColorManager;
import alviRix.ui.BaseController;

public abstract class LaserBeamColorOnOffControllerBase extends BaseController {

	private LaserBeamColorOnOffPanelBase  panel;
	
	protected LaserBeamsConfigController	laserBeamsConfigControler;
	public void setLaserBeamsConfigControler(LaserBeamsConfigController _laserBeamsConfigControler) {
		laserBeamsConfigControler = _laserBeamsConfigControler;
	}
	
	private	int		laserBeamNumber;
	public int getLaserBeamNumber() {
		return laserBeamNumber;
	}
	public void setLaserBeamNumber(int _laserBeamNumber) {
		laserBeamNumber = _laserBeamNumber;
	}
	
	public void setLaserBeamColorOn(int _colorTyoe) {
		panel.getColorOnTextPane().setBackground(ColorManager.getColor(_colorTyoe));
	}
	public void setLaserBeamColorOff(int _colorTyoe) {
		panel.getColorOffTextPane().setBackground(ColorManager.getColor(_colorTyoe));
	}

	public LaserBeamColorOnOffControllerBase(Component _o) {
		super(_o);
		// The cast throws ClassCastException unless getPanel returns a
		// LaserBeamColorOnOffPanelBase.
		panel = (LaserBeamColorOnOffPanelBase)getPanel();	}

	public abstract void setEnable(boolean isEnabled);
	public abstract void setActivated(boolean isActivated);

}
