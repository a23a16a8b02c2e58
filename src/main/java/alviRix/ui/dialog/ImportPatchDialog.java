/*
 * Builds a modal dialog with three areas: a top row holding a label, a read-only file name field
 * and an open button; below it a label over a scrolled list of patches allowing several
 * selections; and a bottom bar with OK and Cancel on the right. One MouseAdapter serves the three
 * buttons and dispatches each click to the ImportPatchController according to the clicked button.
 * The constructor builds the components first, then creates the controller, then packs the window
 * and only then attaches the listeners, so every button and the controller exist before a click
 * can arrive. The controller reads and fills the file field and the list through the two getters.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.LhrcTextField;
import alviRix.ui.components.renderer.PatchListCellRenderer;

/**
 * Fichier > Importer des patchs : choisir un fichier de configuration,
 * puis les patchs a copier dans la configuration courante
 */
public class ImportPatchDialog extends LhrcDialog {

	private JPanel contentPanel;
	private JPanel bottomPanel;

	private LhrcButton okButton;
	private LhrcButton cancelButton;

	private LhrcTextField filenameTextField;
	private LhrcButton openFileButton;
	private JList<Patch> patchesToImport;
	private LhrcScrollPane patchesToImportScrollPane;
	private LhrcLabel selectPatchesLabel;
	private LhrcLabel fileLabel;

	private ImportPatchController controler;

	/**
	 * A single listener for the three buttons: the event source, compared by identity, picks the
	 * controller call.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == openFileButton)
				controler.openFile();
			else if (e.getSource() == okButton)
				controler.importPatches();
			else if (e.getSource() == cancelButton)
				controler.closeDialog();
		}
	};

	public ImportPatchDialog() {
		super(MainFrame.instance);
		init();
		// Created after init so the dialog is complete when the controller takes it as its
		// component.
		controler = new ImportPatchController(this);

		pack();
		// Listeners are added last, once the controller they call is set.
		attachEvents();
	}

	private void init() {
		setTitle(localeManager.getString("dialogs.import_patches.title"));
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);
		setLhrcDimension(368, 438);
		getContentPane().setLayout(new BorderLayout());

		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		setLocationRelativeTo(null);

		openFileButton = new LhrcButton(86, 23, localeManager.getString("dialogs.import_patches.buttons.open_file"));
		filenameTextField = new LhrcTextField(224, 20);
		filenameTextField.setHorizontalAlignment(SwingConstants.CENTER);
		// Read-only: only the controller writes the name of the file it read.
		filenameTextField.setEditable(false);

		// A DefaultListModel is required because the controller casts the list model to it to
		// clear and refill it.
		patchesToImport = new JList<Patch>(new DefaultListModel<Patch>());
		patchesToImport.setFont(Constantes.FontRessources.FONT);
		patchesToImport.setCellRenderer(new PatchListCellRenderer());
		// Several patches, even non-adjacent ones, can be selected; the controller imports all of
		// them in list order.
		patchesToImport.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		patchesToImportScrollPane = new LhrcScrollPane(new Dimension(343, 302));
		patchesToImportScrollPane.setViewportView(patchesToImport);
		// The vertical scroll bar is always shown, so the list area keeps the same width whether
		// or not the patches fit.
		patchesToImportScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		selectPatchesLabel = new LhrcLabel(300, 20, localeManager.getString("dialogs.import_patches.labels.select_patches_to_import"));
		fileLabel = new LhrcLabel(localeManager.getString("dialogs.import_patches.labels.file"));

		// Horizontally: a 5 pixel margin, then one left-aligned column holding the file row
		// (label, field and button 5 pixels apart), the label and the scrolled list. GroupLayout
		// needs each component in both the horizontal and the vertical group.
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
						.addComponent(selectPatchesLabel)
						.addComponent(patchesToImportScrollPane))
		);
		// Vertically: 5 pixels, the file row aligned on the text baseline, 7 pixels, the label, 3
		// pixels, then the scrolled list.
		gl_contentPanel.setVerticalGroup(
				gl_contentPanel.createSequentialGroup()
				.addGap(5)
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(fileLabel)
						.addComponent(filenameTextField)
						.addComponent(openFileButton))
				.addGap(7)
				.addComponent(selectPatchesLabel)
				.addGap(3)
				.addComponent(patchesToImportScrollPane)
		);
		contentPanel.setLayout(gl_contentPanel);

		bottomPanel = new JPanel();
		bottomPanel.setBackground(Constantes.WHITE);
		// A 1 pixel black line on the top edge only, separating the buttons from the content.
		bottomPanel.setBorder(new MatteBorder(1, 0, 0, 0, Constantes.BLACK));
		// Right-aligned flow, so OK comes before Cancel at the right edge.
		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);

		okButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.ok"));
		bottomPanel.add(okButton);

		cancelButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.cancel"));
		bottomPanel.add(cancelButton);
	}

	private void attachEvents() {
		openFileButton.addMouseListener(mouseAdapter);
		okButton.addMouseListener(mouseAdapter);
		cancelButton.addMouseListener(mouseAdapter);
	}

	public JTextField getFilenameTextField() {
		return filenameTextField;
	}

	public JList<Patch> getPatchesToImport() {
		return patchesToImport;
	}

	public ImportPatchController getControler() {
		return controler;
	}
}
