package alviRix.ui.dialog.notesRecorder;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import javax.swing.ButtonModel;

import alviRix.Constantes;
import alviRix.io.midi.IMidiListener;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.RecordedMusicNotesModel;
import alviRix.model.instruments.MasterKeyboard;
import alviRix.ui.BaseController;
import alviRix.ui.components.LhrcTextField;
import alviRix.ui.dialog.MessageDialog;
import alviRix.ui.patch.PatchesController;
import alviRix.ui.patch.PatchesPanel;

public class NotesRecorderController extends BaseController {
	/**
	 * Field initializers run after super(panel), so getDialog() already returns the dialog handed
	 * to BaseController.
	 */
	private NotesRecorderDialog dialog = (NotesRecorderDialog) getDialog();
	private MidiPlugIn midiPlugIn;
	private IMidiListener previousIMidiListener;
	/**
	 * This initializer depends on dialog being assigned first. The dialog builds its keyboard
	 * viewer panel before it constructs this controller.
	 */
	private MasterKeyboardViewerController masterKeyboardViewerControler = dialog.getMasterKeyboardViewerPanel().getControler();
	private boolean isRecording, isPlaying;
	private ArrayList<MusicNote> playedNotes, playedLaserBeamMusicNotes;
	private PatchesController patchesControler;
	private MasterKeyboard masterKeyboard;

	public NotesRecorderController(Component panel) {
		super(panel);
		midiPlugIn = MidiPlugIn.instance;
		isRecording = false;
		isPlaying = false;
		playedNotes = new ArrayList<MusicNote>();
		masterKeyboard = new MasterKeyboard();
	}

	/**
	 * Initializing the NotesRecorderController: shows the midi warning when no
	 * midi transmitter is set and redirects the midi input to the keyboard
	 * viewer, keeping the previous listener to restore it on close.
	 */
	public void init() {
		showWarning(midiPlugIn.getMidiTransmitter() == null);
		// Saved before it is replaced so that closeWindow can put the original listener back.
		previousIMidiListener = midiPlugIn.getIMidiListener();
		midiPlugIn.setIMidiListener(masterKeyboardViewerControler.getMidiAdapter());
		updateNumberOfLaserBeamsTextField();
	}

	/**
	 * Switches recording on or off according to the record button. Recording
	 * cannot be stopped while notes are still held; the button then stays
	 * selected and a warning is shown.
	 * 
	 * @param buttonModel
	 */
	public void recordingNotes(ButtonModel buttonModel) {
		// Stopping is refused only while recording with keys still held. In every other case the
		// button state simply becomes the recording state.
		if (playedNotes.size() != 0 && isRecording) {
			// attachEvents adds every listener again, so it is only called after removeEvents to
			// avoid registering duplicates.
			dialog.removeEvents();
			buttonModel.setSelected(true);
			dialog.attachEvents();
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.remore_fingers_from_keyboard_before_stopping_to_record"));
		} else {
			isRecording = buttonModel.isSelected();
		}
	}

