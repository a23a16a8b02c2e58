/*
 * Keeps the laser-beam list of the currently selected patch in step with a row of numbered beam
 * controllers, each of which shows one beam's colors, activation and note count. Controllers are
 * keyed from 1, while the patch's beam list is indexed from 0, so beam number n always maps to
 * list index n-1. User actions (slider change, selection clicks, color picks, insert, delete,
 * move) edit the patch's list, refresh the controllers through initLaserBeams, then mark the patch
 * enabled and notify its observers. The patch and its list are reached through baseTypeControler,
 * so setBaseTypeControler must be called before any method that touches the patch.
 */
package alviRix.ui.laser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import alviRix.Constantes;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.dialog.colorPresets.ColorPresetsDialog;
import alviRix.ui.patch.PatchesController;
import alviRix.ui.patch.common.BaseTypeController;
import alviRix.ui.patch.pattern.PatternTypeController;

public class LaserBeamsConfigController extends LaserBeamsColorControllerBase {

	private LaserBeamsConfigPanel panel;
	private HashMap<Integer, LaserBeamColorOnOffFullController> laserBeamColorOnOffControlers;
	/**
	 * Anchor for Shift range selection; 0 means no anchor, and the next click becomes the anchor.
	 */
	private int                                                                lastSelectedLaserBeamNumber;
	private BaseTypeController baseTypeControler;
	/**
	 * Offsets added to a zero-based list index to reach the neighbouring beam.
	 */
	private final int MOVE_LEFT  = -1;
	private final int MOVE_RIGHT = 1;

	public LaserBeamsConfigController(Component c, int numberOfLaserBeams) {
		super(c);
		panel = (LaserBeamsConfigPanel) getPanel();
		// Start with no selection anchor.
		lastSelectedLaserBeamNumber = 0;
		init(numberOfLaserBeams);
	}
	
	public void setBaseTypeControler(BaseTypeController controler) {
		baseTypeControler = controler;
	}
	
	public HashMap<Integer, LaserBeamColorOnOffFullController> getLaserBeamColorOnOffControlers() {
		return laserBeamColorOnOffControlers;
	}

