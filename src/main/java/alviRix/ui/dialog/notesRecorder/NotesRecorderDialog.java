/*
 * Builds the modal live notes recorder window: a scrolling list of recorded chords, buttons to
 * record, clear and import, a read-only laser beam counter, a keyboard viewer, and a bottom bar
 * with a MIDI warning and the Apply and Close buttons. The constructor must create every component
 * before the controller exists, because the controller reads them through this class's getters
 * while it is built and initialised. One shared action listener and a window adapter route all
 * user actions to controller methods. The controller brackets its own change to the record
 * button's selection with removeEvents and attachEvents.
 */
package alviRix.ui.dialog.notesRecorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.swing.AbstractButton;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.io.midi.MidiInfoDevice;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.RecordedMusicNotesModel;
import alviRix.ui.MainFrame;
import alviRix.ui.UiConfiguration;
import alviRix.ui.components.LhrcAutoScrollPane;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcTextField;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.components.LhrcToggleButton;
import alviRix.ui.components.renderer.RecordedMusicNotesCellRenderer;

public class NotesRecorderDialog extends LhrcDialog {
	private JPanel contentPanel;
	private LhrcButton applyButton, closeButton, clearAllButton, importMidiFileButton;
	private LhrcLabel midiWarningInfoLabel, midiWarningImgLabel;
	private LhrcToggleButton recordToggleButton;
	private MasterKeyboardViewerPanel masterKeyboardViewerPanel;
	private JList<ArrayList<String>> recordedNotesList;
	private LhrcAutoScrollPane recordedNotesScrollPane;
	private NotesRecorderController controler;
	private LhrcTextField numberOfLaserBeamsTextField;
	private LhrcLabel numberOfLaserBeamsLabel;
	private RecordedMusicNotesCellRenderer cellRenderer;
	/**
	 * Created in the constructor from the recorded notes scroll pane and kept in this field.
	 */
	private MouseWheelAmoutListener mouseWheelAmoutListener;
	private ImageIcon warningImage = Constantes.ImageRessources.warningIcon;
	