	/**
	 * This method is be called when the user closes this dialog. If the user is
	 * still recording notes, a warning asks the user to stop recording and the
	 * dialog stays open.
	 */
	public void dispose() {
		// The dialog uses DO_NOTHING_ON_CLOSE, so returning without closeWindow really keeps the
		// window open.
		if (isRecording) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.stop_recording_before_closing_window"));
		} else
			closeWindow();
	}

	/**
	 * Applies the recorded notes as laser beams to the selected patch. Recording
	 * must be stopped and there must be between 1 and 20 laser beams; otherwise
	 * a warning is shown.
	 */
	public void applyRecordedNotes() {
		if (isRecording) {
			if (playedNotes.size() != 0) {
				MessageDialog.showWarning(localeManager.getString("dialogs.messages.remore_fingers_from_keyboard_before_applying_recorded_notes"));
			} else {
				MessageDialog.showWarning(localeManager.getString("dialogs.messages.switch_off_recording_before_applying_recorded_notes"));
			}
		} else if (getRecordedNotesListModel().getSize() == 0) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.nothing_to_apply_to_patch"));
		} else {
			final int max = Constantes.MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE;
			if (getRecordedNotesListModel().getSize() > max) {
				MessageDialog.showWarning(localeManager.getString("dialogs.messages.too_many_laser_beams_cant_apply_recorded_notes", max));
			} else {
				// applying
				RecordedMusicNotesModel model = getRecordedNotesListModel();
				ArrayList<LaserBeam> laserBeams = new ArrayList<LaserBeam>();
				LaserBeam laserBeam = null;
				// One laser beam is created for each recorded chord, in list order.
				for (int i = 0; i < model.getSize(); i++) {
					laserBeam = new LaserBeam();
					laserBeam.setButtonsOrMusicNotes(model.getElementAt(i));
					laserBeams.add(laserBeam);
				}
				// setPatchesControler must have been called before this, because patchesControler
				// is otherwise null.
				Patch patch = patchesControler.getSelectedPatch();
				patch.setLaserBeams(laserBeams);
				patch.setEnabled(true);
				PatchesPanel panel = (PatchesPanel) patchesControler.getPanel();
				((PatchListModel) panel.getPatchList().getModel()).setChanged();
				patchesControler.updateView();
				closeWindow();
			}
		}
	}

	/**
	 * This method allows the user to import a midi file directly. Not
	 * implemented yet.(Under construction)
	 */
	public void importMidiFile() {
		if (isRecording)
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.stop_recording_before_importing_midi_file"));
		else
			MessageDialog.showInformation(localeManager.getString("dialogs.messages.under_construction"));
	}

	/**
	 * When a note is played while recording, it is added to the held notes
	 * (at most five) and the resulting chord is added to the model unless it
	 * is already there.
	 * 
	 * @param noteName
	 *            : the played note to be recorded
	 * @param velocity
	 *            : the velocity of the the recorded note
	 */
	@SuppressWarnings("unchecked")
	public void addNoteOn(String noteName, int velocity) {
		// Keys pressed once the held list has MAX_NUMBER_OF_NOTE_BY_LASER_BEAM notes are ignored.
		// Their note offs still reach the model.
		if (isRecording && playedNotes.size() < Constantes.MAX_NUMBER_OF_NOTE_BY_LASER_BEAM) {
			// A MIDI velocity of 0 to 127 keeps its value, for example 100 stays 100. Values from
			// 128 to 255 would become negative bytes.
			MusicNote playedMusicNote = new MusicNote(noteName, (byte) (velocity & 0xFF), (byte) Constantes.VELOCITY_SCALING_TYPE.UNKOWN);
			playedNotes.add(playedMusicNote);
			// The list is kept sorted so the same set of keys gives the same ordering, whatever
			// order they were struck in.
			Collections.sort(playedNotes);
			addPlayedNotes();
		}
	}

	/**
	 * Adds notes to the model.
	 */
	@SuppressWarnings("unchecked")
	private void addPlayedNotes() {
		RecordedMusicNotesModel model = getRecordedNotesListModel();
		// Every distinct chord held along the way is recorded. Pressing C then E records [C] and
		// [C,E]. Releasing C then records [E]. An empty list after the last release adds nothing.
		if (!model.contains(playedNotes) && playedNotes.size() > 0) {
			// A copy is stored so later changes to playedNotes do not alter recorded entries.
			// ArrayList.clone is shallow, so the MusicNote objects themselves are shared.
			model.addNotesOn((ArrayList<MusicNote>) playedNotes.clone());
			updateNumberOfLaserBeamsTextField();
		}
	}

	/**
	 * When a key is released while recording, its note off is passed to the
	 * model, the note is removed from the held notes and the remaining chord
	 * is added to the model unless it is already there.
	 * 
	 * @param noteName
	 *            : the released note
	 * @param velocity
	 *            : the release velocity of the note
	 */
	public void removeNoteOff(String noteName, int velocity) {
		if (isRecording) {
			MusicNote releasedMusicNote = new MusicNote(noteName);
			releasedMusicNote.setVelocityOff((byte) (velocity & 0xFF));
			RecordedMusicNotesModel model = getRecordedNotesListModel();
			// The note off is passed on even when the note is not in the held list, for example
			// when it was dropped by the limit.
			model.addNoteOff(releasedMusicNote);
			// Only the first held note with this name is removed.
			for (int i = 0; i < playedNotes.size(); i++) {
				if (Objects.equals(playedNotes.get(i).getNoteName(), noteName)) {
					playedNotes.remove(i);
					break;
				}
			}
			// Releasing E from [C,E,G] records [C,G] unless it is already present.
			addPlayedNotes();
		}
	}

	/**
	 * Clears all laser beams from the model.
	 */
	public void clearAll() {
		// Held notes are cleared too, so a clear during recording leaves no stale keys.
		playedNotes.clear();
		getRecordedNotesListModel().clear();
		updateNumberOfLaserBeamsTextField();
	}

	/**
	 * @return the recorded notes' {@link RecordedMusicNotesModel}
	 */
	private RecordedMusicNotesModel getRecordedNotesListModel() {
		return (RecordedMusicNotesModel) dialog.getRecordedNotesList().getModel();
	}

	/**
	 * @param isVisible
	 *            : a boolean value indicating whether the warning message must
	 *            be made visible or not
	 */
	private void showWarning(boolean isVisible) {
		dialog.getMidiWarningInfoLabel().setVisible(isVisible);
		dialog.getMidiWarningImgLabel().setVisible(isVisible);
	}

	/**
	 * Updates the number of laser beams' number.
	 */
	private void updateNumberOfLaserBeamsTextField() {
		int size = getRecordedNotesListModel().getSize();
		LhrcTextField textField = dialog.getNumberOfLaserBeamsTextField();
		// The field turns red in exactly the cases applyRecordedNotes refuses: an empty list, or
		// more than MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE beams.
		if (size == 0 || size > Constantes.MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE) {
			textField.setForeground(Color.RED);
		} else
			textField.setForeground(Color.BLACK);
		textField.setText("" + size);
	}

	/**
	 * Closes this window by restoring the {@link IMidiListener}, hides it and
	 * releases its resources.
	 */
	private void closeWindow() {
		midiPlugIn.setIMidiListener(previousIMidiListener);
		dialog.setVisible(false);
		dialog.dispose();
	}

	/**
	 * Plays the notes of the recorded laser beam at the given index, unless
	 * notes are still held or a sound is already playing.
	 * 
	 * @param laserBeamIndex
	 *            : the index of the laser beam to play
	 */
	public void playSound(int laserBeamIndex) {
		if (playedNotes.size() != 0) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.remore_fingers_from_keyboard"));
		} else if (!isPlaying) {
			isPlaying = true;
			RecordedMusicNotesModel model = getRecordedNotesListModel();
			// A copy is needed because stopPlayedSound clears this list. Without the copy it would
			// empty the model's recorded chord.
			playedLaserBeamMusicNotes = (ArrayList<MusicNote>) model.getElementAt(laserBeamIndex).clone();
			for (MusicNote musicNote : playedLaserBeamMusicNotes) {
				masterKeyboard.playSound(musicNote);
			}
		}
	}

	/**
	 * Stops the currently played music notes.
	 */
	public void stopPlayedSound() {
		// The flag is reset even when nothing was played.
		isPlaying = false;
		if (playedLaserBeamMusicNotes != null) {
			for (MusicNote musicNote : playedLaserBeamMusicNotes) {
				masterKeyboard.stopSound(musicNote);
			}
			playedLaserBeamMusicNotes.clear();
		}
	}

	/**
	 * Removes the laser beam at the given index from the model. A warning is
	 * shown instead while the user is still holding some notes.
	 * 
	 * @param index
	 */
	public void removeNotes(int index) {
		if (playedNotes.size() != 0) {
			MessageDialog.showWarning(localeManager.getString("dialogs.messages.remore_fingers_from_keyboard"));
		} else {
			// index must be a valid row of the model.
			getRecordedNotesListModel().removeElementAt(index);
			updateNumberOfLaserBeamsTextField();
		}
	}

	/**
	 * Sets the patches panel's controller whose selected patch receives the
	 * recorded laser beams.
	 * 
	 * @param controler
	 *            : the patches' panel controller
	 * @see PatchesController
	 */
	public void setPatchesControler(PatchesController controler) {
		this.patchesControler = controler;
	}

}
