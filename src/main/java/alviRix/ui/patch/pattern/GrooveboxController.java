package alviRix.ui.patch.pattern;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import alviRix.Constantes;
import alviRix.model.GrooveBoxConfiguration;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.instruments.GrooveBox;
import alviRix.ui.BaseController;
import alviRix.ui.laser.LaserBeamColorOnOffFullController;
import alviRix.ui.laser.LaserBeamsConfigController;
import alviRix.ui.patch.PatchesController;

/**
 * Controler de la groovebox d'un patch PATTERN :<br>
 * la partie d'un faisceau est sa seule MusicNote, nommee par le numero de la partie ("1".."16")<br>
 * l'etat ON/OFF d'une partie est dans la GrooveBoxConfiguration du patch, par numero de partie
 */
public class GrooveboxController extends BaseController {

	private GrooveboxPanel panel;

	private PatternTypeController patternTypeControler;

	private GrooveBox grooveBox;

	public GrooveboxController(Component c) {
		super(c);
		panel = (GrooveboxPanel) getPanel();
		grooveBox = new GrooveBox();
	}

	public void setPatternTypeControler(PatternTypeController controler) {
		patternTypeControler = controler;
	}

	/**
	 * @return l'instrument MIDI de la groovebox
	 */
	public GrooveBox getGrooveBox() {
		return grooveBox;
	}

	/**
	 * Donne la partie au faisceau selectionne (un seul faisceau active selectionne)
	 * 
	 * @param part 1..16
	 */
	public void selectPart(int part) {
		LaserBeamsConfigController ltc = patternTypeControler.getLaserBeamsConfigControler();
		// The part is given only when exactly one beam is selected. With zero or several, nothing
		// changes and the patch is not updated.
		if (ltc.getNumberOfSelectedLaserBeams() != 1) {
			return;
		}

		ArrayList<LaserBeam> laserBeams = getSelectedPatch().getLaserBeams();
		HashMap<Integer, LaserBeamColorOnOffFullController> laserBeamColorOnOffControlers = ltc.getLaserBeamColorOnOffControlers();
		// The beam must also be activated. If the single selected beam is deactivated, no beam
		// changes, yet the patch is still enabled and observers are notified.
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			LaserBeamColorOnOffFullController controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if (controler.isActivated() && controler.isSelected()) {
				ArrayList<MusicNote> notes = new ArrayList<MusicNote>();
				// Replaces all of the beam's notes with one note named by the part number, e.g.
				// part 5 becomes "5".
				notes.add(new MusicNote(String.valueOf(part)));
				// Beam numbers are 1-based, so beam 1 is index 0. Unlike updateView, nothing here
				// checks the number against the list size.
				laserBeams.get(laserBeamNumber - 1).setButtonsOrMusicNotes(notes);
			}
		}
		// The note count is refreshed before observers are notified.
		ltc.updateNumberOfNotes();

		updateModel();
		updateView();
	}

	/**
	 * Allume ou eteint la partie dans la configuration de la groovebox du patch
	 * 
	 * @param part 1..16
	 */
	public void switchPartState(int part) {
		GrooveBoxConfiguration grooveBoxConfiguration = getSelectedPatch().getGrooveBoxConfiguration();
		// Any exception from the groovebox configuration is printed and swallowed. The patch is
		// still enabled and notified, and the view redrawn.
		try {
			// Any state other than ON becomes ON.
			if (grooveBoxConfiguration.getPartState(part) == Constantes.PART_STATE.ON) {
				grooveBoxConfiguration.setPartState(part, Constantes.PART_STATE.OFF);
			} else {
				grooveBoxConfiguration.setPartState(part, Constantes.PART_STATE.ON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateModel();
		updateView();
	}

	/**
	 * Affiche les parties des faisceaux selectionnes et les parties allumees
	 */
	public void updateView() {
		Patch patch = getSelectedPatch();
		ArrayList<LaserBeam> laserBeams = patch.getLaserBeams();
		HashMap<Integer, LaserBeamColorOnOffFullController> laserBeamColorOnOffControlers = patternTypeControler.getLaserBeamsConfigControler()
				.getLaserBeamColorOnOffControlers();

		// Parties des faisceaux actives et selectionnes
		HashSet<String> selectedParts = new HashSet<String>();
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			LaserBeamColorOnOffFullController controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			// Skips controlers whose beam number is past the patch's beam list.
			if (controler.isActivated() && controler.isSelected() && laserBeamNumber <= laserBeams.size()) {
				for (MusicNote note : laserBeams.get(laserBeamNumber - 1).getButtonsOrMusicNotes()) {
					// Parts are matched as strings. A note name that is not a part number never
					// lights a button.
					selectedParts.add(note.getNoteName());
				}
			}
		}

		GrooveBoxConfiguration grooveBoxConfiguration = patch.getGrooveBoxConfiguration();
		for (int part = 1; part <= GrooveboxPanel.NUMBER_OF_PARTS; part++) {
			boolean isActive = false;
			try {
				isActive = grooveBoxConfiguration.getPartState(part) == Constantes.PART_STATE.ON;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Part p uses button index p - 1.
			setSelectPartButton(panel.getSelectPartButtons().get(part - 1), selectedParts.contains(String.valueOf(part)));
			setActivePartButton(panel.getActivePartButtons().get(part - 1), isActive);
		}
	}

	/**
	 * Active le patch, met a jour la liste des patchs et notifie les observers
	 */
	private void updateModel() {
		Patch patch = getSelectedPatch();
		// Editing a disabled patch enables it. The patch list is refreshed only when that state
		// changes.
		if (!patch.isEnabled()) {
			patch.setEnabled(true);
			getPatchesControler().updatePatchListUI();
		}
		patch.notifyObservers();
	}

	private void setSelectPartButton(JLabel button, boolean selected) {
		button.setIcon(selected ? Constantes.ImageRessources.selectPartButton : null);
		// A thick black border marks a selected part.
		button.setBorder(selected ? new LineBorder(Constantes.BLACK, 2) : new LineBorder(Constantes.GRAY));
	}

	private void setActivePartButton(JLabel button, boolean active) {
		button.setIcon(active ? Constantes.ImageRessources.activePartButton : null);
		button.setBorder(new LineBorder(Constantes.GRAY));
		button.setOpaque(active);
		// The background is always green, but it shows only while the label is opaque.
		button.setBackground(Constantes.GREEN);
	}

	private PatchesController getPatchesControler() {
		return patternTypeControler.getPatchDetailControler().getPatchesControler();
	}

	private Patch getSelectedPatch() {
		return getPatchesControler().getSelectedPatch();
	}
}
