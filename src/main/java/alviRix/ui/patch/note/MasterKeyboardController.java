package alviRix.ui.patch.note;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import alviRix.Constantes;
import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.instruments.MasterKeyboard;
import alviRix.ui.BaseController;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.laser.LaserBeamColorOnOffFullController;
import alviRix.ui.laser.LaserBeamsConfigController;
import alviRix.ui.patch.PatchDetailController;

/**
 * Controller du piano miniature permettant de choisir les notes jouées par les
 * faisceaux lasers. Extends BaseController.
 *
 */
public class MasterKeyboardController extends BaseController {

	/**
	 * La vue associée à ce contrôleur.
	 * 
	 * @see MasterKeyboardPanel
	 */
	private MasterKeyboardPanel panel;

	/**
	 * Le contrôleur parent des types de notes.
	 */
	private NoteTypeController noteTypeControler;

	/**
	 * HashMap des notes sélectionnées.
	 */
	private HashMap<String, MusicNote> selectedNotes;

	/**
	 * Le modèle Maître Clavier associé à ce contrôleur. Ce modèle est chargé de
	 * jouer les sons des notes.
	 * 
	 * @see MasterKeyboard
	 */
	private MasterKeyboard masterKeyboard;

	/**
	 * Configuration MIDI.
	 */
	private MidiConfiguration midiConfiguration;

	/**
	 * Constructeur, initalisant la fenêtre parent.
	 * 
	 * @param parent
	 *            la fenêtre parent.
	 */
	public MasterKeyboardController(Component parent) {
		super(parent);
		panel = (MasterKeyboardPanel) getPanel();
		selectedNotes = new HashMap<String, MusicNote>();
		// This must come after selectedNotes is created, because updateTextBoxes reads its size.
		updateTextBoxes();
		midiConfiguration = MidiPlugIn.instance.getMidiConfiguration();
		masterKeyboard = new MasterKeyboard();
	}

	/**
	 * Assigne le contrôleur de types de note {@link NoteTypeController}.
	 * 
	 * @param controler
	 *            le contrôleur de types de note {@link NoteTypeController}.
	 */
	public void setNoteTypeControler(NoteTypeController controler) {
		this.noteTypeControler = controler;
	}

	/**
	 * Obtient l'instance du contrôleur de faisceau laser
	 * {@link LaserBeamsConfigController}.
	 * 
	 * @return l'instance du contrôleur de faisceau laser.
	 */
	private LaserBeamsConfigController getLaserBeamsConfigControler() {
		return noteTypeControler.getLaserBeamsConfigControler();
	}

	/**
	 * Obtient l'instance du modèle {@link MasterKeyboard} associé à ce
	 * contrôleur.
	 * 
	 * @return l'instance du modèle {@link MasterKeyboard}.
	 */
	public MasterKeyboard getMasterKeyboard() {
		return masterKeyboard;
	}

	/**
	 * Rénitialise le panneau avec toutes les notes désacitvées.
	 */
	public void resetPanel() {
		selectedNotes.clear();
		ArrayList<JLabel> notes = panel.getNotes();
		for (int i = 0; i < notes.size(); i++) {
			// A null icon is the unlit state of a key.
			notes.get(i).setIcon(null);
		}
		updateTextBoxes();
	}

	/**
	 * Joue, sélectionne une note, emit un son au rendu MIDI et sauvegarde
	 * l'interface. Si aucun faisceau laser n'est sélectionné, on ne jouera pas
	 * de note, on ne la sélectionnera pas, mais on pourra toute de même
	 * l'entendre.
	 * 
	 * @param noteLabel
	 *            le label de la note pressée.
	 */
	public void pressKeyNote(JLabel noteLabel) {
		// Static on and off velocities are used unless custom velocity scaling is enabled in the
		// MIDI configuration.
		int velocity = Constantes.VELOCITY_SCALING_TYPE.STATIC_ON;
		if (midiConfiguration.isUseCustomVelocityScaling()) {
			velocity = midiConfiguration.getNoteOnVelocity();
		}
		// The selection and the model are updated before the sound plays. The sound plays even
		// when no note was recorded.
		manageKeyNote(noteLabel, MidiPlugIn.NOTE_PRESSED, velocity);
		masterKeyboard.playSound(noteLabel.getToolTipText());
	}

