/*
 * Modal dialog for choosing a colour preset for a patch. The list's elements are the preset detail
 * panels themselves, so the selected element is the panel shown in the middle, next to a virtual
 * laser harp and above a beam preview. The constructor builds the layout, creates the controller
 * with this dialog and the patch, then attaches listeners. List selections and the apply, revert
 * and cancel buttons are all forwarded to that controller. main opens the dialog on its own with a
 * new enabled patch, the English locale and a set look and feel.
 */
package alviRix.ui.dialog.colorPresets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.ColorPresetModel;
import alviRix.model.Patch;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcDialog;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcScrollPane;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;
import alviRix.ui.laser.LaserBeamsPreviewPanel;

public class ColorPresetsDialog extends LhrcDialog implements ListSelectionListener {

    private JPanel contentPanel;
    
    private LhrcButton applyButton;
    private LhrcButton revertButton;
    private LhrcButton cancelButton;
    
    private LhrcLabel presetLabel;
    private LhrcScrollPane colorPresetScrollPane;
    private JList<ColorPresetDetailPanelBase> colorPresetList;
    private ColorPresetDetailPanelBase colorPresetDetailPanelBase;
    private LaserBeamsPreviewPanel laserBeamsPreviewPanel;
    
    private ColorPresetsController controler;
    
    private LhrcVirtualLaserHarp virtualLaserHarp;
    
	/**
	 * Shared by the three buttons, it picks the controller call by comparing the event source:
	 * apply leads to applyColors, revert to revertColors, and cancel to the controller's dispose.
	 */
	private ActionListener onClickActionListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {

			// If apply button is clicked
			if (e.getSource() == applyButton) getControler().applyColors();
			
			// If revert button is clicked
			if (e.getSource() == revertButton) getControler().revertColors();

			// If cancel button is clicked
			else if (e.getSource() == cancelButton) getControler().dispose();
		}
	};
    
    public static void main(String[] args) {
		try {
		    // Look and feel and locale are set before the dialog is built, since init reads every
		    // caption through the locale manager.
		    UIManager.setLookAndFeel("com.jtattoo.plaf.aero.AeroLookAndFeel");
		    LocaleManager.instance.init(LocaleManager.LOCALE_EN);
		    Patch patch = new Patch();
		    patch.setEnabled(true);
		    ColorPresetsDialog dlg = new ColorPresetsDialog(patch);
		    dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		    dlg.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		    dlg.pack();
		    dlg.setVisible(true);
		    dlg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

    /**
     * Create the dialog.
     */
    public ColorPresetsDialog(Patch patch) {
    	super(MainFrame.instance);
		// init runs before the controller exists, so the controller receives a dialog whose
		// components are already built.
		init(patch);
		
		controler = new ColorPresetsController(this, patch);
		
		// Attached after the controller exists, because every handler goes through getControler.
		attachEvents();
    }
    
    private void init(Patch patch) {
    	   
    	setTitle(localeManager.getString("dialogs.color_presets.title"));
    	setResizable(false);
    	setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
    	setLhrcDimension(587, 321);
    	
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);
		
// Init components
		presetLabel = new LhrcLabel(localeManager.getString("dialogs.color_presets.labels.presets"));
		
		colorPresetList = new JList<>();
		colorPresetList.setModel(new ColorPresetModel());
		colorPresetList.setFont(Constantes.FontRessources.FONT);
		colorPresetList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Selected before the selection listener is attached, so this first choice fires no
		// controller update; the first panel is read directly a few lines below instead.
		colorPresetList.setSelectedIndex(0);

		colorPresetScrollPane = new LhrcScrollPane(new Dimension(60, 115));
		colorPresetScrollPane.setViewportView(colorPresetList);
		
		// Relies on the model holding at least one preset; with an empty model nothing is selected
		// and this is null.
		colorPresetDetailPanelBase = colorPresetList.getSelectedValue();
		
		laserBeamsPreviewPanel = new LaserBeamsPreviewPanel(patch.getType());
		
		virtualLaserHarp = new LhrcVirtualLaserHarp(patch, 129, 129);
		virtualLaserHarp.displayHeight(false);
		
// Set layout and structure
    		
		GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
		// The top row holds the label-and-list column, a 5-pixel gap, the detail panel, another
		// 5-pixel gap and the harp, and the beam preview shares the outer parallel group below it.
		gl_contentPanel.setHorizontalGroup(
			gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPanel.createSequentialGroup()
						.addGap(2)
						.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(presetLabel)
							.addComponent(colorPresetScrollPane)
						)
						.addGap(5)
						.addComponent(colorPresetDetailPanelBase)
						.addGap(5)
						.addComponent(virtualLaserHarp)
				)
				.addComponent(laserBeamsPreviewPanel)
		);
		// The detail panel, the label-over-list column and the harp align at their top edges,
		// followed by a 2-pixel gap and the preview.
		gl_contentPanel.setVerticalGroup(
			gl_contentPanel.createSequentialGroup()
				.addGroup(gl_contentPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(colorPresetDetailPanelBase)
						.addGroup(gl_contentPanel.createSequentialGroup()
							.addComponent(presetLabel)
							.addComponent(colorPresetScrollPane)
						)
						.addComponent(virtualLaserHarp)
				)
				.addGap(2)
				.addComponent(laserBeamsPreviewPanel)
		);
		contentPanel.setLayout(gl_contentPanel);		