	/**
	 * Standalone launch that takes the third device returned by MidiSystem, with output channel 0;
	 * with fewer than three devices the array access throws and the catch only prints the trace.
	 */
	public static void main(String[] args) {
		try {
			LocaleManager.instance.init(LocaleManager.LOCALE_EN);
			// standalone launch using the third midi device for input
			MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();
			MidiDevice midiDevice = MidiSystem.getMidiDevice(infos[2]);
			MidiPlugIn midiPlugIn = MidiPlugIn.instance;
			midiPlugIn.getMidiConfiguration().setInputMidiInfoDevice(new MidiInfoDevice(midiDevice));
			midiPlugIn.getMidiConfiguration().setOutputMidiChannel(0);
			midiPlugIn.initInputMidiDevice();
			midiPlugIn.initOutputMidiDevice();
			UiConfiguration.applyLookAndFeel();
			NotesRecorderDialog dlg = new NotesRecorderDialog();
			dlg.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closing from the title bar goes through the controller, which keeps the window open and
	 * shows a warning while recording is on.
	 */
	private WindowAdapter windowAdapter = new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			controler.dispose();
		}
	};
	/**
	 * Dispatches on the identity of the event source against each button field; an event from any
	 * other source does nothing.
	 */
	private ActionListener onClickActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == closeButton) {
				controler.dispose();
			} else if (e.getSource() == applyButton) {
				controler.applyRecordedNotes();
			} else if (e.getSource() == importMidiFileButton) {
				controler.importMidiFile();
			} else if (e.getSource() == recordToggleButton) {
				// The whole button model is passed, not just its state, so the controller can read
				// isSelected and force the toggle back to selected while keys are still held.
				AbstractButton abstractButton = (AbstractButton) e.getSource();
				controler.recordingNotes(abstractButton.getModel());
			} else if (e.getSource() == clearAllButton)
				controler.clearAll();
		}
	};

	/**
	 * The order matters: init creates the components, the controller's field initialisers read the
	 * keyboard viewer panel, and controller.init reads the warning labels, list model and counter
	 * field, so swapping these steps would make the controller find null components.
	 */
	public NotesRecorderDialog() {
		super(MainFrame.instance);
		init();
		mouseWheelAmoutListener = new MouseWheelAmoutListener(recordedNotesScrollPane);
		controler = new NotesRecorderController(this);
		controler.init();
		// The renderer and keyboard viewer can only be given the controller once it exists;
		// listeners are attached last so no event reaches a null controller.
		cellRenderer.setNotesRecorderControler(controler);
		masterKeyboardViewerPanel.getControler().setNotesRecorderControler(controler);
		attachEvents();
	}

	/**
	 * Initializing this dialog
	 * 
	 */
	private void init() {
		setTitle(localeManager.getString("dialogs.live_notes_recorder.title"));
		setResizable(false);
		// Application modal, so other windows of the application take no input while this dialog
		// is showing.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setLhrcDimension(600, 615);
		setLocationRelativeTo(null);
		// The default close is disabled so that the window adapter, and through it the controller,
		// decides whether the window may close.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

		cellRenderer = new RecordedMusicNotesCellRenderer();
		recordedNotesList = new JList<ArrayList<String>>();
		recordedNotesList.setFont(Constantes.FontRessources.FONT);
		// The controller casts this list's model to RecordedMusicNotesModel, so any replacement
		// model must keep that type.
		recordedNotesList.setModel(new RecordedMusicNotesModel());
		recordedNotesList.setCellRenderer(cellRenderer);
		// Fixed viewport size of 579 by 355 for the recorded chords.
		recordedNotesScrollPane = new LhrcAutoScrollPane(recordedNotesList, new Dimension(579, 355));
		recordedNotesScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		/* Components creation */
		final int componentHeight = UiConfiguration.getButtonHeight();
		importMidiFileButton = new LhrcButton(116, componentHeight, localeManager.getString("dialogs.live_notes_recorder.buttons.import_midi_file"));
		recordToggleButton = new LhrcToggleButton(79, componentHeight, localeManager.getString("dialogs.live_notes_recorder.buttons.record"));
		clearAllButton = new LhrcButton(79, componentHeight, localeManager.getString("dialogs.live_notes_recorder.buttons.clear_all"));
		numberOfLaserBeamsLabel = new LhrcLabel(localeManager.getString("dialogs.live_notes_recorder.labels.number_of_laser_beams"));
		numberOfLaserBeamsTextField = new LhrcTextField(20, componentHeight);
		// Read-only display; the controller writes the count and turns it red when it is zero or
		// above the laser beam maximum.
		numberOfLaserBeamsTextField.setEditable(false);
		numberOfLaserBeamsTextField.setColumns(2);
		numberOfLaserBeamsTextField.setHorizontalAlignment(JTextField.CENTER);

		masterKeyboardViewerPanel = new MasterKeyboardViewerPanel();
		masterKeyboardViewerPanel.setBorder(new LhrcTitleBorder(localeManager.getString("dialogs.live_notes_recorder.panels.live_viewer.name")));
		LhrcLabel recordedNotesLabel = new LhrcLabel(localeManager.getString("dialogs.live_notes_recorder.labels.recorded_notes"));

		/* Components placement */
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Horizontally, the list column (label, scroll pane, button row) is indented 3 pixels and
		// the keyboard viewer 6 pixels, in parallel groups so both span the same width.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup().addGroup(gl_contentPanel.createSequentialGroup()
				.addGap(3)
				.addGroup(gl_contentPanel.createParallelGroup()
						.addComponent(recordedNotesLabel)
						.addComponent(recordedNotesScrollPane)
						.addGap(5)
						.addGroup(gl_contentPanel.createSequentialGroup()
								.addGap(5)
								.addComponent(clearAllButton)
								.addGap(5)
								.addComponent(importMidiFileButton)
								.addGap(5)
								.addComponent(recordToggleButton)
								.addGap(10)
								.addComponent(numberOfLaserBeamsLabel)
								.addGap(3)
								.addComponent(numberOfLaserBeamsTextField))))
								.addGroup(gl_contentPanel.createSequentialGroup().addGap(6).addComponent(masterKeyboardViewerPanel)));
		// Vertically: label, scroll pane, a 5 pixel gap, the button row aligned on text baselines,
		// then the keyboard viewer below.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createSequentialGroup().addGroup(gl_contentPanel.createParallelGroup().addGroup(gl_contentPanel.createSequentialGroup()
				.addComponent(recordedNotesLabel)
				.addComponent(recordedNotesScrollPane)
				.addGap(5)
				.addGroup(gl_contentPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(importMidiFileButton)
						.addGap(5)
						.addComponent(clearAllButton)
						.addGap(5)
						.addComponent(recordToggleButton)
						.addGap(5)
						.addComponent(numberOfLaserBeamsLabel)
						.addGap(5)
						.addComponent(numberOfLaserBeamsTextField)))
						.addGap(3))
						.addGap(3)
						.addGroup(gl_contentPanel.createParallelGroup().addGap(3).addComponent(masterKeyboardViewerPanel)));
		contentPanel.setLayout(gl_contentPanel);
		getContentPane().add(contentPanel);

		/* button pane creation */
		JPanel buttonPane = new JPanel();
		// A one pixel black line along the top separates the bottom bar from the content.
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		// Right-aligned flow, so the items are placed in the order they are added: warning icon,
		// warning text, Apply, Close.
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		/* Input, Ouput warning Help section */
		midiWarningImgLabel = new LhrcLabel(null);
		midiWarningImgLabel.setIcon(warningImage);
		buttonPane.add(midiWarningImgLabel);
		midiWarningInfoLabel = new LhrcLabel(408, 23, localeManager.getString("dialogs.live_notes_recorder.labels.midi_input_output_devices_not_set"));
		midiWarningInfoLabel.setForeground(Color.RED);
		buttonPane.add(midiWarningInfoLabel);

		applyButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.apply"));
		buttonPane.add(applyButton);
		closeButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.close"));
		buttonPane.add(closeButton);
		// Called after every component is added so the layout sizes the dialog to them.
		pack();
	}

	/**
	 * Attaches all possible listeners to the components
	 */
	public void attachEvents() {
		// Each call registers the listeners again; calling it twice without removeEvents in
		// between would make every click run twice.
		addWindowListener(windowAdapter);
		closeButton.addActionListener(onClickActionListener);
		clearAllButton.addActionListener(onClickActionListener);
		recordToggleButton.addActionListener(onClickActionListener);
		applyButton.addActionListener(onClickActionListener);
		importMidiFileButton.addActionListener(onClickActionListener);
		recordedNotesList.addMouseListener(cellRenderer.getHandler(recordedNotesList));
		recordedNotesList.addMouseMotionListener(cellRenderer.getHandler(recordedNotesList));
	}

	/**
	 * Removes all possible listeners to the components
	 */
	public void removeEvents() {
		removeWindowListener(windowAdapter);
		closeButton.removeActionListener(onClickActionListener);
		clearAllButton.removeActionListener(onClickActionListener);
		recordToggleButton.removeActionListener(onClickActionListener);
		applyButton.removeActionListener(onClickActionListener);
		importMidiFileButton.removeActionListener(onClickActionListener);
		// Removal only works if getHandler returns the same listener object it returned when
		// attachEvents ran.
		recordedNotesList.removeMouseListener(cellRenderer.getHandler(recordedNotesList));
		recordedNotesList.removeMouseMotionListener(cellRenderer.getHandler(recordedNotesList));
	}

	/**
	 * @return This dialog's controller which is a
	 *         {@link NotesRecorderController} object
	 */
	public NotesRecorderController getControler() {
		return controler;
	}

	/**
	 * @return This dialog's midi warning information label.
	 */
	public LhrcLabel getMidiWarningInfoLabel() {
		// Made visible together with the image label when the MIDI plug-in has no transmitter.
		return midiWarningInfoLabel;
	}

	/**
	 * @return This dialog's midi warning image label.
	 */
	public LhrcLabel getMidiWarningImgLabel() {
		return midiWarningImgLabel;
	}

	/**
	 * @return The MasterKeyboard's viewer panel.
	 */
	public MasterKeyboardViewerPanel getMasterKeyboardViewerPanel() {
		return masterKeyboardViewerPanel;
	}

	/**
	 * @return This dialog's recorded notes' list.
	 */
	public JList<ArrayList<String>> getRecordedNotesList() {
		// The controller reaches the recorded chords model through this list.
		return recordedNotesList;
	}

	/**
	 * @return This dialog's number of laser beam's Text field.
	 */
	public LhrcTextField getNumberOfLaserBeamsTextField() {
		// Written by the controller after each change to the recorded chords.
		return numberOfLaserBeamsTextField;
	}
}
