/*
 * Drives a MIDI import dialog: the constructor takes the dialog from the base controller and
 * creates a FileMidiManager, and openFile registers this controller with that manager before
 * asking it to read.
 */
package alviRix.ui.dialog.notesRecorder;

import java.awt.Component;

import alviRix.file.FileMidiManager;
import alviRix.ui.BaseController;

public class ImportMidiFileController extends BaseController {

	private ImportMidiFileDialog dialog;
	private FileMidiManager fileMidiManager;
	private NotesRecorderController notesRecorderControler;

	public ImportMidiFileController(Component c) {
		super(c);
		// The cast throws ClassCastException unless getDialog returns an ImportMidiFileDialog.
		dialog = (ImportMidiFileDialog) getDialog();
		fileMidiManager = new FileMidiManager();
	}

	public void openFile() {
		// Set on each call, before the read, so the manager already holds this controller while
		// reading.
		fileMidiManager.setUiControler(this);
		fileMidiManager.readMidiFile();
	}
	
	public void setNotesRecorderControler(NotesRecorderController controler) {
		this.notesRecorderControler = controler;
	}

}
