/*
 * Shows a modal startup dialog that asks the user to choose how a configuration is loaded, using
 * three buttons, an instruction label, a logo and a warning icon. The constructor builds every
 * widget in init, then creates a StartupWizardController bound to this dialog, then attaches the
 * listeners. Each button click and the window close call one controller method, so the dialog
 * holds no loading logic itself.
 */
package alviRix.ui.dialog;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.MatteBorder;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;

public class StartupWizardDialog extends LhrcDialog {
	private LhrcPanel contentPanel;
	private LhrcButton buttonHarpBox;
	private LhrcButton buttonNew;
	private LhrcButton buttonFile;
	private LhrcPanel buttonsPanel;
	private LhrcLabel logoLabel;
	private LhrcLabel lblChooseConfigurationLoading;
	private LhrcLabel warningImgLabel;
	private StartupWizardController controller;
	
	
	/**
	 * The windowEvent listener
	 */
	private WindowAdapter windowAdapter = new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
			controller.closeDialog();
		}
	};
	

	/**
	 * The mouseListener
	 */
	private MouseAdapter mouseClickAdapter = new MouseAdapter() {
		// Picks the action by comparing the event source by identity with the three button fields,
		// so a click on any other component does nothing. mouseClicked needs a press and a release
		// at the same spot, so activating a button from the keyboard does not reach this method.
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == buttonHarpBox){
				controller.loadConfigFromHarpBox();
			}
			else if (e.getSource() == buttonFile) {
				controller.loadConfigFromFile();				
			}
			else if (e.getSource() == buttonNew) {
				controller.closeDialog();
			}
		}
	};
	
	
	/**
	 * Standalone launcher. It installs the look-and-feel by class name and loads English strings
	 * before construction, because init reads its localized text through localeManager. Any
	 * failure, such as a missing look-and-feel class, is printed and the method returns.
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel("com.jtattoo.plaf.aero.AeroLookAndFeel");
			LocaleManager.instance.init(LocaleManager.LOCALE_EN);
			StartupWizardDialog dlg = new StartupWizardDialog();
			dlg.setVisible(true);
			dlg = null;        
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog
	 */
	public StartupWizardDialog() {
		super(MainFrame.instance);
		init();
		// The controller must exist before attachEvents, because both listeners dereference it on
		// every event. Creating it after init means the dialog it receives already has all its
		// components.
		this.controller = new StartupWizardController(this);
		attachEvents();
	}

	private void attachEvents() {
		buttonHarpBox.addMouseListener(mouseClickAdapter);
		buttonNew.addMouseListener(mouseClickAdapter);
		buttonFile.addMouseListener(mouseClickAdapter);
		addWindowListener(windowAdapter);		
	}
	
	private void init() {
		setTitle(localeManager.getString("dialogs.startup_wizard.title"));
		setResizable(false);
		this.setLhrcDimension(285, 270);
		this.setBackground(Color.WHITE);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Application modality blocks input to the application's other windows, and
		// setVisible(true) does not return until the dialog is hidden.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		
		contentPanel = new LhrcPanel(295,240);
		contentPanel.setBackground(Color.WHITE);
		
		logoLabel = new LhrcLabel(null);
		logoLabel.setIcon(Constantes.ImageRessources.logoHarpe100x37Transp);
		
		// Paints a 24 px band across the top. The colour runs from the first colour at y=0 to the
		// second at 30% of 24 px (7.2 px), and the second colour fills the rest of the band.
		// super.paintComponent runs first so the band is drawn over the normal background.
		buttonsPanel = new LhrcPanel(292, 140) {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);

				float[] fractions = new float[2];
				fractions[0] = 0.0f;
				fractions[1] = 0.3f;

				Color[] colors = new Color[2];
				colors[0] = new Color(173,185,195);
				colors[1] = new Color(236,236,236);

				int w = getWidth();

				int h = 24;

				LinearGradientPaint gp = new LinearGradientPaint(w / 2, 0.0f,
						w / 2, h, fractions, colors);
				
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				
				g2d.setPaint(gp);
				g2d.fillRect(0, 0, w, h);
			}
		};
		// A one-pixel top line separates the logo area from the buttons area.
		buttonsPanel.setBorder(new MatteBorder(1, 0, 0, 0, new Color(0, 0, 0)));
		
		final GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup()
				.addComponent(logoLabel)
				.addComponent(buttonsPanel)
		);
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addComponent(logoLabel)
						.addComponent(buttonsPanel)));
		
		buttonHarpBox = new LhrcButton(110, 23, localeManager.getString("dialogs.startup_wizard.buttons.laser_harp_box"));
		buttonNew = new LhrcButton(110, 23, localeManager.getString("dialogs.startup_wizard.buttons.new"));
		buttonFile = new LhrcButton(110, 23, localeManager.getString("dialogs.startup_wizard.buttons.existing_file"));
		lblChooseConfigurationLoading = new LhrcLabel(localeManager.getString("dialogs.startup_wizard.labels.choose_configuration"));
		
		warningImgLabel = new LhrcLabel(null);
		warningImgLabel.setIcon(Constantes.ImageRessources.warningIcon);
		warningImgLabel.setToolTipText(localeManager.getString("dialogs.startup_wizard.tooltips.no_com_port_selected"));
	    
		// Horizontally, the label starts 50 px in and the button column starts 30 px further in.
		// The warning icon sits 5 px to the right of the widest button.
		final GroupLayout gl_panel = new GroupLayout(buttonsPanel);
		gl_panel.setHorizontalGroup(
			gl_panel.createSequentialGroup()
				.addGap(50)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
					.addComponent(lblChooseConfigurationLoading)
					.addGroup(gl_panel.createSequentialGroup()
						.addGap(30)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(buttonHarpBox)
								.addComponent(buttonNew)
								.addComponent(buttonFile))
					    .addGap(5)
					    .addComponent(warningImgLabel)
					)
				)
		);
		// Vertically the order is 11 px, the label, 11 px, then the three buttons with 11 px
		// between them. The warning icon lines up with the first button, shifted 3 px down.
		gl_panel.setVerticalGroup(
			gl_panel.createSequentialGroup()
				.addGap(11)
				.addComponent(lblChooseConfigurationLoading)
				.addGap(11)
				.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
					.addGroup(gl_panel.createSequentialGroup()
						.addGap(3)
						.addComponent(warningImgLabel))
						.addGroup(gl_panel.createSequentialGroup()
							.addComponent(buttonHarpBox)
							.addGap(11)
							.addComponent(buttonNew)
							.addGap(11)
							.addComponent(buttonFile)
						)
				)
		);
		// GroupLayout adds the components to its container itself, and every component appears in
		// both axis groups, as GroupLayout requires.
		buttonsPanel.setLayout(gl_panel);
		contentPanel.setLayout(gl_contentPanel);
		
				
		
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
					.addComponent(contentPanel)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(contentPanel)
		);
		getContentPane().setLayout(groupLayout);
		
		// pack sets the window size from the layouts' preferred sizes, once all components are in
		// place.
		pack();
	}
	
	/**
	 * Only these two components are exposed to other code.
	 */
	public LhrcButton getButtonHarpBox() {
		return buttonHarpBox;
	}
	public LhrcLabel getWarningImgLabel() {
		return warningImgLabel;
	}
	
}
