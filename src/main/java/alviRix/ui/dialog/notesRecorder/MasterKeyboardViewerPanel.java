/*
 * Draws a piano keyboard image with one invisible `JLabel` laid over each key, plus two read-only
 * fields for the played-note count and the played-note names. There are 36 sharp keys (A0# and C#,
 * D#, F#, G#, A# for octaves 1–7) and 52 natural keys (A0, B0, C through B for octaves 1–7, and
 * C8), 88 in all. Each key's label carries its note name as tooltip and is stored both in a
 * creation-order list and in a map keyed by that name. The controller created in the constructor
 * looks labels up in that map and sets or clears their icons. All parts sit at absolute positions
 * in a `JLayeredPane` that fills the panel.
 */
package alviRix.ui.dialog.notesRecorder;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

import alviRix.Constantes;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTextField;

public class MasterKeyboardViewerPanel extends LhrcPanel {

	private LhrcTextField           numberOfPlayedNotesTextField;
	private LhrcTextField           playedNotesTextField;
	private LhrcLabel               numberOfPlayedNotesLabel;
	private LhrcLabel               playedNotesLabel;
	private LhrcLabel               clavierLabel;
	private JLayeredPane            layeredPane;
	
	private MasterKeyboardViewerController controler;
	private ArrayList<JLabel> notes;
	/**
	 * Keys are the exact tooltip strings (letter, octave digit, then optional `#`, e.g. "C3#").
	 * The controller looks a label up with the incoming key name and then reuses its tooltip as
	 * the note name.
	 */
	private HashMap<String,JLabel> indexedNotes;
	private ImageIcon clavierMidiImage = Constantes.ImageRessources.clavierMidi;

	public MasterKeyboardViewerPanel() {
		super(573,144);
		init();
		
		// Must follow `init`, because `controler.init()` immediately writes the played-note count
		// into `numberOfPlayedNotesTextField`, which `init` creates.
		controler = new MasterKeyboardViewerController(this);
		controler.init();
	}
	
	private void init() {
		JLabel noteLabel = null;
		notes = new ArrayList<JLabel>();
		indexedNotes = new HashMap<String,JLabel>();
		// Note names put `#` after the octave digit, so `charAt(0)` is the letter and `charAt(1)`
		// the octave, which the controller relies on.
		String note = "A0#";

		/*
		 * Notes noires (#)
		 */
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		// Sharp-key labels are 6 pixels wide and 43 tall, shorter than the 68-pixel natural keys,
		// and both start at y = 31.
		noteLabel.setBounds(14, 31, 6, 43);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		// Each pass lays out one octave shifted right by 74 pixels. For example, C#: i = 0 gives
		// C1# at x = 33, and i = 6 gives C7# at 33 + 444 = 477.
		for (int i = 0; i < 7; i++) {
			/**C#*/
			note = "C" + (i+1) + "#" ;
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(33 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**D#*/
			note = "D" + (i+1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(45 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**F#*/
			note = "F" + (i+1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(64 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**G#*/
			note = "G" + (i+1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(76 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**A#*/
			note = "A" + (i+1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(88 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);
		}

		/*
		 * Notes blanches
		 */

		note = "A0";
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(5, 31, 11, 68);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		note = "B0";
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(15, 31, 12, 68);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		// Natural keys use the same 74-pixel octave step. C1 sits at x = 26, and B7 at 89 + 6·74 =
		// 533 with width 12, ending at 545, next to C8 at 544.
		for (int i = 0; i < 7; i++) {
			/**C*/
			note = "C" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(26 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**D*/
			note = "D" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(37 + (i * 74), 31, 11, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**E*/
			note = "E" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(47 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**F*/
			note = "F" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(58 + (i * 74), 31, 11, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**G*/
			note = "G" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(68 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**A*/
			note = "A" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(79 + (i * 74), 31, 11, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			/**B*/
			note = "B" + (i+1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(89 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);
		}

		/**C8*/
		note = "C8";
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(544, 31, 11, 68);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		/*
		 * Panels
		 */
		layeredPane = new JLayeredPane();

		// Adding with no layer or index puts each label at the bottom of the default layer.
		// Earlier labels therefore paint above later ones: the sharp keys sit over the natural
		// keys they overlap, and all key labels sit over the keyboard image added last.
		for (int i = 0; i < notes.size(); i++) {
			layeredPane.add(notes.get(i));
		}

		numberOfPlayedNotesLabel = new LhrcLabel(localeManager.getString("dialogs.live_notes_recorder.panels.live_viewer.labels.number_of_played_notes"));
		numberOfPlayedNotesLabel.setBounds(4, 3, 127, 14);
		layeredPane.add(numberOfPlayedNotesLabel);

		numberOfPlayedNotesTextField = new LhrcTextField(25, 20);
		// `JLayeredPane` has no layout manager, so every child needs explicit bounds or it stays
		// at size zero and is not shown.
		numberOfPlayedNotesTextField.setBounds(130, 0, 25, 20);
		// Read-only; the controller writes "played/max" here and turns the text red when the count
		// exceeds the maximum.
		numberOfPlayedNotesTextField.setEditable(false);
		numberOfPlayedNotesTextField.setHorizontalAlignment(SwingConstants.CENTER);
		numberOfPlayedNotesTextField.setColumns(10);
		layeredPane.add(numberOfPlayedNotesTextField);

		playedNotesLabel = new LhrcLabel(localeManager.getString("dialogs.live_notes_recorder.panels.live_viewer.labels.played_notes"));
		playedNotesLabel.setBounds(170, 3, 78, 14);
		layeredPane.add(playedNotesLabel);

		// Shows the played notes in ascending order as bracketed names; the controller appends
		// flat equivalents to sharps.
		playedNotesTextField = new LhrcTextField(313, 20);
		playedNotesTextField.setBounds(243, 0, 313, 20);
		playedNotesTextField.setEditable(false);
		playedNotesTextField.setColumns(10);
		layeredPane.add(playedNotesTextField);

		clavierLabel = new LhrcLabel(null);
		clavierLabel.setBounds(2, 28, 556, 90);
		clavierLabel.setHorizontalAlignment(SwingConstants.CENTER);
		clavierLabel.setIcon(clavierMidiImage);
		// The image is added last, so it is drawn beneath every key label and the icon a label
		// receives shows on top of the keyboard picture.
		layeredPane.add(clavierLabel);
		
		/*
		 * MAIN GROUP LAYOUT
		 */
		GroupLayout groupLayout = new GroupLayout(this);
		// The layered pane is the only component managed by `GroupLayout`, in both directions, so
		// it alone fills the panel.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
						groupLayout.createSequentialGroup()
						.addComponent(layeredPane)
				));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
						groupLayout.createSequentialGroup()
						.addComponent(layeredPane)
				));
		
		layeredPane.updateUI();
		setLayout(groupLayout);
	}

	/***************************************************
	 * Getters & Setters
	 **************************************************/
	public LhrcTextField getNumberOfPlayedNotesTextField() {
		return numberOfPlayedNotesTextField;
	}

	public LhrcTextField getPlayedNotesTextField() {
		return playedNotesTextField;
	}

	public ArrayList<JLabel> getNotes() {
		return notes;
	}

	public HashMap<String, JLabel> getIndexedNotes() {
		return indexedNotes;
	}

	public MasterKeyboardViewerController getControler() {
		return controler;
	}
}
