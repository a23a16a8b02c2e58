package alviRix.ui.laser;

import java.awt.Component;

import alviRix.Constantes;
import alviRix.ui.BaseController;

/**
 * Base des controlers qui recoivent les clics des palettes de couleurs (ColorChooserPanel)
 */
public abstract class LaserBeamsColorControllerBase extends BaseController {

	public LaserBeamsColorControllerBase(Component c) {
		super(c);
	}

	/**
	 * Applique la couleur choisie dans une palette
	 * 
	 * @param group le groupe de palettes d'ou vient le clic
	 * @param colorOnOff palette ON ou OFF
	 * @param colorType Constantes.COLOR_TYPE
	 */
	public abstract void setLaserBeamColor(ColorChooserPanelGroup group, Constantes.Enums.ColorOnOffType colorOnOff, int colorType);
}
