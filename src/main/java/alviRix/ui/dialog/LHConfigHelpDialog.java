/*
 * Shows a fixed, application-modal notice with a warning icon beside four localized lines: a bold
 * statement that the laser harp box does not answer, then checks for the USB cable and power, the
 * COM port, and switches 1 and 2. Everything is built in the constructor through init, which ends
 * with pack. The only interaction is the OK button, which hides and disposes the dialog.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;

/**
 * Help shown when the laser harp box does not answer: what to check on the box and in LHRC
 */
public class LHConfigHelpDialog extends LhrcDialog {

	private JPanel contentPanel;

	public LHConfigHelpDialog() {
		super(MainFrame.instance);
		init();
	}

	private void init() {
		setTitle(localeManager.getString("dialogs.lh_config_help.title"));
		setResizable(false);
		setLhrcDimension(460, 160);
		// Application modality blocks input to every other window of the application until this
		// dialog is closed.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		setLocationRelativeTo(null);

		JLabel warningIconLabel = new JLabel("");
		warningIconLabel.setIcon(Constantes.ImageRessources.warningIcon); // Image warning

		LhrcLabel noAnswerLabel = new LhrcLabel(localeManager.getString("dialogs.lh_config_help.labels.laser_harp_box_does_not_answer"));
		noAnswerLabel.setFontBold();
		LhrcLabel cableLabel = new LhrcLabel(localeManager.getString("dialogs.lh_config_help.labels.check_usb_cable_and_power"));
		LhrcLabel comPortLabel = new LhrcLabel(localeManager.getString("dialogs.lh_config_help.labels.check_com_port"));
		// This line reuses a key from the COM port dialog's strings, so changing that text changes
		// both dialogs.
		LhrcLabel switchesLabel = new LhrcLabel(localeManager.getString("dialogs.com_port.labels.switches_1_and_2_must_be_set_to_on"));

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Horizontally the icon sits in its own column, then a 10-pixel gap, then the four labels
		// share one leading-aligned column to its right.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createSequentialGroup().addContainerGap()
				.addComponent(warningIconLabel).addGap(10)
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(noAnswerLabel)
						.addComponent(cableLabel).addComponent(comPortLabel).addComponent(switchesLabel))
				.addContainerGap());
		// Vertically the icon and the label stack both start after the same 4-pixel gap, so the
		// icon's top lines up with the bold first line.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup().addGap(4).addComponent(warningIconLabel))
				.addGroup(gl_contentPanel.createSequentialGroup().addGap(4).addComponent(noAnswerLabel).addGap(10)
						.addComponent(cableLabel).addGap(6).addComponent(comPortLabel).addGap(6).addComponent(switchesLabel)));
		contentPanel.setLayout(gl_contentPanel);

		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		LhrcButton okButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.ok"));
		buttonPane.add(okButton);
		// Making OK the default button lets Enter close the dialog.
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		// pack runs last, once both the content panel and the button pane are in place, so the
		// window is sized to their preferred sizes.
		pack();
	}
}
