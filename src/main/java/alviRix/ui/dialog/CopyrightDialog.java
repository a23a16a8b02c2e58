/*
 * Shows a modal information box with a logo, the application title and three text lines filled
 * from either a licence record or a boot loader record. The constructor builds every widget with
 * init, leaving the three labels blank, and only then fills them. The filling step therefore
 * depends on init having run. OK hides and disposes the dialog.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.model.BootLoaderInfo;
import alviRix.model.Copyright;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;

public class CopyrightDialog extends LhrcDialog {

	private JPanel contentPanel; // Content panel
	private JLabel lblVersion; // Label version
	private JLabel lblLicence; // Label licence
	private JLabel lblCodeLicence; // Label code licence

	public CopyrightDialog(Copyright copyright, BootLoaderInfo bootLoaderInfo) {
		super(MainFrame.instance);
		init();
		// Runs after init because it writes into labels that init creates; called earlier, the
		// label fields would still be null.
		setCopyrightOrBootLoaderInfo(copyright, bootLoaderInfo);
	}

	private void setCopyrightOrBootLoaderInfo(Copyright copyright, BootLoaderInfo bootLoaderInfo) {
		// Un seul des deux paramètres doit être renseigné : soit copyright, soit bootLoaderInfo.
		// Dans tout autre cas, des valeurs par défaut sont affichées.

		// Cas où l'on appelle la dlg avec les paramètres pour copyright
		if (copyright != null && bootLoaderInfo == null) {
			// In the licence case, each label gets its own localized pattern filled with one
			// field: version, licence name and licence code in turn.
			lblVersion.setText(localeManager.getString("dialogs.copyright.labels.version", copyright.getVersion()));
			lblLicence.setText(localeManager.getString("dialogs.copyright.labels.licence", copyright.getNomLicence()));
			lblCodeLicence.setText(localeManager.getString("dialogs.copyright.labels.code_licence", copyright.getCodeLicence()));
		}
		// Cas où l'on appelle la dlg avec les paramètres pour bootLoaderInfo
		else if (copyright == null && bootLoaderInfo != null) {
			// The same three labels are reused with other meanings here. The version label shows
			// the header, the licence label shows the boot loader version, and the code-licence
			// label shows its date. The field names do not describe the content in this case.
			lblVersion.setText(localeManager.getString("dialogs.copyright.labels.header", bootLoaderInfo.getHeader()));
			lblLicence.setText(localeManager.getString("dialogs.copyright.labels.version", bootLoaderInfo.getVersion()));
			lblCodeLicence.setText(localeManager.getString("dialogs.copyright.labels.date", bootLoaderInfo.getDate()));
		} else {
			// For example, passing both records, or neither, lands here. Each line then takes a
			// combined-meaning key with a row of dashes as its argument.
			lblVersion.setText(localeManager.getString("dialogs.copyright.labels.version_or_header", "---------"));
			lblLicence.setText(localeManager.getString("dialogs.copyright.labels.licence_or_version", "---------"));
			lblCodeLicence.setText(localeManager.getString("dialogs.copyright.labels.code_licence_or_date", "---------"));
		}
	}

	private void init() {
		this.setTitle(localeManager.getString("dialogs.copyright.title")); // Titre
		this.setResizable(false); // Désactivation du redimensionnement de la frame
		this.setLhrcDimension(351, 280); // Taille
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL); // Rend la dialogue modale

		getContentPane().setLayout(new BorderLayout());

		// Creating content panel
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		// On centre la fenêtre
		setLocationRelativeTo(null);

		JLabel lblNewLabel = new JLabel();
		lblNewLabel.setIcon(Constantes.ImageRessources.logoHarpe100x37Transp);

		// The title is shown in a read-only text pane with a gray background, in bold 12-point
		// type.
		JTextPane txtpnLaserHarp = new JTextPane();
		txtpnLaserHarp.setBackground(new Color(236, 236, 236));
		txtpnLaserHarp.setEditable(false);
		txtpnLaserHarp.setFont(new Font("Tahoma", Font.BOLD, 12));
		txtpnLaserHarp.setText("Laser Harp Remote Controller");

		// These labels are created empty; their text comes only from setCopyrightOrBootLoaderInfo
		// after init returns.
		lblVersion = new JLabel();

		lblLicence = new JLabel();

		lblCodeLicence = new JLabel();

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Horizontally, the logo is indented 25 pixels and the title 68 pixels. The three text
		// lines start at the default container gap and share a left edge.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_contentPanel
				.createSequentialGroup()
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_contentPanel.createSequentialGroup().addGap(25).addComponent(lblNewLabel))
					.addGroup(gl_contentPanel.createSequentialGroup().addGap(68).addComponent(txtpnLaserHarp))
					.addGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblVersion)
								.addComponent(lblCodeLicence).addComponent(lblLicence))))));
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_contentPanel
				.createSequentialGroup().addComponent(lblNewLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(txtpnLaserHarp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblVersion)
				.addGap(11).addComponent(lblLicence).addGap(11).addComponent(lblCodeLicence).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		contentPanel.setLayout(gl_contentPanel);

		// Creating buttons panel
		JPanel buttonPane = new JPanel();
		buttonPane.setBackground(new Color(255, 255, 255));
		// A 1-pixel black line across the top edge only sets the button strip apart from the
		// content.
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		LhrcButton okButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.ok"));
		okButton.addActionListener(new ActionListener() { // Ajoute un Listener sur le clic du bouton
			public void actionPerformed(ActionEvent arg0) {
				setVisible(false);
				dispose();
			}
		});
		buttonPane.add(okButton);
		// Enter presses OK, closing the dialog from the keyboard.
		this.getRootPane().setDefaultButton(okButton);

		// Sizes the window to the preferred sizes of its contents once both panels are in place.
		pack();
	}
}
