/*
 * Builds the modal dialog used to import a MIDI file. It has a read-only filename field, a button
 * that hands file opening to the controller, and a single-selection list of MIDI `Track` objects
 * backed by a `TrackModel`, above an OK/Cancel bar. The constructor first builds every component
 * in `init`, then creates the controller with the dialog, packs it, and only then attaches the
 * mouse listener. The controller reaches the filename field and track list through the getters,
 * and `releaseEvents` removes the same listener that `attachEvents` added.
 */
package alviRix.ui.dialog.notesRecorder;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.sound.midi.Track;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.TrackModel;
import alviRix.ui.MainFrame;
import alviRix.ui.UiConfiguration;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.LhrcTextField;

public class ImportMidiFileDialog extends LhrcDialog {

	// Panneaux et composants globaux
	private JPanel                 contentPanel;
	private JPanel                 bottomPanel;

	private LhrcButton             okButton;
	private LhrcButton             cancelButton;

	private LhrcTextField          filenameTextField;
	private LhrcButton             openFileButton;
	private JList<Track>           midiTracksToImport;	
	private LhrcScrollPane         midiTracksToImportScrollPane;	
	private LhrcLabel              detectedMidiTrackLabel;
	private LhrcLabel              fileLabel;

	private ImportMidiFileController controler;

	/**
	 * Standalone launcher. It applies the look and feel and the English locale, then shows the
	 * dialog and disposes it on close. Any `Throwable` is only printed.
	 */
	public static void main(String[] args) {
		try {
			UiConfiguration.applyLookAndFeel();
			LocaleManager.instance.init(LocaleManager.LOCALE_EN);
			ImportMidiFileDialog dlg = new ImportMidiFileDialog();
			dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dlg.pack();
			dlg.setVisible(true);
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single shared instance, so `releaseEvents` can remove exactly the listener that
	 * `attachEvents` registered. It reacts only to mouse clicks whose source is the open-file
	 * button; keyboard activation of that button fires an `ActionEvent` and never reaches this
	 * code.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == openFileButton) {
				controler.openFile();
			}
		}
	};

	/*
	 * Constructeurs
	 */
	public ImportMidiFileDialog() {
		super(MainFrame.instance);
		init();
		// The controller is created after `init`, so the components its getters return already
		// exist. It is also created before `attachEvents`, so `controler` is set before any click
		// can call `openFile`.
		controler = new ImportMidiFileController(this);

		pack();
		attachEvents();
	}

	private void init() {
		setTitle(localeManager.getString("dialogs.import_midi_file.title"));
		// Application-modal, so other windows of the application are blocked until the dialog is
		// hidden or disposed.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);
		setLhrcDimension(368, 438);
		getContentPane().setLayout(new BorderLayout());

		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		setLocationRelativeTo(null);

		openFileButton = new LhrcButton(86, 23, localeManager.getString("dialogs.import_midi_file.buttons.open_file"));
		filenameTextField = new LhrcTextField(224, 20);
		filenameTextField.setHorizontalAlignment(SwingConstants.CENTER);
		// Not editable by the user; its text is only set from code that obtains it through
		// `getFilenameTextField`.
		filenameTextField.setEditable(false);

		midiTracksToImport = new JList<Track>();
		midiTracksToImport.setFont(Constantes.FontRessources.FONT);
		midiTracksToImport.setModel(new TrackModel());
		// At most one track can be selected at a time.
		midiTracksToImport.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		midiTracksToImportScrollPane = new LhrcScrollPane(new Dimension(343, 302));
		midiTracksToImportScrollPane.setViewportView(midiTracksToImport);
		// The vertical bar is always shown, so the list's visible width does not change when the
		// track count grows past the viewport.
		midiTracksToImportScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		detectedMidiTrackLabel = new LhrcLabel(300, 20, localeManager.getString("dialogs.import_midi_file.labels.select_detected_midi_track_to_import"));
		fileLabel = new LhrcLabel(localeManager.getString("dialogs.import_midi_file.labels.file"));

		// Horizontally, after a 5-pixel gap, the label/field/button row, the hint label and the
		// scroll pane are stacked left-aligned in one column.
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
				gl_contentPanel.createSequentialGroup()
				.addGap(5)
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup()
								.addComponent(fileLabel)
								.addGap(5)						
								.addComponent(filenameTextField)
								.addGap(5)						
								.addComponent(openFileButton))
								.addComponent(detectedMidiTrackLabel)
								.addComponent(midiTracksToImportScrollPane)
				)
		);
		// Vertically, the file row is aligned on the text baseline, then a 7-pixel gap, the hint
		// label, a 3-pixel gap and the track list follow.
		gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createSequentialGroup()
				.addGap(5)
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(fileLabel)
						.addComponent(filenameTextField)
						.addComponent(openFileButton))
						.addGap(7)
						.addComponent(detectedMidiTrackLabel)
						.addGap(3)						
						.addComponent(midiTracksToImportScrollPane)					
		);
		contentPanel.setLayout(gl_contentPanel);

		/*
		 * Bottom buttons
		 */
		bottomPanel = new JPanel();
		bottomPanel.setBackground(Constantes.WHITE);
		// A 1-pixel black line on the top edge only, separating the button bar from the content;
		// `FlowLayout.RIGHT` pushes the buttons to the right.
		bottomPanel.setBorder(new MatteBorder(1, 0, 0, 0, Constantes.BLACK));
		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);



		okButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.ok"));
		// OK hides and then disposes the dialog.
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg) {
				setVisible(false);
				dispose();
			}
		});
		bottomPanel.add(okButton);
		// Makes Enter trigger OK while the dialog has focus.
		getRootPane().setDefaultButton(okButton);

		cancelButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.cancel"));
		// Cancel hides and then disposes the dialog in the same way as OK.
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg) {
				setVisible(false);
				dispose();
			}
		});
		bottomPanel.add(cancelButton);
	}

	/**
	 * Must be paired with `releaseEvents`; calling it twice would register the same adapter twice
	 * and open the file twice per click.
	 */
	public void attachEvents() {
		openFileButton.addMouseListener(mouseAdapter);
	}

	public void releaseEvents() {
		openFileButton.removeMouseListener(mouseAdapter);
	}

	/*
	 * Getter/Setter
	 */
	public JTextField getFilenameTextField() {
		return filenameTextField;
	}

	public JList<Track> getMidiTracksToImport() {
		return midiTracksToImport;
	}

	public ImportMidiFileController getControler() {
		return controler;
	}

}