	/**
	 * Relâche une note : enregistre sa vélocité de relâchement si elle est
	 * sélectionnée, remet le sprite éteint si elle ne l'est pas, et coupe
	 * l'émission du son au rendu MIDI.
	 * 
	 * @param noteLabel
	 *            le label de la note relachée.
	 */
	public void releaseKeyNote(JLabel noteLabel) {
		int velocity = Constantes.VELOCITY_SCALING_TYPE.STATIC_OFF;
		if (midiConfiguration.isUseCustomVelocityScaling()) {
			velocity = midiConfiguration.getNoteOffVelocity();
		}
		manageKeyNote(noteLabel, MidiPlugIn.NOTE_RELEASED, velocity);
		masterKeyboard.stopSound(noteLabel.getToolTipText());
	}

	/**
	 * Gère l'état de la note (sélectionné/non sélectionnée).
	 * 
	 * @param noteObject
	 *            la note, peut être {@link String} ou {@link JLabel}.
	 * @param keyNoteState
	 *            l'état de la note (0 = non sélectionnée ; 1= sélectionnée).
	 * @param velocity
	 *            La vélocité de la note.
	 */
	public void manageKeyNote(Object noteObject, int keyNoteState, int velocity) {
		JLabel noteLabel = null;
		if (noteObject instanceof String) {
			noteLabel = panel.getIndexedNotes().get(noteObject);
		} else if (noteObject instanceof JLabel) {
			noteLabel = (JLabel) noteObject;
		}

		String noteName = noteLabel.getToolTipText();
		if (keyNoteState == MidiPlugIn.NOTE_PRESSED) {
			// Notes are recorded only when exactly one laser beam is selected. With none or
			// several selected, the key still lights and pressKeyNote still plays the sound, but
			// the patch is left untouched.
			if (getLaserBeamsConfigControler().getNumberOfSelectedLaserBeams() == 1) {
				MusicNote note = new MusicNote(noteLabel.getToolTipText());
				note.setVelocityOn((byte) velocity);
				updateSelectedNotes(note);
				// This must run after updateSelectedNotes, because the icon depends on whether the
				// toggle just added or removed the note.
				highlightNoteLabel(noteLabel);
				updateTextBoxes();
				updateModel();
				getLaserBeamsConfigControler().updateNumberOfNotes();
			}
			// mettre la version "allumé" du sprite
			setNoteLabelIcon(noteLabel, noteName);
		} else if (keyNoteState == MidiPlugIn.NOTE_RELEASED) {
			if (getLaserBeamsConfigControler().getNumberOfSelectedLaserBeams() == 1
					&& selectedNotes.containsKey(noteName)) {
				MusicNote note = selectedNotes.get(noteName);
				note.setVelocityOff((byte) velocity);
			}
			// On release, a key that is not selected goes back to its unlit sprite. A selected key
			// keeps its lit sprite.
			if (!selectedNotes.containsKey(noteName)) {
				// remettre la version "éteint" du sprite
				setNoteLabelIcon(noteLabel, null);
			}
		}
	}

	/**
	 * Met à jour les notes sélectionnées : ajoute ou retire une note, ou ajoute
	 * une liste de notes.
	 * 
	 * @param object
	 *            l'objet contenant les notes (MusicNote ou
	 *            {@link ArrayList#ArrayList()} de {@link MusicNote}).
	 */
	private void updateSelectedNotes(Object object) {
		if (object instanceof MusicNote) {
			MusicNote musicNote = (MusicNote) object;
			String noteName = musicNote.getNoteName();
			// au plus 5 notes par faisceau
			if (!selectedNotes.containsKey(noteName) && selectedNotes.size() < Constantes.MAX_NUMBER_OF_NOTE_BY_LASER_BEAM) {
				selectedNotes.put(noteName, musicNote);
			} else {
				selectedNotes.remove(noteName);
			}
		} else if (object instanceof ArrayList<?>) {
			ArrayList<MusicNote> musicNotes = (ArrayList<MusicNote>) object;
			for (MusicNote musicNote : musicNotes) {
				selectedNotes.put(musicNote.getNoteName(), musicNote);
			}
		}
	}

