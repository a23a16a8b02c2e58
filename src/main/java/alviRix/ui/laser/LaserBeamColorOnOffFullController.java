package alviRix.ui.laser;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.border.LineBorder;

import alviRix.Constantes;

/**
 * Controler d'un faisceau du panneau de configuration des faisceaux :<br>
 * selection (clic, Ctrl, Shift), activation, couleurs ON/OFF et nombre de notes
 */
public class LaserBeamColorOnOffFullController extends LaserBeamColorOnOffControllerBase {

	private LaserBeamColorOnOffFullPanel panel;

	private boolean activated = true;
	private boolean selected = false;
	private boolean enable = true;

	public LaserBeamColorOnOffFullController(Component c) {
		super(c);
		panel = (LaserBeamColorOnOffFullPanel) getPanel();
	}

	/**
	 * Selectionne le faisceau (Ctrl : ajoute/retire, Shift : plage)
	 * 
	 * @param e
	 */
	public void selectLaserBeam(MouseEvent e) {
		int keyDown = Constantes.KEY_DOWN_TYPE.NONE;
		if (e.isControlDown()) {
			keyDown = Constantes.KEY_DOWN_TYPE.CONTROL;
		} else if (e.isShiftDown()) {
			keyDown = Constantes.KEY_DOWN_TYPE.SHIFT;
		}
		laserBeamsConfigControler.selectLaserBeamColorOnOffPanels(panel, keyDown);
	}

	/**
	 * Active ou desactive le faisceau (case a cocher)
	 * 
	 * @param activated
	 */
	public void updateModel(boolean activated) {
		setActivated(activated);
		if (!activated) {
			setSelected(false);
		}
		laserBeamsConfigControler.setActivedLaserBeam(this, activated);
	}

	public boolean isActivated() {
		return activated;
	}

	/**
	 * Coche la case sans evenement ; un faisceau desactive n'a pas de couleur
	 */
	@Override
	public void setActivated(boolean activated) {
		this.activated = activated;
		panel.getActivatedBeamCheckBox().setSelected(activated);
		if (!activated) {
			setLaserBeamColorOn(Constantes.COLOR_TYPE.NONE);
			setLaserBeamColorOff(Constantes.COLOR_TYPE.NONE);
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		panel.setBorder(new LineBorder(selected ? Constantes.BLACK : Constantes.LIGHT_GRAY));
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Un faisceau au-dela du nombre de faisceaux du patch est grise et ne peut pas etre active
	 */
	@Override
	public void setEnable(boolean enable) {
		this.enable = enable;
		panel.getActivatedBeamCheckBox().setEnabled(enable);
		panel.getLaserBeamNumberLabel().setForeground(enable ? Constantes.BLACK : Constantes.GRAY);
		panel.getNumberOfNotesLabel().setForeground(enable ? Constantes.BLACK : Constantes.GRAY);
		if (!enable) {
			setLaserBeamColorOn(Constantes.COLOR_TYPE.NONE);
			setLaserBeamColorOff(Constantes.COLOR_TYPE.NONE);
		}
	}

	/**
	 * @param n nombre de notes (numero de partie en PATTERN), -1 = faisceau desactive
	 */
	public void setNumberOfNotes(int n) {
		panel.getNumberOfNotesLabel().setText(n == -1 ? "" : String.valueOf(n));
	}
}
