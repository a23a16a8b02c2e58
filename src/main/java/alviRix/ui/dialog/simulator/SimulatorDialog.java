/*
 * Shows the laser harp box as a fixed-size dialog of image labels, placed by absolute position
 * over a painted background, with a virtual harp on the right, and turns mouse input into calls on
 * a SimulatorController. Screen buttons, knob drags, wheel turns and window closing reach the
 * controller. The foot switches and the pedal only swap their own icons while they are pressed.
 * The controller calls back through updateScreenButtons, setTriggerLedState and the getters.
 * Construction order matters: init builds every label, then the controller is created and given to
 * the virtual harp, and only then are listeners attached, because they call the controller.
 */
package alviRix.ui.dialog.simulator;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import alviRix.Constantes;
import alviRix.Constantes.Enums.SimuCommandColorType;
import alviRix.Constantes.ImageRessources;
import alviRix.model.General;
import alviRix.model.LaserHarpConfiguration;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.simulator.LhrcSimuMenuItem;
import alviRix.ui.components.simulator.LhrcSimuTextAreaScreen;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;
import alviRix.ui.dialog.simulator.SimuScreenBuilder.Tools;

/**
 * Le boîtier de la harpe laser dessiné à l'écran : écran, 3 boutons, bouton rotatif, LEDs, pédalier, et la harpe virtuelle
 */
public class SimulatorDialog extends LhrcDialog {

	/**
	 * Lit icons indexed by color.getValue() in updateScreenButtons, while mousePressed maps button
	 * i to SimuCommandColorType.values()[i], so both agree only while getValue() equals the enum's
	 * position.
	 */
	private static final ImageIcon[] SCREEN_BUTTON_ON_ICONS = { ImageRessources.simuScreenButtonOnBlue, ImageRessources.simuScreenButtonOnWhite, ImageRessources.simuScreenButtonOnRed };
	/**
	 * Same blue, white, red, green order as the remoteSwitches array in init, so switch i lights
	 * LED i in its own color.
	 */
	private static final ImageIcon[] REMOTE_SWITCH_ON_ICONS = { ImageRessources.simuPedaleLedBlueOn, ImageRessources.simuPedaleLedWhiteOn, ImageRessources.simuPedaleLedRedOn, ImageRessources.simuPedaleLedGreenOn };

	private JPanel contentPanel;
	private LhrcSimuTextAreaScreen screen;
	private JLabel[] screenButtons = new JLabel[3];
	private JLabel knobLabel;
	private JLabel triggerLedLabel;
	private JLabel midiOutLedLabel;
	private JLabel[] remoteSwitchLedLabels = new JLabel[4];
	private JLabel[] remoteSwitchLabels = new JLabel[4];
	private JLabel pedalLabel;
	private LhrcVirtualLaserHarp virtualLaserHarp;

	private SimulatorController controler;

	/**
	 * Position in KnobImgList of the icon shown; starts at 0 to match the knob's first icon in
	 * init.
	 */
	private int knobIndex;
	/**
	 * Last y seen on a press or drag, in the coordinates of the label that got the event; only the
	 * knob has a motion listener, so only knob drags read it.
	 */
	private int knobDragY;

