/*
 * Abstract base for colour preset detail panels. It fixes the panel size and titled border, holds
 * shared hand-colour and lock icons, and offers two builders that lay out a pair of colour-chooser
 * rows with a lock control beside them. The constructor sets name to an empty string and controler
 * to null, and nothing here assigns them again.
 */
package alviRix.ui.dialog.colorPresets;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.ImageIcon;

import alviRix.Constantes;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.laser.ColorChooserPanel;

public abstract class ColorPresetDetailPanelBase extends LhrcPanel {

	protected String name;
	
	protected ColorPresetDetailControllerBase controler;
	
	/**
	 * These fields are protected so subclasses can use the shared hand-colour and lock icons.
	 */
	protected ImageIcon handColorOnIcon = Constantes.ImageRessources.handColorOn;
	protected ImageIcon handColorOffIcon = Constantes.ImageRessources.handColorOff;
	protected ImageIcon lockClose = Constantes.ImageRessources.lockClose;
	protected ImageIcon lockOpen = Constantes.ImageRessources.lockOpen;
	
	
	public ColorPresetDetailPanelBase() {
		super(366, 132);
		setBorder(new LhrcTitleBorder(localeManager.getString("dialogs.color_presets.panels.configuration.name")));
		this.name = "";
		this.controler = null;
	}
	
	/**
	 * Returns null until a subclass assigns controler.
	 */
	public ColorPresetDetailControllerBase getControler() {
		return controler;
	}
	
	/**
	 * Places two left-aligned rows, each made of label, 5 px, icon, 5 px, chooser, with the lock
	 * label and checkbox to their right. GroupLayout needs every component on both axes, so the
	 * same components must also go to buildColorChooserVerticalGroup, and the caller must install
	 * both results.
	 */
	protected SequentialGroup buildColorChooserHorizontalGroup(GroupLayout groupLayout, LhrcLabel lbl1, LhrcLabel lbl2,
			LhrcLabel handColorOnIconLabel, ColorChooserPanel colorOnChooserPanel, LhrcLabel handColorOffIconLabel,
			ColorChooserPanel colorOffChooserPanel, LhrcLabel lockLabel, LhrcCheckBox lockColorCheckBox) {
		return groupLayout.createSequentialGroup()
				.addGroup(groupLayout.createParallelGroup()
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(lbl1).addGap(5)
							.addComponent(handColorOnIconLabel).addGap(5)
							.addComponent(colorOnChooserPanel))
						.addGroup(groupLayout.createSequentialGroup()
							.addComponent(lbl2).addGap(5)
							.addComponent(handColorOffIconLabel).addGap(5)
							.addComponent(colorOffChooserPanel))
				)
				.addComponent(lockLabel)
				.addComponent(lockColorCheckBox);
	}

	/**
	 * Stacks the two rows 9 px apart, keeps the components of each row top-aligned, and centres
	 * the lock checkbox and label vertically against the pair.
	 */
	protected ParallelGroup buildColorChooserVerticalGroup(GroupLayout groupLayout, LhrcLabel lbl1, LhrcLabel lbl2,
			LhrcLabel handColorOnIconLabel, ColorChooserPanel colorOnChooserPanel, LhrcLabel handColorOffIconLabel,
			ColorChooserPanel colorOffChooserPanel, LhrcLabel lockLabel, LhrcCheckBox lockColorCheckBox) {
		return groupLayout.createParallelGroup(Alignment.CENTER)
				.addGroup(groupLayout.createSequentialGroup()
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(lbl1)
								.addComponent(handColorOffIconLabel)
								.addComponent(colorOffChooserPanel))
								.addGap(9)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(lbl2)
								.addComponent(colorOnChooserPanel)
								.addComponent(handColorOnIconLabel))
				)
				.addGroup(groupLayout.createParallelGroup(Alignment.CENTER)
						.addComponent(lockColorCheckBox)
						.addComponent(lockLabel));
	}

	/**
	 * The text form is the preset name, so it stays an empty string until a subclass sets one.
	 */
	public String toString(){
		return this.name;
	}
	
	
}
