/*
 * Builds a piano-keyboard panel of 88 invisible key labels laid over a keyboard image, with
 * read-only fields for the note count and selected notes and five command buttons, and sends every
 * mouse gesture to a MasterKeyboardController. The constructor builds all components in init(),
 * then creates the controller with this panel, then attaches listeners, so no handler can fire
 * before the controller exists. Key labels are reachable both as an ordered list and by note name
 * (for example "C4#" or "A0") for the controller's use. Dragging across keys with the button held
 * presses and releases keys one after another, and holding the sound button plays the selected
 * notes only while it is held.
 */
package alviRix.ui.patch.note;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

import alviRix.Constantes;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTextField;

public class MasterKeyboardPanel extends LhrcPanel {

	// Components

	private LhrcTextField numberOfNotesTextField;
	/**
	 * Read-only display; the panel only creates it, and the controller fills it through its
	 * getter.
	 */
	private LhrcTextField selectedNotesTextField;

	private LhrcLabel numberOfNotesLabel;
	private LhrcLabel selectedNotesLabel;
	private LhrcLabel clavierLabel;

	/**
	 * Has no layout manager, so every child is placed only by its setBounds call.
	 */
	private JLayeredPane layeredPane;

	private MasterKeyboardController controler;

	// Notes Components

	private ArrayList<JLabel> notes;
	/**
	 * Maps each key's tooltip name to the same label that is in notes, so both collections always
	 * hold the same 88 labels.
	 */
	private HashMap<String, JLabel> indexedNotes;

	// Sound on/off button

	private LhrcButton soundOnOffButton;

	// Buttons

	private LhrcButton moveNotesLeftButton;
	private LhrcButton moveNotesRightButton;
	private LhrcButton clearAllNotesButton;
	private LhrcButton prefillNotesButton;

	// Image ressources

	private ImageIcon clavierMidiImage;
	private ImageIcon soundOffImage;
	/**
	 * Shown only while the sound button is held down; soundOffImage is restored on release.
	 */
	private ImageIcon soundOnImage;

	// Ctor

	public MasterKeyboardPanel() {
		// Field initializers, including the three mouse adapters, run right after this call and
		// before init(), so the adapters already exist when attachEvents() registers them.
		super(573, 163);

		// Image Ressources
		clavierMidiImage = Constantes.ImageRessources.clavierMidi;

		soundOffImage = Constantes.ImageRessources.soundOff;
		soundOnImage = Constantes.ImageRessources.soundOn;

		// Must run before attachEvents(), which loops over notes and the buttons that are only
		// created here.
		init();

		controler = new MasterKeyboardController(this);

		// Attach events
		attachEvents();

		return;
	}

	// Initialization

