/*
 * Forwards a colour pick from its ColorChooserPanel to a laser-beams colour controller.
 * setLaserBeamColor reads the panel's on/off type and the clicked pane's colour, then passes both
 * with the stored panel group. Both setters must be called before the first click, because the
 * constructor sets neither field.
 */
package alviRix.ui.laser;

import java.awt.Component;

import alviRix.Constantes;
import alviRix.ui.BaseController;
import alviRix.ui.components.LhrcColorTextPane;

public class ColorChooserController extends BaseController {

	private ColorChooserPanel panel;
	public ColorChooserController(Component t) {
		super(t);
		panel = (ColorChooserPanel)getPanel();
		
	}
	
	private LaserBeamsColorControllerBase laserBeamsColorControler;
	private ColorChooserPanelGroup colorChooserPanelGroup; 
	
	public void setLaserBeamColor(LhrcColorTextPane _lhrcColorTextPane) {
		Constantes.Enums.ColorOnOffType	colorOnOff = this.panel.getColorOnOff();
		int	color = _lhrcColorTextPane.getColor();

		laserBeamsColorControler.setLaserBeamColor(colorChooserPanelGroup, colorOnOff, color);
	}

	
	public void setLaserBeamsColorControler(LaserBeamsColorControllerBase _laserBeamsColorControler) {
		laserBeamsColorControler = _laserBeamsColorControler;
	}
	public void setColorChooserPanelGroup(ColorChooserPanelGroup _colorChooserPanelGroup) {
		colorChooserPanelGroup = _colorChooserPanelGroup;
	}
}