	/**
	 * The dialog does nothing on close (init sets DO_NOTHING_ON_CLOSE), so the close box only
	 * reaches the controller's dispose.
	 */
	private WindowAdapter windowAdapter = new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			controler.dispose();
		}
	};

	/**
	 * One adapter serves every label and finds the pressed one by comparing e.getSource() with
	 * each array and field.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			for (int i = 0; i < screenButtons.length; i++)
				if (e.getSource() == screenButtons[i])
					controler.pressScreenButton(SimuCommandColorType.values()[i]);
			for (int i = 0; i < remoteSwitchLabels.length; i++)
				if (e.getSource() == remoteSwitchLabels[i])
					remoteSwitchLedLabels[i].setIcon(REMOTE_SWITCH_ON_ICONS[i]);
			if (e.getSource() == pedalLabel)
				pedalLabel.setIcon(ImageRessources.simuPedaleOn);
			knobDragY = e.getY();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			for (int i = 0; i < remoteSwitchLabels.length; i++)
				if (e.getSource() == remoteSwitchLabels[i])
					remoteSwitchLedLabels[i].setIcon(ImageRessources.simuPedaleLedOff);
			if (e.getSource() == pedalLabel)
				pedalLabel.setIcon(ImageRessources.simuPedaleOff);
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			// Each motion event that changes y turns the knob one step, whatever the distance:
			// dragging from y 50 to 47 gives +1, upward being clockwise.
			if (e.getY() != knobDragY)
				turnKnob(e.getY() < knobDragY ? 1 : -1);
			knobDragY = e.getY();
		}

		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			// Negated so wheel rotation away from the user (negative) turns the knob up; a
			// rotation of -2 turns it by +2.
			turnKnob(-e.getWheelRotation());
		}
	};

	public SimulatorDialog(LaserHarpConfiguration laserHarpConfiguration) {
		super(MainFrame.instance);
		init(laserHarpConfiguration.getGeneral());
		controler = new SimulatorController(this, laserHarpConfiguration);
		virtualLaserHarp.setSimulatorController(controler);
		attachEvents();
	}

	private void init(General general) {
		setTitle(localeManager.getString("mainframe.menubar.tools.laser_harp_simulator"));
		setResizable(false);
		// Blocks input to the other windows of the application while the simulator is open.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// le fond du boîtier
		contentPanel = new JPanel(null) {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawImage(ImageRessources.simuBackground.getImage(), 0, 0, getWidth(), getHeight(), this);
			}
		};
		// With no layout manager, pack() takes its size from this preferred size alone.
		contentPanel.setPreferredSize(new Dimension(760, 420));
		setContentPane(contentPanel);

		screen = new LhrcSimuTextAreaScreen();
		screen.setBounds(40, 40, 260, 90);
		contentPanel.add(screen);

		// Buttons sit at x 35, 115 and 195 under the screen.
		for (int i = 0; i < screenButtons.length; i++)
			screenButtons[i] = addImageLabel(ImageRessources.simuScreenButtonOff, 35 + i * 80, 140, 50, 22);

		knobLabel = addImageLabel(Constantes.ImageRessources.KnobImgList.get(0), 330, 40, 70, 70);
		triggerLedLabel = addImageLabel(ImageRessources.simuLedOff, 330, 130, 16, 16);
		midiOutLedLabel = addImageLabel(ImageRessources.simuLedOff, 360, 130, 16, 16);
		// Third LED is kept in no field, so it stays off.
		addImageLabel(ImageRessources.simuLedOff, 390, 130, 16, 16);

		// le pédalier : 4 interrupteurs avec leur LED et leur étiquette, et la pédale
		int[] remoteSwitches = { general.getRemoteSwitchBlue(), general.getRemoteSwitchWhite(), general.getRemoteSwitchRed(),
				general.getRemoteSwitchGreen() };
		for (int i = 0; i < remoteSwitchLabels.length; i++) {
			// Each LED (16 wide at 72 + i*90) is centred over its 80-wide label at 40 + i*90: for
			// i 0, 72 + 8 = 40 + 40.
			remoteSwitchLedLabels[i] = addImageLabel(ImageRessources.simuPedaleLedOff, 72 + i * 90, 250, 16, 16);
			remoteSwitchLabels[i] = addImageLabel(ImageRessources.simuPedaleEtiquette, 40 + i * 90, 275, 80, 24);
			// The label text comes from the general settings' remote switch value for that color.
			remoteSwitchLabels[i].setText(Tools.getRemoteSwitchText(remoteSwitches[i]));
			remoteSwitchLabels[i].setFont(Constantes.FontRessources.SIMULATOR_PEDAL_FONT);
			remoteSwitchLabels[i].setHorizontalTextPosition(SwingConstants.CENTER);
		}
		pedalLabel = addImageLabel(ImageRessources.simuPedaleOff, 400, 230, 50, 90);

		virtualLaserHarp = new LhrcVirtualLaserHarp(null, 270, 380);
		virtualLaserHarp.setBounds(470, 20, 270, 380);
		contentPanel.add(virtualLaserHarp);

		pack();
		// Null centres the dialog on the screen.
		setLocationRelativeTo(null);
	}

	// une image du boîtier, placée par ses bornes ; le cadre en montre la place quand l'image manque
	private JLabel addImageLabel(ImageIcon icon, int x, int y, int width, int height) {
		JLabel label = new JLabel(icon);
		label.setBounds(x, y, width, height);
		label.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		contentPanel.add(label);
		return label;
	}

	private void turnKnob(int delta) {
		int n = Constantes.ImageRessources.KnobImgList.size();
		// Wraps in both directions: the inner % can be negative, so n is added before the second
		// %. With 12 images, index 0 and delta -1 gives ((-1 % 12) + 12) % 12 = 11.
		knobIndex = ((knobIndex + delta) % n + n) % n;
		knobLabel.setIcon(Constantes.ImageRessources.KnobImgList.get(knobIndex));
		// The controller is told once per call, after the icon changes, whatever the size of
		// delta.
		controler.turnKnob();
	}

	/**
	 * Allume les boutons qui ont une commande dans la ligne de commande
	 */
	public void updateScreenButtons(LhrcSimuMenuItem commandLine) {
		for (SimuCommandColorType color : SimuCommandColorType.values()) {
			boolean on = commandLine.getCommand(color) != null;
			// A button is lit only when the command line holds a command for its color.
			screenButtons[color.getValue()].setIcon(on ? SCREEN_BUTTON_ON_ICONS[color.getValue()] : ImageRessources.simuScreenButtonOff);
		}
	}

	public void setTriggerLedState(boolean triggerOn, boolean midiOutOn) {
		triggerLedLabel.setIcon(triggerOn ? ImageRessources.simuTriggerLedOn : ImageRessources.simuLedOff);
		midiOutLedLabel.setIcon(midiOutOn ? ImageRessources.simuMidiOutLedOn : ImageRessources.simuLedOff);
	}

	/**
	 * The knob gets press, motion and wheel listeners; the other labels get only press and
	 * release.
	 */
	public void attachEvents() {
		addWindowListener(windowAdapter);
		for (JLabel label : screenButtons)
			label.addMouseListener(mouseAdapter);
		for (JLabel label : remoteSwitchLabels)
			label.addMouseListener(mouseAdapter);
		pedalLabel.addMouseListener(mouseAdapter);
		knobLabel.addMouseListener(mouseAdapter);
		knobLabel.addMouseMotionListener(mouseAdapter);
		knobLabel.addMouseWheelListener(mouseAdapter);
	}

	public SimulatorController getControler() {
		return controler;
	}

	public LhrcSimuTextAreaScreen getScreen() {
		return screen;
	}

	public LhrcVirtualLaserHarp getVirtualLaserHarp() {
		return virtualLaserHarp;
	}

	public JLabel getTriggerLedLabel() {
		return triggerLedLabel;
	}
}