	private void init() {

		JLabel noteLabel = null;

		notes = new ArrayList<JLabel>();
		indexedNotes = new HashMap<String, JLabel>();
		// Sharp names put the octave digit before the '#', for example "A0#" and "C1#".
		String note = "A0#";

		// Low Dieses Notes

		// A0#
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(14, 31, 6, 43);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		// XX#
		for (int i = 0; i < 7; i++) {
			// C#
			note = "C" + (i + 1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			// Each octave is 74 px wide, so C3# (i = 2) lands at x = 33 + 148 = 181, just right of
			// C3 at 26 + 148 = 174.
			noteLabel.setBounds(33 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// D#
			note = "D" + (i + 1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(45 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// F#
			note = "F" + (i + 1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(64 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// G#
			note = "G" + (i + 1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(76 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// A#
			note = "A" + (i + 1) + "#";
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(88 + (i * 74), 31, 6, 43);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);
		}

		// Low not Dieses notes

		// A0
		note = "A0";
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(5, 31, 11, 68);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		// B0
		note = "B0";
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(15, 31, 12, 68);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		// XX
		for (int i = 0; i < 7; i++) {
			// C
			note = "C" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			// Seven loops of seven naturals plus A0, B0 and C8 give 52 white keys, and the sharp
			// loop plus A0# gives 36, for 88 in all.
			noteLabel.setBounds(26 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// D
			note = "D" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(37 + (i * 74), 31, 11, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// E
			note = "E" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(47 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// F
			note = "F" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(58 + (i * 74), 31, 11, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// G
			note = "G" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(68 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// A
			note = "A" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(79 + (i * 74), 31, 11, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);

			// B
			note = "B" + (i + 1);
			noteLabel = new JLabel();
			noteLabel.setToolTipText(note);
			noteLabel.setBounds(89 + (i * 74), 31, 12, 68);
			notes.add(noteLabel);
			indexedNotes.put(note, noteLabel);
		}

		// C8
		note = "C8";
		noteLabel = new JLabel();
		noteLabel.setToolTipText(note);
		noteLabel.setBounds(544, 31, 11, 68);
		notes.add(noteLabel);
		indexedNotes.put(note, noteLabel);

		layeredPane = new JLayeredPane();

		// Sharps were added to notes first, so they get lower indexes in the pane and sit above
		// the naturals, which lets them receive clicks where they overlap.
		for (int i = 0; i < notes.size(); i++)
			layeredPane.add(notes.get(i));

		numberOfNotesLabel = new LhrcLabel(localeManager
				.getString("mainframe.tabs.patch.panels.notes_selection.labels.number_of_notes"));
		numberOfNotesLabel.setBounds(4, 3, 90, 14);
		layeredPane.add(numberOfNotesLabel);

		numberOfNotesTextField = new LhrcTextField(30, 20);
		numberOfNotesTextField.setBounds(94, 0, 30, 20);
		layeredPane.add(numberOfNotesTextField);
		numberOfNotesTextField.setEditable(false);
		numberOfNotesTextField.setHorizontalAlignment(SwingConstants.CENTER);
		numberOfNotesTextField.setColumns(10);

		selectedNotesLabel = new LhrcLabel(
				localeManager.getString("mainframe.tabs.patch.panels.notes_selection.labels.selected_notes"));
		selectedNotesLabel.setBounds(127, 3, 105, 14);
		selectedNotesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		layeredPane.add(selectedNotesLabel);

		selectedNotesTextField = new LhrcTextField(300, 20);
		selectedNotesTextField.setBounds(233, 0, 300, 20);
		layeredPane.add(selectedNotesTextField);
		selectedNotesTextField.setEditable(false);
		selectedNotesTextField.setColumns(10);

		// Added after the key labels, so the image stays beneath them; the key labels carry no
		// icon or text, so the image shows through and they only catch mouse events.
		clavierLabel = new LhrcLabel(null);
		clavierLabel.setBounds(2, 28, 556, 90);
		layeredPane.add(clavierLabel);
		clavierLabel.setHorizontalAlignment(SwingConstants.CENTER);
		clavierLabel.setIcon(clavierMidiImage);

		// Sound on/off button

		soundOnOffButton = new LhrcButton(20, 21, null);
		soundOnOffButton.setIcon(soundOffImage);
		soundOnOffButton.setBounds(538, 0, 20, 21);
		// Keeps keyboard focus off the sound button, so clicking it does not move focus.
		soundOnOffButton.setFocusable(false);
		layeredPane.add(soundOnOffButton);

		// 4 command buttons

		moveNotesLeftButton = new LhrcButton(20, 14,
				localeManager.getString("mainframe.tabs.patch.panels.notes_selection.buttons.move_notes_left"));
		moveNotesLeftButton.setBounds(3, 120, 135, 21);
		layeredPane.add(moveNotesLeftButton);

		moveNotesRightButton = new LhrcButton(20, 14,
				localeManager.getString("mainframe.tabs.patch.panels.notes_selection.buttons.move_notes_right"));
		moveNotesRightButton.setBounds(143, 120, 135, 21);
		layeredPane.add(moveNotesRightButton);

		clearAllNotesButton = new LhrcButton(20, 14,
				localeManager.getString("mainframe.tabs.patch.panels.notes_selection.buttons.clear_all_notes"));
		clearAllNotesButton.setBounds(283, 120, 135, 21);
		layeredPane.add(clearAllNotesButton);

		prefillNotesButton = new LhrcButton(20, 14,
				localeManager.getString("mainframe.tabs.patch.panels.notes_selection.buttons.prefill_notes"));
		prefillNotesButton.setBounds(423, 120, 135, 21);
		layeredPane.add(prefillNotesButton);

		// Modify Layout

		GroupLayout groupLayout = new GroupLayout(this);
		// The layered pane is the panel's only child and fills it in both directions.
		groupLayout
				.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout
						.createSequentialGroup().addComponent(layeredPane)));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				groupLayout.createSequentialGroup().addComponent(layeredPane)));
		layeredPane.updateUI();
		this.setLayout(groupLayout);

	}

	// Component Listener Handles

	private MouseAdapter mouseEventsAdapter = new MouseAdapter() {

		// Shared by all 88 key labels because one adapter instance is attached to each, so a press
		// on one key and an entry into another see the same flag.
		private boolean isPressed = false;
		// Updated on every entry, pressed or not, so on release it names the key the pointer last
		// entered, which during a drag is the key currently sounding.
		private JLabel lastPressedNoteLabel = null;

		@Override
		public void mousePressed(MouseEvent e) {

			// Called before the key is pressed, so the bank change comes first for each new press.
			controler.changeBank();
			isPressed = true;

			JLabel noteLabel = (JLabel) e.getSource();
			controler.pressKeyNote(noteLabel);
		}

		@Override
		public void mouseEntered(MouseEvent e) {

			JLabel noteLabel = (JLabel) e.getSource();
			lastPressedNoteLabel = noteLabel;

			// Dragging onto a new key while held presses it, and mouseExited has already released
			// the previous one, giving a glissando.
			if (isPressed)
				controler.pressKeyNote(noteLabel);
		}

		@Override
		public void mouseExited(MouseEvent e) {

			JLabel noteLabel = (JLabel) e.getSource();
			if (isPressed)
				controler.releaseKeyNote(noteLabel);
		}

		@Override
		public void mouseReleased(MouseEvent e) {

			isPressed = false;
			// Releases the last entered key rather than the event source, because after a drag the
			// source can still be the key where the press began.
			controler.releaseKeyNote(lastPressedNoteLabel);
		}
	};

	private MouseAdapter mouseOnOffPressAdapter = new MouseAdapter() {

		@Override
		public void mousePressed(MouseEvent e) {

			// Icon and playback both follow the physical button state: sound starts on press and
			// stops on release, not on click.
			soundOnOffButton.setIcon(soundOnImage);
			controler.playSelectedNotes();
		}

		@Override
		public void mouseReleased(MouseEvent e) {

			soundOnOffButton.setIcon(soundOffImage);
			controler.stopSelectedNotes();
		}
	};

	private MouseAdapter mouseAdapter = new MouseAdapter() {

		@Override
		public void mouseClicked(MouseEvent e) {

			// One adapter serves all four command buttons, so the source is compared by identity
			// to pick the action; mouseClicked fires only when press and release land on the same
			// button.
			if (e.getSource() == moveNotesLeftButton)
				controler.moveNotesLeft();

			else if (e.getSource() == moveNotesRightButton)
				controler.moveNotesRight();

			else if (e.getSource() == clearAllNotesButton)
				controler.clearAllNotes();

			else if (e.getSource() == prefillNotesButton)
				controler.prefillNotes();
		}
	};

	// Attach & Release mouse Events

	public void attachEvents() {

		// Registers the same adapter instances that releaseEvents removes; because AWT keeps
		// duplicate listeners, calling this again without releaseEvents first would make each
		// gesture fire twice.
		int i;
		for (i = 0; i < notes.size(); i++)
			notes.get(i).addMouseListener(mouseEventsAdapter);

		soundOnOffButton.addMouseListener(mouseOnOffPressAdapter);
		moveNotesLeftButton.addMouseListener(mouseAdapter);
		moveNotesRightButton.addMouseListener(mouseAdapter);
		clearAllNotesButton.addMouseListener(mouseAdapter);
		prefillNotesButton.addMouseListener(mouseAdapter);

		return;
	}

	/**
	 * Undoes attachEvents listener by listener; the panel stays inert until attachEvents is called
	 * again.
	 */
	public void releaseEvents() {
		int i;
		for (i = 0; i < notes.size(); i++)
			notes.get(i).removeMouseListener(mouseEventsAdapter);

		soundOnOffButton.removeMouseListener(mouseOnOffPressAdapter);
		moveNotesLeftButton.removeMouseListener(mouseAdapter);
		moveNotesRightButton.removeMouseListener(mouseAdapter);
		clearAllNotesButton.removeMouseListener(mouseAdapter);
		prefillNotesButton.removeMouseListener(mouseAdapter);

		return;
	}

	// Getters & Setters

	public LhrcTextField getNumberOfNotesTextField() {
		return numberOfNotesTextField;
	}

	public LhrcTextField getSelectedNotesTextField() {
		return selectedNotesTextField;
	}

	/**
	 * Returns the live list, ordered as all 36 sharps and then all 52 naturals, not by pitch.
	 */
	public ArrayList<JLabel> getNotes() {
		return notes;
	}

	public HashMap<String, JLabel> getIndexedNotes() {
		return indexedNotes;
	}

	public MasterKeyboardController getControler() {
		return controler;
	}
}
