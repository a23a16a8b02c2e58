package alviRix.ui.laser;

import java.awt.Component;

import alviRix.Constantes;

/**
 * Controler d'un faisceau en lecture seule (apercu des presets de couleurs)
 */
public class LaserBeamColorOnOffLightController extends LaserBeamColorOnOffControllerBase {

	private LaserBeamColorOnOffLightPanel panel;

	public LaserBeamColorOnOffLightController(Component c) {
		super(c);
		panel = (LaserBeamColorOnOffLightPanel) getPanel();
	}

	/**
	 * Grise un faisceau absent du patch
	 */
	@Override
	public void setEnable(boolean enable) {
		panel.getLaserBeamNumberLabel().setForeground(enable ? Constantes.BLACK : Constantes.GRAY);
		if (!enable) {
			panel.getActivatedBeamCheckBox().setSelected(false);
			setLaserBeamColorOn(Constantes.COLOR_TYPE.NONE);
			setLaserBeamColorOff(Constantes.COLOR_TYPE.NONE);
		}
	}

	/**
	 * Coche la case (desactivee) ; un faisceau desactive n'a pas de couleur
	 */
	@Override
	public void setActivated(boolean activated) {
		panel.getActivatedBeamCheckBox().setSelected(activated);
		if (!activated) {
			setLaserBeamColorOn(Constantes.COLOR_TYPE.NONE);
			setLaserBeamColorOff(Constantes.COLOR_TYPE.NONE);
		}
	}
}