	/**
	 * Surligne le label de note en utilisant une image de fond. Si la note n'est
	 * pas contenue dans les notes sélectionnées, on la désactive, si elle le
	 * contient, on l'active.
	 * 
	 * @param noteLabel
	 *            le label de note.
	 */
	private void highlightNoteLabel(JLabel noteLabel) {
		String textTipNoteName = noteLabel.getToolTipText();
		if (!selectedNotes.containsKey(textTipNoteName)) {
			setNoteLabelIcon(noteLabel, null);
		} else {
			setNoteLabelIcon(noteLabel, textTipNoteName);
		}
	}

	/**
	 * Change le Icon du label d'une note selon sa pression ou sélection.
	 * 
	 * @param noteLabel
	 *            le label de la note.
	 * @param textTip
	 *            le nom de la note (utilisé comme textTip du label).
	 */
	private void setNoteLabelIcon(JLabel noteLabel, String textTip) {
		if (textTip == null) {
			noteLabel.setIcon(null);
		} else if (textTip == "A0") {
			noteLabel.setIcon(Constantes.ImageRessources.noteA0);
		} else if (textTip == "C8") {
			noteLabel.setIcon(Constantes.ImageRessources.noteC8);
		} else if (textTip.indexOf("#") != -1) {
			noteLabel.setIcon(Constantes.ImageRessources.noteDiese);
		} else {
			// The sharp check comes first, so "C4#" gets the sharp sprite instead of the C sprite.
			// Otherwise the first letter picks the sprite.
			if (textTip.charAt(0) == 'A') {
				noteLabel.setIcon(Constantes.ImageRessources.noteAx);
			} else if (textTip.charAt(0) == 'B') {
				noteLabel.setIcon(Constantes.ImageRessources.noteBx);
			} else if (textTip.charAt(0) == 'C') {
				noteLabel.setIcon(Constantes.ImageRessources.noteCx);
			} else if (textTip.charAt(0) == 'D') {
				noteLabel.setIcon(Constantes.ImageRessources.noteDx);
			} else if (textTip.charAt(0) == 'E') {
				noteLabel.setIcon(Constantes.ImageRessources.noteEx);
			} else if (textTip.charAt(0) == 'F') {
				noteLabel.setIcon(Constantes.ImageRessources.noteFx);
			} else if (textTip.charAt(0) == 'G') {
				noteLabel.setIcon(Constantes.ImageRessources.noteGx);
			}
		}
	}

