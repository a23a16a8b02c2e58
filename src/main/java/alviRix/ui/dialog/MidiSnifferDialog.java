/*
 * Builds the MIDI sniffer window: a read-only three-column table (message, channel, event) in a
 * scroll pane, and a bottom bar with a red warning about the MIDI input device plus Clear and
 * Close buttons. The dialog only lays out components and forwards events. A MidiSnifferController,
 * created with this dialog, handles clearing and disposal, and the getters at the end give it the
 * table model and the warning labels. The constructor order matters: components first, then the
 * controller, then the listeners.
 */
package alviRix.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableModel;

import alviRix.Constantes;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.LhrcTable;

/**
 * Tools &gt; MIDI sniffer: lists the MIDI messages that arrive from the MIDI input device.
 */
@SuppressWarnings("serial")
public class MidiSnifferDialog extends LhrcDialog {

	private JPanel contentPanel;
	private LhrcTable messagesTable;
	private DefaultTableModel messagesTableModel;
	private LhrcScrollPane messagesScrollPane;
	private LhrcButton clearButton, closeButton;
	private LhrcLabel midiWarningInfoLabel, midiWarningImgLabel;
	private MidiSnifferController controler;

	/**
	 * Held in fields so that removeEvents can detach the very same listener instances that
	 * attachEvents added.
	 */
	private WindowAdapter windowAdapter = new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			// The default close operation is DO_NOTHING_ON_CLOSE, so the window's close box does
			// nothing by itself and closing relies on this call.
			controler.dispose();
		}
	};
	/**
	 * One listener serves both buttons and tells them apart by the event source.
	 */
	private ActionListener onClickActionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == closeButton) {
				controler.dispose();
			} else if (e.getSource() == clearButton) {
				controler.clear();
			}
		}
	};

	public MidiSnifferDialog() {
		super(MainFrame.instance);
		init();
		// The controller is created only after init, so the components it may reach through the
		// getters already exist. Listeners are attached last, so no event can reach a still-null
		// controller.
		controler = new MidiSnifferController(this);
		controler.init();
		attachEvents();
	}

	/**
	 * Initializing this dialog
	 */
	private void init() {
		setTitle(localeManager.getString("dialogs.midi_sniffer.title"));
		setResizable(false);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setLhrcDimension(500, 400);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());

		contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		// The model starts with zero rows and overrides isCellEditable, so every cell is
		// read-only.
		messagesTableModel = new DefaultTableModel(new Object[] {
				localeManager.getString("dialogs.midi_sniffer.col_headers.message"),
				localeManager.getString("dialogs.midi_sniffer.col_headers.channel"),
				localeManager.getString("dialogs.midi_sniffer.col_headers.event") }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		messagesTable = new LhrcTable(480, 320, messagesTableModel);
		// The three preferred widths, 130 + 60 + 290, add up to the 480-pixel table width.
		messagesTable.getColumnModel().getColumn(0).setPreferredWidth(130);
		messagesTable.getColumnModel().getColumn(1).setPreferredWidth(60);
		messagesTable.getColumnModel().getColumn(2).setPreferredWidth(290);
		messagesScrollPane = new LhrcScrollPane(new Dimension(480, 320));
		messagesScrollPane.setViewportView(messagesTable);
		// An always-visible vertical scroll bar keeps the viewport width the same whether or not
		// the rows overflow.
		messagesScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		contentPanel.add(messagesScrollPane, BorderLayout.CENTER);

		/* button pane creation */
		JPanel buttonPane = new JPanel();
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		/* Input warning */
		midiWarningImgLabel = new LhrcLabel(null);
		// The warning icon and red text are added before the buttons, so they sit to their left in
		// the right-aligned bar. Both labels start out visible.
		midiWarningImgLabel.setIcon(Constantes.ImageRessources.warningIcon);
		buttonPane.add(midiWarningImgLabel);
		midiWarningInfoLabel = new LhrcLabel(localeManager.getString("dialogs.midi_sniffer.labels.midi_input_device_not_set"));
		midiWarningInfoLabel.setForeground(Color.RED);
		buttonPane.add(midiWarningInfoLabel);

		clearButton = new LhrcButton(70, 23, localeManager.getString("dialogs.midi_sniffer.buttons.clear"));
		buttonPane.add(clearButton);
		closeButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.close"));
		buttonPane.add(closeButton);
		pack();
	}

	/**
	 * Attaches all possible listeners to the components
	 */
	public void attachEvents() {
		addWindowListener(windowAdapter);
		clearButton.addActionListener(onClickActionListener);
		closeButton.addActionListener(onClickActionListener);
	}

	/**
	 * Removes all possible listeners to the components
	 */
	public void removeEvents() {
		// Removes exactly the listener objects that attachEvents added.
		removeWindowListener(windowAdapter);
		clearButton.removeActionListener(onClickActionListener);
		closeButton.removeActionListener(onClickActionListener);
	}

	public MidiSnifferController getControler() {
		return controler;
	}

	public LhrcTable getMessagesTable() {
		return messagesTable;
	}

	public DefaultTableModel getMessagesTableModel() {
		return messagesTableModel;
	}

	public LhrcLabel getMidiWarningInfoLabel() {
		return midiWarningInfoLabel;
	}

	public LhrcLabel getMidiWarningImgLabel() {
		return midiWarningImgLabel;
	}
}