// Bottom button panel

		JPanel buttonPane = new JPanel();
		// A 1-pixel black line along the top edge only separates the buttons from the content.
		buttonPane.setBorder(new MatteBorder(1, 0, 0, 0, Color.BLACK));
		buttonPane.setBackground(Color.WHITE);
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		applyButton = new LhrcButton(70, 23, localeManager.getString("dialogs.common.buttons.apply"));
		buttonPane.add(applyButton);
		
		revertButton = new LhrcButton(70, 23,
				localeManager.getString("dialogs.common.buttons.revert"));
		buttonPane.add(revertButton);		
		
		cancelButton = new LhrcButton(70, 23,
				localeManager.getString("dialogs.common.buttons.cancel"));
		buttonPane.add(cancelButton);
		
		// Packed last so the dialog size fits both the content pane and the button pane as built.
		pack();
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
    	   // Skips the interim events sent while a selection is still changing, so the controller
    	   // refreshes the detail panel once per settled choice.
    	   if (!e.getValueIsAdjusting()) {
    		   getControler().updateColorPresetDetailPanel();
    	   }
    }

	/**
	 * Each call adds one more registration, so calling this twice without releaseEvents would run
	 * each handler twice.
	 */
	public void attachEvents() {
		applyButton.addActionListener(onClickActionListener);
		revertButton.addActionListener(onClickActionListener);
		cancelButton.addActionListener(onClickActionListener);
	    colorPresetList.addListSelectionListener(this);
	}

	/**
	 * Removes the same four registrations that attachEvents adds; in Swing, removing a listener
	 * that is not registered has no effect.
	 */
	public void releaseEvents() {
		applyButton.removeActionListener(onClickActionListener);
		revertButton.removeActionListener(onClickActionListener);
		cancelButton.removeActionListener(onClickActionListener);
	    colorPresetList.removeListSelectionListener(this);
	}
	
	public ColorPresetsController getControler() {
		return controler;
	}
	
	public LhrcVirtualLaserHarp getVirtualLaserHarp() {
		return virtualLaserHarp;
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	public ColorPresetDetailPanelBase getColorPresetDetailPanelBase() {
		return colorPresetDetailPanelBase;
	}
	
	public void setColorPresetDetailPanelBase(ColorPresetDetailPanelBase panelBase) {
		// Only replaces the field; the component placed in the content layout is not swapped by
		// this method.
		this.colorPresetDetailPanelBase = panelBase;
	}

	public JList<ColorPresetDetailPanelBase> getColorPresetList() {
		return colorPresetList;
	}

	public LaserBeamsPreviewPanel getLaserBeamsPreviewPanel() {
		return laserBeamsPreviewPanel;
	}
	
}
