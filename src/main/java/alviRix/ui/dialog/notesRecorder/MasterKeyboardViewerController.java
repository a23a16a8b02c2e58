package alviRix.ui.dialog.notesRecorder;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JLabel;

import alviRix.Constantes;
import alviRix.io.midi.MidiAdapter;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.MusicNote;
import alviRix.ui.BaseController;
import alviRix.ui.components.LhrcTextField;

/**
 * Mirrors live MIDI key presses on the keyboard image and in the played-notes fields, and forwards
 * each note on/off to the notes recorder.
 */
public class MasterKeyboardViewerController extends BaseController {

	private MasterKeyboardViewerPanel panel;
	/**
	 * Keyed by note name, so pressing a held key again replaces its entry and does not raise the
	 * count.
	 */
	private final HashMap<String, MusicNote> playedNotes; // String = noteName
	private NotesRecorderController notesRecorderControler;

	/***************************************************
	 * Midi implementation
	 **************************************************/
	private MidiAdapter midiAdapter = new MidiAdapter() {

		/*
		 * Mise à jour du clavier midi instrument
		 * @param keyName Nom de la note jouée
		 * @param noteOnOffType Type de message NoteOn, NoteOff
		 * @param velocity Vélocité du message
		 */
		public void updateMidiInstrumentView(String keyName, int noteOnOffType, int velocity) {
			// keyName must be a key of the panel's indexedNotes (A0 to C8, with sharps written
			// like "C3#"); any other name gives a null label here.
			HashMap<String, JLabel> noteLabels = panel.getIndexedNotes();
			JLabel noteLabel = noteLabels.get(keyName);
			// The tooltip holds the same name the map is keyed by, so noteName equals keyName.
			String noteName = noteLabel.getToolTipText();

			if (noteOnOffType == MidiPlugIn.NOTE_PRESSED) {
				setNoteLabelIcon(noteLabel, noteName);
				MusicNote musicNote = new MusicNote(noteLabel.getToolTipText());
				playedNotes.put(noteName, musicNote);
				// setNotesRecorderControler() must have been called before the first event
				// arrives.
				notesRecorderControler.addNoteOn(noteName, velocity);
			}
			else if (noteOnOffType == MidiPlugIn.NOTE_RELEASED) {
				setNoteLabelIcon(noteLabel, null);
				// Removing a note that is not held leaves the map unchanged, but the release is
				// still forwarded to the recorder.
				playedNotes.remove(noteName); 
				notesRecorderControler.removeNoteOff(noteName, velocity);
			}

			// Runs for every message type, including ones that are neither pressed nor released.
			updateTextBoxes();
		}

	};

	public MidiAdapter getMidiAdapter() {
		return midiAdapter;
	}
	
	public MasterKeyboardViewerController(Component c) {
		super(c);
		// getPanel() must return a MasterKeyboardViewerPanel, or this cast throws
		// ClassCastException.
		panel = (MasterKeyboardViewerPanel) getPanel();
		playedNotes = new HashMap<String, MusicNote>();
	}
	
	public void init() {
		updateNumberOfPlayedNotes();
	}
	
	/***************************************************
	 * UI Methods
	 **************************************************/
	/**
	 * Mise à jour de la vue du clavier
	 * @param keyName Nom de la note (ex : A0#)
	 * @param noteOnOffType Information NOTE-ON ou NOTE-OFF
	 * @param velocity Information sur la vélocité
	 */
	public void updateMidiInstrumentView(String keyName, int noteOnOffType, int velocity) {
		 midiAdapter.updateMidiInstrumentView(keyName, noteOnOffType, velocity);
	}
	