	private void init(int numberOfLaserBeams) {
		
		// Keys run 1..numberOfLaserBeams and each maps to the controller of the panel with the
		// same number; each controller gets a back-reference so its events reach this controller.
		laserBeamColorOnOffControlers = new HashMap<Integer, LaserBeamColorOnOffFullController>();

		for (int i = 1; i <= numberOfLaserBeams; i++) {
			laserBeamColorOnOffControlers.put(i, panel.getLaserBeamColorOnOffPanelByNumber(i).getControler());
		}
		
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			LaserBeamColorOnOffFullController ctrl = laserBeamColorOnOffControlers.get(laserBeamNumber);
			ctrl.setLaserBeamsConfigControler(this);
		}
	}	
	
	/**
	 * Grows or shrinks the patch's list to the slider value, adding new beams at the end or
	 * removing from the end. With a size of 5 and a slider value of 3, indices 4 then 3 are
	 * removed; with a size of 3 and a slider value of 5, two new beams are appended.
	 */
	public void updateModel() {
		ArrayList<LaserBeam> laserBeams;
		int sliderValue = panel.getNumberOfBeamsSlider().getValue();
		int numberOfLaserBeams;

		laserBeams = getLaserBeamsOfSelectedPatch();
		numberOfLaserBeams = laserBeams.size();
		if(numberOfLaserBeams < sliderValue) {
			for (int i = numberOfLaserBeams; i < sliderValue; i++) {
				laserBeams.add(new LaserBeam());
			}
		} else if(numberOfLaserBeams > sliderValue) {
			for (int i = numberOfLaserBeams; i > sliderValue; i--) {
				laserBeams.remove(i - 1);
			}
		}
		initLaserBeams(sliderValue);
		this.updatePatchListUI();
		this.getSelectedPatch().notifyObservers();
	}

	public void selectLaserBeamColorOnOffPanel(LaserBeamColorOnOffFullPanel panel) {
		this.selectLaserBeamColorOnOffPanels(panel, Constantes.KEY_DOWN_TYPE.NONE);
	}

	/**
	 * Ctrl toggles the clicked beam and Shift selects every activated beam between the anchor and
	 * the clicked one, both ends included. With no key, only the clicked beam is selected.
	 * Disabled controllers ignore clicks. With anchor 2 and a Shift-click on 5, beams 2 to 5 are
	 * selected, skipping any that are not activated.
	 */
	public void selectLaserBeamColorOnOffPanels(LaserBeamColorOnOffFullPanel panel, int keyDown) {
		LaserBeamColorOnOffFullController controler = panel.getControler();
		if (controler.isEnable()) {
			LaserBeamColorOnOffFullController ctrl;
			int selectedLaserBeamNumber = controler.getLaserBeamNumber();
			// With no anchor, the clicked beam becomes the anchor, so a first Shift-click selects
			// only that beam.
			if(lastSelectedLaserBeamNumber == 0) lastSelectedLaserBeamNumber = selectedLaserBeamNumber;
			if (keyDown == Constantes.KEY_DOWN_TYPE.CONTROL) {
				controler.setSelected(!controler.isSelected());
			} else if(keyDown == Constantes.KEY_DOWN_TYPE.SHIFT) {
				int start = 0 ;
				int stop = 0;
				if (lastSelectedLaserBeamNumber > selectedLaserBeamNumber) {
					start = selectedLaserBeamNumber;
					stop = lastSelectedLaserBeamNumber;
				} else if (lastSelectedLaserBeamNumber < selectedLaserBeamNumber) {
					start = lastSelectedLaserBeamNumber;
					stop = selectedLaserBeamNumber;
				} else {
					start = lastSelectedLaserBeamNumber;
					stop = selectedLaserBeamNumber;
				} 
				for (int i = start; i <= stop; i++) {
					ctrl = laserBeamColorOnOffControlers.get(i);
					if(ctrl.isActivated()) ctrl.setSelected(true);
				}
			} else {
				for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
					ctrl = laserBeamColorOnOffControlers.get(laserBeamNumber);
					if(laserBeamNumber == selectedLaserBeamNumber) {
						ctrl.setSelected(true);
					} else {
						ctrl.setSelected(false);
					}
				}
			}
			// The clicked beam becomes the anchor for the next Shift-click.
			lastSelectedLaserBeamNumber = selectedLaserBeamNumber;
			baseTypeControler.updateInstrumentView();
		}
	}

	public void setLaserBeamColor(Constantes.Enums.ColorOnOffType colorOnOff, int colorType, boolean forceSelected) {
		this.setLaserBeamColor(null, colorOnOff, colorType, forceSelected);
	}
	
	@Override
	public void setLaserBeamColor(ColorChooserPanelGroup group, Constantes.Enums.ColorOnOffType colorOnOff, int colorType) {
		setLaserBeamColor(group, colorOnOff, colorType, false);
	}
	
	/**
	 * Writes the color to both the controller and the matching beam in the patch. It applies only
	 * to activated controllers that are selected (or to all activated ones when forceSelected is
	 * set) and whose number is within the list size. Observers are notified once, after the loop.
	 */
	private void setLaserBeamColor(ColorChooserPanelGroup group, Constantes.Enums.ColorOnOffType colorOnOff, int colorType, boolean forceSelected) {
		LaserBeamColorOnOffFullController controler = null;
		ArrayList<LaserBeam> laserBeams = this.getLaserBeamsOfSelectedPatch();
		int nbOfLaseBeams = laserBeams.size();

		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if(controler.isActivated() && (controler.isSelected() || forceSelected) && laserBeamNumber <= nbOfLaseBeams) {
				if(colorOnOff == Constantes.Enums.ColorOnOffType.ON) {
					controler.setLaserBeamColorOn(colorType);
					laserBeams.get(laserBeamNumber - 1).setColorsRgbOn(colorType);
				} else if(colorOnOff == Constantes.Enums.ColorOnOffType.OFF){
					controler.setLaserBeamColorOff(colorType);
					laserBeams.get(laserBeamNumber - 1).setColorsRgbOff(colorType);
				}
				this.updatePatchListUI();
			}
		}
		this.getSelectedPatch().notifyObservers();
	}
	
	/**
	 * Counts controllers that are both activated and selected; insert, delete and move require
	 * this to be exactly 1.
	 */
	public int getNumberOfSelectedLaserBeams() {
		LaserBeamColorOnOffFullController controler = null;
		int n = 0;
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if(controler.isActivated() && controler.isSelected()) n++; 
		}
		return n;
	}

	/**
	 * Counts the controllers visited before the first activated and selected one and returns that
	 * count as a zero-based index. If none is selected, it returns the map size, so callers check
	 * the selection count first.
	 */
	public int getSelectedLaserBeamIndex() {
		LaserBeamColorOnOffFullController controler = null;
		int n = 0;
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if(controler.isActivated() && controler.isSelected()) break;
			n++;
		}
		return n;
	}

	/**
	 * Clears the selection, then rebuilds every controller from the newly selected patch.
	 */
	public void updateView() {
		this.unSelectedAllLaserBeamColorOnOffPanels();
		this.initLaserBeams(getLaserBeamsOfSelectedPatch().size());
		baseTypeControler.resetInstrumentView();
	}

	/**
	 * Finds the beam whose controller matches by identity. Activating it resets the controller's
	 * colors to default and shows its note count; deactivating it resets the beam's stored colors
	 * and shows -1 notes.
	 */
	public void setActivedLaserBeam(LaserBeamColorOnOffFullController laserBeamColorOnOffControler, boolean activated) {
		LaserBeam laserBeam;
		ArrayList<LaserBeam> laserBeams = this.getLaserBeamsOfSelectedPatch();
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			LaserBeamColorOnOffFullController controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if (controler == laserBeamColorOnOffControler) {
				laserBeam = laserBeams.get(laserBeamNumber - 1);
				laserBeam.setActivated(activated);
				if(activated) {
					controler.setLaserBeamColorOn(Constantes.COLOR_TYPE.DEFAULT);
					controler.setLaserBeamColorOff(Constantes.COLOR_TYPE.DEFAULT);
					this.setNumberOfNotes(controler, laserBeam.getButtonsOrMusicNotes());										
				} else {
					laserBeam.setColorsRgbOff(Constantes.COLOR_TYPE.DEFAULT);
					laserBeam.setColorsRgbOn(Constantes.COLOR_TYPE.DEFAULT);
					controler.setNumberOfNotes(-1);
				}
				baseTypeControler.updateInstrumentView();
			}
		}
		this.getSelectedPatch().notifyObservers();
	}
	
	/**
	 * Refreshes the note count only for selected controllers, with -1 for inactive beams. It
	 * assumes every selected number is within the list size.
	 */
	public void updateNumberOfNotes() {
		LaserBeam laserBeam;
		ArrayList<LaserBeam> laserBeams = this.getLaserBeamsOfSelectedPatch();
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			LaserBeamColorOnOffFullController controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if(controler.isSelected()) {
				laserBeam = laserBeams.get(laserBeamNumber - 1);
				if(laserBeam.isActivated()) {
					this.setNumberOfNotes(controler, laserBeam.getButtonsOrMusicNotes());										
				} else {
					controler.setNumberOfNotes(-1);
				}
			}
		}
	}
	
	/**
	 * Like updateNumberOfNotes, but for every controller, skipping numbers beyond the list size.
	 */
	public void updateNumberOfNotesOfActivatedLaserBeams() {
		LaserBeam laserBeam;
		ArrayList<LaserBeam> laserBeams = this.getLaserBeamsOfSelectedPatch();
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			if (laserBeamNumber <= laserBeams.size()) {
				LaserBeamColorOnOffFullController controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
				laserBeam = laserBeams.get(laserBeamNumber - 1);
				if(laserBeam.isActivated()) {
					this.setNumberOfNotes(controler, laserBeam.getButtonsOrMusicNotes());										
				} else {
					controler.setNumberOfNotes(-1);
				}
			}
		}
	}

	/**
	 * The first edit of a disabled patch enables it; the patch list is refreshed only in that
	 * case.
	 */
	public void updatePatchListUI() {
		Patch patch = this.getSelectedPatch();
		if(patch.isEnabled() == false) {
			patch.setEnabled(true);
			getPatchesControler().updatePatchListUI();
		}
	}

	public void openColorPresetsDialog() {
		// The dialog works on an enabled clone, so the selected patch is not changed directly by
		// the dialog.
		Patch patchToEdit = (Patch)this.getSelectedPatch().clone();
		patchToEdit.setEnabled(true);
		ColorPresetsDialog dlg = new ColorPresetsDialog(patchToEdit);
		dlg.getControler().setPatchesControler(this.getPatchesControler());
		dlg.setVisible(true);
	}
	
	private boolean isPatternType() {
		boolean isPatternType = false;
		if(baseTypeControler instanceof PatternTypeController) isPatternType = true;
		return isPatternType;
	}
	
	/**
	 * Pattern types store the count as the first note's name, which is parsed as an integer and
	 * throws NumberFormatException if it is not numeric; an empty list shows 0. Other types show
	 * the list size.
	 */
	private void setNumberOfNotes(LaserBeamColorOnOffFullController controler, ArrayList<MusicNote> buttonsOrMusicNotes) {
		if (isPatternType() == false) {
			controler.setNumberOfNotes(buttonsOrMusicNotes.size());
		} else {
			if(buttonsOrMusicNotes.size() > 0) {
				controler.setNumberOfNotes(Integer.valueOf(buttonsOrMusicNotes.get(0).getNoteName()));
			} else {
				controler.setNumberOfNotes(0);
			}
		}
	}
	
	private void unSelectedAllLaserBeamColorOnOffPanels() {
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			laserBeamColorOnOffControlers.get(laserBeamNumber).setSelected(false);
		}
		lastSelectedLaserBeamNumber = 0;
	}

	/**
	 * Controllers numbered up to nbOfLaserBeamToEnable mirror their beam's activation, colors and
	 * note count; the rest are disabled, deselected and show 0 notes. Panel events are released
	 * while the slider and controllers are rewritten and attached again afterwards.
	 */
	private void initLaserBeams(int nbOfLaserBeamToEnable) {
		panel.releaseEvents();
		LaserBeamColorOnOffFullController controler = null;
		panel.getNumberOfBeamsSlider().setValue(nbOfLaserBeamToEnable);
		ArrayList<LaserBeam> laserBeams = this.getLaserBeamsOfSelectedPatch();
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if(laserBeamNumber <=  nbOfLaserBeamToEnable) {
				LaserBeam laserBeam = laserBeams.get(laserBeamNumber - 1);
				controler.setEnable(true);
				controler.setActivated(laserBeam.isActivated());
				if(laserBeam.isActivated()) {
					controler.setLaserBeamColorOn(laserBeam.getColorsRgbOn());
					controler.setLaserBeamColorOff(laserBeam.getColorsRgbOff());
					this.setNumberOfNotes(controler, laserBeam.getButtonsOrMusicNotes());					
				} else {
					// An inactive beam cannot stay selected and shows -1 notes.
					controler.setSelected(false);
					controler.setNumberOfNotes(-1);
				}
			} else {
				controler.setEnable(false);
				controler.setSelected(false);
				// Disabling a beam drops the Shift anchor, because the anchor may point at a beam
				// that is now disabled.
				lastSelectedLaserBeamNumber = 0;
				controler.setNumberOfNotes(0);
			}
		}
		panel.attachEvents();
	}
	
	private Patch getSelectedPatch() {
		return this.getPatchesControler().getSelectedPatch();
	}
	
	private PatchesController getPatchesControler() {
		return baseTypeControler.getPatchDetailControler().getPatchesControler();
	}
	
	private ArrayList<LaserBeam> getLaserBeamsOfSelectedPatch() {
		return this.getSelectedPatch().getLaserBeams();
	}

	/**
	 * Refuses at the maximum count or unless exactly one beam is selected, then raises the slider
	 * by one. The list's last element is moved to the selected index and everything from there on
	 * shifts right by one. With [A,B,C,D] and index 1, the result is [A,D,B,C].
	 */
	public void insertLaserBeam() {
		int sliderValue = panel.getNumberOfBeamsSlider().getValue();
		ArrayList<LaserBeam> laserBeams;
		int numberOfLaserBeams;

		// The pattern maximum applies only to pattern types, but the note-type maximum is checked
		// for every type.
		if((this.isPatternType() && sliderValue == Constantes.MAX_NUMBER_OF_LASER_BEAM_PATTERN_TYPE) || sliderValue == Constantes.MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.max_number_of_laser_beam"));
			return;
		}
			
		if (this.getNumberOfSelectedLaserBeams() != 1) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.select_laser_beam_position"));
			return;
		}
		
		int index = this.getSelectedLaserBeamIndex();
		panel.getNumberOfBeamsSlider().setValue(++sliderValue);
		laserBeams = this.getLaserBeamsOfSelectedPatch();
		numberOfLaserBeams = laserBeams.size();
		LaserBeam lastLaserBeam = laserBeams.get(numberOfLaserBeams - 1);
		for (int i = numberOfLaserBeams - 1; i > index; i--) {
			laserBeams.set(i, laserBeams.get(i - 1));
		}
		laserBeams.set(index, lastLaserBeam);
		initLaserBeams(sliderValue);		
		this.updatePatchListUI();
		this.getSelectedPatch().notifyObservers();
	}

	/**
	 * Refuses to go below one beam or unless exactly one beam is selected. Beams after the
	 * selected index shift left one slot, overwriting it, and the slider is lowered by one. With
	 * [A,B,C,D] and index 1, the list becomes [A,C,D,D].
	 */
	public void deleteLaserBeam() {
		int sliderValue = panel.getNumberOfBeamsSlider().getValue();
		ArrayList<LaserBeam> laserBeams;
		int numberOfLaserBeams;

		
		if (sliderValue == 1) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.min_number_of_laser_beam"));
			return;
		}

		if (this.getNumberOfSelectedLaserBeams() != 1) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.select_laser_beam_to_delete"));
			return;
		}

		laserBeams = this.getLaserBeamsOfSelectedPatch();
		numberOfLaserBeams = laserBeams.size();
		int index = this.getSelectedLaserBeamIndex();
		for (int i = index; i < numberOfLaserBeams - 1; i++) {
			laserBeams.set(i, laserBeams.get(i + 1));
		}
		panel.getNumberOfBeamsSlider().setValue(--sliderValue);
	}
	
	public void moveLeftLaserBeam() {
		this.moveLaserBeam(MOVE_LEFT);
	}

	public void moveRightLaserBeam() {
		this.moveLaserBeam(MOVE_RIGHT);
	}
	
	/**
	 * Swaps the single selected beam with its neighbour in the given direction, refusing at either
	 * end of the list.
	 */
	private void moveLaserBeam(int direction) {
		ArrayList<LaserBeam> laserBeams;
		LaserBeam laserBeam;
		int index;
		int numberOfLaserBeams;
		laserBeams = this.getLaserBeamsOfSelectedPatch();
		numberOfLaserBeams = laserBeams.size();
		if(this.getNumberOfSelectedLaserBeams() != 1) {
			String d;
			if(direction == MOVE_LEFT) {
				d = "left";
			} else {
				d = "right";
			}
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.select_laser_beam_to_move_" + d));
			return;
		}
		index = this.getSelectedLaserBeamIndex();
		if (index == 0 && direction == MOVE_LEFT) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_move_left_first_laser_beam"));
			return;
		}
		if (index == numberOfLaserBeams - 1 && direction == MOVE_RIGHT) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.cant_move_right_last_laser_beam"));
			return;
		}
		// The selection is cleared before the swap so that only the moved beam ends up selected.
		this.unSelectedAllLaserBeamColorOnOffPanels();
		laserBeam = laserBeams.get(index + direction);
		laserBeams.set(index + direction, laserBeams.get(index));
		laserBeams.set(index, laserBeam);
		// Controller numbers are the index plus one, so this is the neighbour's controller, and
		// the selection follows the beam. Moving index 2 to the right swaps list slots 2 and 3 and
		// selects controller 4.
		LaserBeamColorOnOffFullController ctrl = laserBeamColorOnOffControlers.get(index + 1 + direction);
		this.selectLaserBeamColorOnOffPanel((LaserBeamColorOnOffFullPanel) ctrl.getPanel());
		int sliderValue = panel.getNumberOfBeamsSlider().getValue();
		initLaserBeams(sliderValue);		
		this.updatePatchListUI();
		this.getSelectedPatch().notifyObservers();
	}

}
