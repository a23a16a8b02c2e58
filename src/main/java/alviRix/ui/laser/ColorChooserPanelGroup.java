package alviRix.ui.laser;

import alviRix.Constantes;
import alviRix.ui.components.LhrcLabel;

/**
 * Les palettes ON et OFF et leurs labels, reliees a un controler de couleurs<br>
 * (simple conteneur : chaque panneau place lui-meme ces composants)
 */
public class ColorChooserPanelGroup {

	private ColorChooserPanel panelColorOn;
	private ColorChooserPanel panelColorOff;
	private LhrcLabel lblPaletteColorOn;
	private LhrcLabel lblPaletteColorOff;

	public ColorChooserPanelGroup() {
		// The two palettes differ only by their ColorOnOffType.
		panelColorOn = new ColorChooserPanel(Constantes.Enums.ColorOnOffType.ON);
		panelColorOff = new ColorChooserPanel(Constantes.Enums.ColorOnOffType.OFF);

		lblPaletteColorOn = new LhrcLabel(":");
		lblPaletteColorOn.setIcon(Constantes.ImageRessources.handColorOn);

		lblPaletteColorOff = new LhrcLabel(":");
		lblPaletteColorOff.setIcon(Constantes.ImageRessources.handColorOff);
	}

	public ColorChooserPanel getPanelColorOn() {
		return panelColorOn;
	}

	public ColorChooserPanel getPanelColorOff() {
		return panelColorOff;
	}

	public LhrcLabel getLblPaletteColorOn() {
		return lblPaletteColorOn;
	}

	public LhrcLabel getLblPaletteColorOff() {
		return lblPaletteColorOff;
	}

	/**
	 * Relie les deux palettes au controler qui applique les couleurs
	 * 
	 * @param controler
	 */
	public void setLaserBeamsColorControler(LaserBeamsColorControllerBase controler) {
		// Both palettes share the same colors controler, and each one's own controler gets a
		// reference back to this group.
		panelColorOn.getControler().setLaserBeamsColorControler(controler);
		panelColorOn.getControler().setColorChooserPanelGroup(this);
		panelColorOff.getControler().setLaserBeamsColorControler(controler);
		panelColorOff.getControler().setColorChooserPanelGroup(this);
	}
}