	/**
	 * Sauvegarde les notes dans le Patch sélectionné.
	 */
	private void updateModel() {
		LaserBeamColorOnOffFullController controler = null;
		PatchDetailController patchDetailControler = noteTypeControler.getPatchDetailControler();
		Patch patch = patchDetailControler.getPatchesControler().getSelectedPatch();
		ArrayList<LaserBeam> laserBeams = patch.getLaserBeams();
		HashMap<Integer, LaserBeamColorOnOffFullController> laserBeamColorOnOffControlers = getLaserBeamsConfigControler()
				.getLaserBeamColorOnOffControlers();
		// On enregistre les notes pour chaque faisceaux laser activé et
		// sélectionné dans le modèle
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			if (controler.isActivated() && controler.isSelected()) {
				ArrayList<MusicNote> notes = new ArrayList<MusicNote>(selectedNotes.values());
				// Beam numbers are 1-based, so beam 1 is index 0. Each selected beam gets its own
				// new list, but the MusicNote objects in it are shared.
				laserBeams.get(laserBeamNumber - 1).setButtonsOrMusicNotes(notes);
			}
		}
		// On met à jour la liste de Patches : si le patch sélectionné n'est pas
		// actif, on le rend actif et on met à jour la liste des patches
		if (!patch.isEnabled()) {
			patch.setEnabled(true);
			patchDetailControler.getPatchesControler().updatePatchListUI();
		}
		// On notifie les observers de patch
		patch.notifyObservers();
	}

	/**
	 * Joue les notes sélectionnées.
	 */
	public void playSelectedNotes() {
		if (selectedNotes.size() > 0) {
			masterKeyboard.playSounds(selectedNotes.values());
		}
	}

	/**
	 * Arrête les notes sélectionnées.
	 */
	public void stopSelectedNotes() {
		if (selectedNotes.size() > 0) {
			masterKeyboard.stopSounds(selectedNotes.values());
		}
	}

	/**
	 * Déplace chaque notes sélectionnées 1/2 ton plus bas.
	 */
	public void moveNotesLeft() {
		moveNotes(0);
	}

	/**
	 * Déplace chaque notes sélectionnées 1/2 ton plus haut.
	 */
	public void moveNotesRight() {
		moveNotes(1);
	}

	/**
	 * Déplace chaque notes sélectionnées 1/2 ton plus haut(dir=1) ou plus bas
	 * (dir=0).
	 * 
	 * @param direction
	 *            la direction du décalage des notes (dir=1) plus haut (dir=0)
	 *            plus bas.
	 */
	private void moveNotes(int direction) {
		if (selectedNotes.size() == 0) {
			return;
		}
		// The map is rebuilt because shifting a note changes its name, which is its key. If two
		// shifted notes end up with the same name, only the last one put is kept.
		HashMap<String, MusicNote> newSelectedNotes = new HashMap<String, MusicNote>();
		MusicNote musicNote = null;
		for (String noteName : selectedNotes.keySet()) {
			musicNote = selectedNotes.get(noteName);
			if (direction == 0) {
				musicNote.updateToPreviousNote();
			} else {
				musicNote.updateToNextNote();
			}
			newSelectedNotes.put(musicNote.getNoteName(), musicNote);
		}
		selectedNotes.clear();
		selectedNotes.putAll(newSelectedNotes);
		// On met à jour le modèle
		updateModel();
		// on met à jour la vue
		updateView();
	}

	/**
	 * Enlève les notes sélectionnées sur le panneau. On met le model à jour.
	 */
	public void clearAllNotes() {
		// Nothing is cleared or saved when the selection is already empty.
		if (selectedNotes.size() > 0) {
			resetPanel();
			updateModel();
			getLaserBeamsConfigControler().updateNumberOfNotes();
		}
	}

	/**
	 * Remplies le panneau et les faisceaux lasers des notes précremplies, afin
	 * d'aider l'utilisateur à créer ses propres compositions.
	 */
	public void prefillNotes() {
		int response;
		PatchDetailController patchDetailControler = noteTypeControler.getPatchDetailControler();
		Patch patch = patchDetailControler.getPatchesControler().getSelectedPatch();
		ArrayList<LaserBeam> patchLaserBeams = patch.getLaserBeams();
		int nbTotalNotes = 0;
		for (LaserBeam laserBeam : patchLaserBeams) {
			nbTotalNotes += laserBeam.getButtonsOrMusicNotes().size();
		}
		// On demande confirmation pour remplacer toutes les notes contenu dans
		// les faisceaux lasers
		if (nbTotalNotes > 0) {
			response = MessageDialog
					.showYesNoQuestion(localeManager.getString("dialogs.messages.prefilling_notes_warning"));
			if (response == JOptionPane.NO_OPTION) {
				return;
			}
		}
		// The selection is cleared before the beams are overwritten, so the panel does not keep
		// notes from the previous content.
		resetPanel();
		// On crée les notes prédéfinies
		int n = 0;
		for (LaserBeam laserBeam : patchLaserBeams) {
			ArrayList<MusicNote> musicNotes = new ArrayList<MusicNote>();
			// Beam n receives PREFILLED_NOTES[n]. Deactivated beams, and beams past the end of the
			// array, get an empty list, so all their earlier notes are cleared. n counts every
			// beam, so each note stays aligned with its beam position.
			if (laserBeam.isActivated() && (n < Constantes.PREFILLED_NOTES.length)) {
				String noteName = Constantes.PREFILLED_NOTES[n];
				musicNotes.add(new MusicNote(noteName));
			}
			laserBeam.setButtonsOrMusicNotes(musicNotes);
			n++;
		}
		// On met à jour le nombre de notes
		getLaserBeamsConfigControler().updateNumberOfNotesOfActivatedLaserBeams();
		// On met à jour le panneau pour faire apparaitre les notes
		// prédéfinies
		updateView();
		// On met à jour la liste de Patches : si le patch sélectionné n'est pas
		// actif, on le rend actif et on met à jour la liste des patches.
		if (!patch.isEnabled()) {
			patch.setEnabled(true);
			patchDetailControler.getPatchesControler().updatePatchListUI();
		}
		// On notifie les observers de patch
		patch.notifyObservers();
	}

	/**
	 * Met à jour les zones de texte indicatives (notes sélectionnées et nombre
	 * de notes).
	 */
	private void updateTextBoxes() {
		String notes = "";
		String note = "";
		int nbOfselectedNotes = selectedNotes.size();
		if (nbOfselectedNotes > 0) {
			ArrayList<MusicNote> sortedNoteList = new ArrayList<MusicNote>();
			for (MusicNote musicNote : selectedNotes.values()) {
				sortedNoteList.add(musicNote);
			}
			Collections.sort(sortedNoteList);
			for (int i = 0; i < sortedNoteList.size(); i++) {
				note = sortedNoteList.get(i).getNoteName();
				if (note.indexOf("#") != -1) {
					// The second character is taken as the octave, so a name like "A3#" is shown
					// as "[A3#/B3b] ".
					char octave = note.charAt(1);
					note = note + "/";
					if (note.charAt(0) == 'A') {
						note = note + "B" + octave + "b";
					} else if (note.charAt(0) == 'C') {
						note = note + "D" + octave + "b";
					} else if (note.charAt(0) == 'D') {
						note = note + "E" + octave + "b";
					} else if (note.charAt(0) == 'F') {
						note = note + "G" + octave + "b";
					} else if (note.charAt(0) == 'G') {
						note = note + "A" + octave + "b";
					}
				}
				notes = notes + "[" + note + "] ";
			}
		}
		// Shows the count against the limit, for example "2/" followed by
		// MAX_NUMBER_OF_NOTE_BY_LASER_BEAM.
		panel.getNumberOfNotesTextField().setText(new StringBuilder().append(nbOfselectedNotes).append("/")
				.append(Constantes.MAX_NUMBER_OF_NOTE_BY_LASER_BEAM).toString());
		panel.getSelectedNotesTextField().setText(notes);
	}

	/**
	 * Met à jour la vue après le changement de patch.
	 */
	public void updateView() {
		PatchDetailController patchDetailControler = noteTypeControler.getPatchDetailControler();
		ArrayList<LaserBeam> patchLaserBeams = patchDetailControler.getPatchesControler().getSelectedPatch()
				.getLaserBeams();
		HashMap<Integer, LaserBeamColorOnOffFullController> laserBeamColorOnOffControlers = getLaserBeamsConfigControler()
				.getLaserBeamColorOnOffControlers();
		LaserBeamColorOnOffFullController controler = null;
		// On initalise les paramètres de base (réinitialisation)
		resetPanel();
		// Puis on les remplace avec les notes des faisceaux lasers que l'on a
		// sélectionné pour ce patch.
		for (Integer laserBeamNumber : laserBeamColorOnOffControlers.keySet()) {
			controler = laserBeamColorOnOffControlers.get(laserBeamNumber);
			// The upper bound skips controllers whose 1-based number has no matching beam in the
			// selected patch.
			if (controler.isActivated() && controler.isSelected()
					&& laserBeamNumber <= patchLaserBeams.size()) {
				// On mets à jour les notes sélectionnées
				ArrayList<MusicNote> laserBeamNotes = new ArrayList<MusicNote>(
						patchLaserBeams.get((laserBeamNumber - 1)).getButtonsOrMusicNotes());
				// A list is merged by name without toggling or checking the limit. When several
				// beams are selected, the panel shows the union of their notes.
				updateSelectedNotes(laserBeamNotes);
				// On surligne les notes sélectionnées dans la vue.
				HashMap<String, JLabel> noteLabels = panel.getIndexedNotes();
				for (MusicNote note : laserBeamNotes) {
					JLabel noteLabel = noteLabels.get(note.getNoteName());
					highlightNoteLabel(noteLabel);
				}
			}
		}
		// Puis, on mets à jour les zones de textes indicatives du panel
		updateTextBoxes();
	}

	/**
	 * Changer le numéro de banque que le master keyboard envoie aux synthés.
	 */
	public void changeBank() {
		Patch patch = noteTypeControler.getPatchDetailControler().getPatchesControler().getSelectedPatch();
		// The bank change is sent only for an enabled patch.
		if (patch.isEnabled()) {
			masterKeyboard.changeBank(patch.getBank());
		}
	}
}
