/*
 * Compact beam on/off colour column. It reuses the base label and panes, adds a disabled
 * activation checkbox below a 5 by 5 spacer, and attaches no listeners, so it only displays state.
 */
package alviRix.ui.laser;

public class LaserBeamColorOnOffLightPanel extends LaserBeamColorOnOffPanelBase {

	private LaserBeamColorOnOffLightController controler;
	@Override
	public LaserBeamColorOnOffLightController getControler() {
		return controler;
	}


	public LaserBeamColorOnOffLightPanel(Integer _laserBeamNumber) {
		super(22,92);
		init(_laserBeamNumber);
		controler = new LaserBeamColorOnOffLightController(this);

	}

	@Override	
	protected void init(Integer _laserBeamNumber){
		super.init(_laserBeamNumber);
		this.activatedBeamCheckBox.setEnabled(false);
		this.rigidArea3 = BuildRigidArea(5,5);
		this.add(this.rigidArea3);
		this.add(this.activatedBeamCheckBox);
	}



}
