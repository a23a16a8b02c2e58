/*
 * Builds a fixed-size, application-modal about box owned by the main frame. The box shows a logo,
 * the application name, a localized version line and a localized description of the host operating
 * system, stacked and centered above a white strip holding one OK button. Everything is created
 * once by init, and OK hides and disposes the dialog.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.tools.OperatingSystem;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;

public class AboutDialog extends LhrcDialog {

	private JPanel contentPanel;
	private LhrcLabel versionLabel;
	private JLabel logoLabel;
	private LhrcLabel appNameLabel;
	private JLabel systemLabel;
	private JLabel systemInfoLabel;
	private JPanel bottomPanel;
	private LhrcButton okButton;

	public AboutDialog() {
		super(MainFrame.instance);
		init();
	}

	private void init() {
		setTitle(localeManager.getString("dialogs.about.title"));
		// While the dialog is shown, input to every other window of the application is blocked,
		// and the caller's setVisible(true) does not return until OK hides the dialog.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);
		setLhrcDimension(296, 263);
		getContentPane().setLayout(new BorderLayout());
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		setLocationRelativeTo(null);

		logoLabel = new JLabel();
		logoLabel.setIcon(Constantes.ImageRessources.logoHarpe100x37Transp); // Logo

		appNameLabel = new LhrcLabel(273, 20, "Laser Harp Remote Controller"); // Nom de l'application
		appNameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		appNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		appNameLabel.setFont(Constantes.FontRessources.ABOUT_FONT);

		// The localized version text is looked up with two arguments: the version constant, then
		// its date.
		versionLabel = new LhrcLabel( // Version
				273, 
				14, 
				localeManager.getString("dialogs.about.labels.version", Constantes.VERSION, Constantes.VERSION_DATE));
		versionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		versionLabel.setHorizontalAlignment(SwingConstants.CENTER);

		systemLabel = new LhrcLabel(273, 20, localeManager.getString("dialogs.about.labels.system_informations"));
		systemLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		systemLabel.setHorizontalAlignment(SwingConstants.CENTER);
		systemLabel.setFont(Constantes.FontRessources.ABOUT_FONT);
		
		// The operating-system name, architecture and version are passed in that order, so each
		// translation's description receives them in those argument positions.
		systemInfoLabel = new LhrcLabel( // Système
				273, 
				14, 
				localeManager.getString("dialogs.about.labels.system_info_description", OperatingSystem.getName(), OperatingSystem.getArchitecture(), OperatingSystem.getVersion()));
		systemInfoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		systemInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// GroupLayout needs every component in both the horizontal and the vertical group. All
		// five labels sit in one centered parallel group, so each is centered across the panel
		// width rather than placed side by side.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(logoLabel)
				.addGap(15)
				.addComponent(systemLabel)
				.addGap(5)
				.addComponent(systemInfoLabel)
				.addGap(4)
				.addComponent(versionLabel)
				.addComponent(appNameLabel)
		);
		// This fixes the top-to-bottom order: logo, name, version, system heading, then system
		// details. There are 5-pixel gaps between the text rows except directly under the logo.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addComponent(logoLabel)
						.addComponent(appNameLabel)
						.addGap(5)
						.addComponent(versionLabel)
						.addGap(5)
						.addComponent(systemLabel)
						.addGap(5)
						.addComponent(systemInfoLabel)
				 )
		);		
		contentPanel.setLayout(gl_contentPanel);

		bottomPanel = new JPanel();
		bottomPanel.setBackground(new Color(255, 255, 255));
		// Draws a 1-pixel black line on the top edge only, setting the button strip apart from the
		// content above.
		bottomPanel.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		okButton = new LhrcButton(new Dimension(70, 23), localeManager.getString("dialogs.common.buttons.ok"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				setVisible(false);
				dispose();
			}
		});
		bottomPanel.add(okButton);
		// Enter activates OK, closing the dialog from the keyboard.
		getRootPane().setDefaultButton(okButton);
		
		// Sizes the window to the preferred sizes of its components. It runs last so the button
		// strip added above is included.
		pack();
	}
}