	/**
	 * Active la note jouée sur le panel image du piano
	 * @param noteLabel Label
	 */
	private void setNoteLabelIcon(final JLabel noteLabel, String textTip) {
		// A null name clears the icon. A '#' selects the black-key image; otherwise the first
		// letter selects the white-key image.
		if (textTip == null) {
			noteLabel.setIcon(null);
		}
		else if (textTip == "A0") {
			noteLabel.setIcon(Constantes.ImageRessources.noteA0);
		}
		else if (textTip == "C8") {
			noteLabel.setIcon(Constantes.ImageRessources.noteC8);
		}
		else if (textTip.indexOf("#") != -1) {
			noteLabel.setIcon(Constantes.ImageRessources.noteDiese);
		}
		else if (textTip.charAt(0) == 'A') {
			noteLabel.setIcon(Constantes.ImageRessources.noteAx);
		}
		else if (textTip.charAt(0) == 'B') {
			noteLabel.setIcon(Constantes.ImageRessources.noteBx);
		}
		else if (textTip.charAt(0) == 'C') {
			noteLabel.setIcon(Constantes.ImageRessources.noteCx);
		}
		else if (textTip.charAt(0) == 'D') {
			noteLabel.setIcon(Constantes.ImageRessources.noteDx);
		}
		else if (textTip.charAt(0) == 'E') {
			noteLabel.setIcon(Constantes.ImageRessources.noteEx);
		}
		else if (textTip.charAt(0) == 'F') {
			noteLabel.setIcon(Constantes.ImageRessources.noteFx);
		}
		else if (textTip.charAt(0) == 'G') {
			noteLabel.setIcon(Constantes.ImageRessources.noteGx);
		}
	}

	/**
	 * Rebuilds the played-notes text in ascending order, then refreshes the count.
	 */
	private void updateTextBoxes() {
		String notes = "";
		String note = "";
		int nbOfselectedNotes = playedNotes.size();

		if (nbOfselectedNotes > 0) {
			ArrayList<MusicNote> sortedNoteList = new ArrayList<MusicNote>();
			for (MusicNote musicNote : playedNotes.values()) {
				sortedNoteList.add(musicNote);
			}

			Collections.sort(sortedNoteList); // The purpose is to present notes by ascending order.

			for (int i = 0; i < sortedNoteList.size(); i++) {

				note = sortedNoteList.get(i).getNoteName();

				// Sharps also get their flat spelling, using the octave digit at index 1: "A2#"
				// becomes "A2#/B2b", shown as "[A2#/B2b] ". Only single-digit octaves are handled,
				// which covers A0 to C8.
				if (note.indexOf("#") != -1) {
					char octave = note.charAt(1);
					note = note + "/";

					if (note.charAt(0) == 'A') {
						note = note + "B" + octave + "b";
					}
					else if (note.charAt(0) == 'C') {
						note = note + "D" + octave + "b";
					}
					else if (note.charAt(0) == 'D') {
						note = note + "E" + octave + "b";
					}
					else if (note.charAt(0) == 'F') {
						note = note + "G" + octave + "b";
					}
					else if (note.charAt(0) == 'G') {
						note = note + "A" + octave + "b";
					}
				}

				notes = notes + "[" +  note + "] " ;
			}
		}

		LhrcTextField tf = panel.getPlayedNotesTextField();
		// The colour is set before the text; both depend on the current size of playedNotes.
		updateWarningColorTextField(tf);
		tf.setText(notes);
		
		updateNumberOfPlayedNotes();
	}

	private void updateNumberOfPlayedNotes() {
		LhrcTextField tf = panel.getNumberOfPlayedNotesTextField();
		updateWarningColorTextField(tf);
		// Shown as count over limit, e.g. "3/" followed by MAX_NUMBER_OF_NOTE_BY_LASER_BEAM.
		tf.setText(playedNotes.size() + "/" + Constantes.MAX_NUMBER_OF_NOTE_BY_LASER_BEAM);
	}

	/**
	 * Détermine s'il y a trop de notes qui ont été jouées
	 * (règle en vigueur : 6 notes ou plus)
	 * et affiche un warning si besoin.
	 */
	private void updateWarningColorTextField(LhrcTextField tf) {
		// Red only when the count is strictly above the limit; a count equal to the limit stays
		// black.
		if (playedNotes.size() > Constantes.MAX_NUMBER_OF_NOTE_BY_LASER_BEAM) {
			tf.setForeground(Color.red);
		}
		else {
			tf.setForeground(Color.black);
		}
	}

	/***************************************************
	 * Getters & Setters
	 **************************************************/
	public void setNotesRecorderControler(NotesRecorderController controler) {
		this.notesRecorderControler = controler;
	}
}
