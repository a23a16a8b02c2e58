/*
 * Lets the user choose which serial port the shared transceiver uses. The constructor builds an
 * application-modal dialog with a port combo box and a warning line about switch settings. It then
 * fills the box from the transceiver's port names and preselects the current port. OK writes the
 * chosen name back into the transceiver, Cancel leaves it unchanged, and both hide and dispose the
 * dialog.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.io.vcp.Transceiver;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;

public class ComPortConfigDialog extends LhrcDialog {

	private JPanel contentPanel;
	private LhrcLabel comPortLabel;
	private LhrcLabel warningLabel;
	private JComboBox comPortComboBox;
	private JLabel warningIconLabel;

	public ComPortConfigDialog() {
		super(MainFrame.instance);
		init();
		// Must follow init, which creates the combo box this method fills; called first, the box
		// field would still be null.
		initComPorts();
	}

	/**
	 * Initialise la liste des ports com sur laquelle le matériel peut être
	 * connecté
	 */
	private void initComPorts() {
		// Each name the transceiver reports becomes one item, in the order returned. An empty
		// array leaves the box without items, and the OK handler then stores nothing.
		String[] ports = Transceiver.instance.getSerialPortNames();
		for (String port : ports) {
			this.comPortComboBox.addItem(port);
		}
		// Example: with ports COM1 and COM3 and the transceiver set to COM3, the loop selects
		// index 1 and returns at once. A name not in the list leaves the selection as the combo
		// box set it while items were added.
		String serialPortName = Transceiver.instance.getSerialPortName();
		if (serialPortName != "") {
			for (int i = 0; i < this.comPortComboBox.getItemCount(); i++) {
				String item = this.comPortComboBox.getItemAt(i).toString();
				if (item.equals(serialPortName)) {
					this.comPortComboBox.setSelectedIndex(i);
					return;
				}
			}
		}
	}

	private void init() {
		setTitle(localeManager.getString("dialogs.com_port.title"));
		setResizable(false);
		setLhrcDimension(270, 130);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		setLocationRelativeTo(null);

		comPortLabel = new LhrcLabel(localeManager.getString("dialogs.com_port.labels.com_port"));

		comPortComboBox = new LhrcComboBox(70, 22);

		warningIconLabel = new JLabel("");
		warningIconLabel.setIcon(Constantes.ImageRessources.warningIcon); // Image warning

		warningLabel = new LhrcLabel(localeManager.getString("dialogs.com_port.labels.switches_1_and_2_must_be_set_to_on"));

		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// Horizontally, both rows start at the container gap and share a left edge. Each row is an
		// item, a 5-pixel gap, then its partner.
		gl_contentPanel.setHorizontalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addContainerGap()
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_contentPanel.createSequentialGroup().addComponent(comPortLabel).addGap(5)
								.addComponent(comPortComboBox))
						.addGroup(gl_contentPanel.createSequentialGroup().addComponent(warningIconLabel).addGap(5)
								.addComponent(warningLabel)))));
		// Vertically, the port label and box align on their text baseline. A look-and-feel gap for
		// unrelated items follows, and the warning icon and text below it share a bottom edge.
		gl_contentPanel.setVerticalGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				gl_contentPanel.createSequentialGroup().addGap(4)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(comPortLabel)
								.addComponent(comPortComboBox))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(warningIconLabel)
								.addComponent(warningLabel))));
		contentPanel.setLayout(gl_contentPanel);

		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		LhrcButton okButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.ok"));
		buttonPane.add(okButton);
		// Enter activates OK, so confirming from the keyboard also stores the selection.
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (comPortComboBox.getSelectedItem() != null) { // no port: nothing to choose
					String serialPortName = comPortComboBox.getSelectedItem().toString();

					// The transceiver's shared instance keeps the chosen name, so the choice
					// remains after this dialog is disposed.
					Transceiver.instance.setSerialPortName(serialPortName);
				}
				setVisible(false);
				dispose();
			}
		});
		LhrcButton cancelButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.cancel"));
		buttonPane.add(cancelButton);
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel only closes; the transceiver keeps whatever port name it had before.
				setVisible(false);
				dispose();
			}
		});
		pack();
	}
}
