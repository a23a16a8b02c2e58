/*
 * Shared layout for one laser beam's on/off colour column. Subclasses call init from their
 * constructors, which builds a vertical BoxLayout stack of beam number label, spacer, off-colour
 * pane, spacer and on-colour pane. The subclass then appends its own parts, including the
 * activation checkbox that init creates but does not add. Each subclass also supplies the
 * controller that recolours the two panes.
 */
package alviRix.ui.laser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import alviRix.Constantes;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTextPane;

public abstract class LaserBeamColorOnOffPanelBase extends LhrcPanel {

	
	protected	LhrcLabel			laserBeamNumberLabel;

	protected	LhrcTextPane		colorOnTextPane;
	protected	LhrcTextPane		colorOffTextPane;

	protected	Component rigidArea1;
	protected	Component rigidArea2;
	/**
	 * Not set by init; a subclass must create it before adding or using it.
	 */
	protected	Component rigidArea3;
	
	protected LhrcCheckBox		activatedBeamCheckBox;
	

	public LaserBeamColorOnOffPanelBase(int _x,int _y) {
		super(_x,_y);
	}
	
	protected void init(Integer _laserBeamNumber){
		this.setBorder(new LineBorder(Constantes.LIGHT_GRAY));		

		// _laserBeamNumber must not be null, because toString is called on it directly.
		this.laserBeamNumberLabel = new LhrcLabel(_laserBeamNumber.toString());
		this.laserBeamNumberLabel.setFontBold();
		this.laserBeamNumberLabel.setFontSize(10);
		this.laserBeamNumberLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		this.laserBeamNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.laserBeamNumberLabel.setVerticalAlignment(SwingConstants.TOP);
		this.laserBeamNumberLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.laserBeamNumberLabel.setForeground(Constantes.BLACK);

		// Both panes start green; the controller later replaces each background with the chosen
		// colour.
		this.colorOnTextPane  = BuildGreenColorTextPane();
		this.colorOffTextPane = BuildGreenColorTextPane();
		
		this.rigidArea1 = BuildRigidArea(5,5);
		this.rigidArea2 = BuildRigidArea(5,5);
		
		// Created selected but not added here; each subclass places it and decides whether it is
		// enabled.
		activatedBeamCheckBox =	new LhrcCheckBox(20,18);
		activatedBeamCheckBox.setSelected(true);
		activatedBeamCheckBox.setAlignmentX(Component.CENTER_ALIGNMENT);
		activatedBeamCheckBox.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));


		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		this.add(this.laserBeamNumberLabel);
		this.add(this.rigidArea1);
		this.add(this.colorOffTextPane);
		this.add(this.rigidArea2);
		this.add(this.colorOnTextPane);
	}

	/**
	 * Size, preferred, minimum and maximum are all pinned to one value, so BoxLayout cannot
	 * stretch or shrink the spacer. The first argument is used as Dimension's width and the second
	 * as its height.
	 */
	protected Component BuildRigidArea(int _height, int _width) {
		Dimension dimension = new Dimension(_height, _width);
		Component rigidArea = Box.createRigidArea(dimension);
		rigidArea.setSize(dimension);
		rigidArea.setPreferredSize(dimension);
		rigidArea.setMinimumSize(dimension);
		rigidArea.setMaximumSize(dimension);
		return rigidArea;
	}
	
	protected LhrcTextPane BuildGreenColorTextPane() {
		LhrcTextPane	colorTextPane = new LhrcTextPane(5,20);
		colorTextPane.setMargin(new Insets(0, 0, 0, 0)); 
		// Disabled and not editable, so the pane only shows a colour and accepts no typing.
		colorTextPane.setEnabled(false);
		colorTextPane.setEditable(false);
		colorTextPane.setBackground(Constantes.GREEN);
		colorTextPane.setAlignmentX(Component.CENTER_ALIGNMENT);
		return colorTextPane;
	}

	public LhrcLabel getLaserBeamNumberLabel() {
		return laserBeamNumberLabel;
	}

	public	abstract LaserBeamColorOnOffControllerBase getControler();

	public LhrcCheckBox getActivatedBeamCheckBox() {
		return activatedBeamCheckBox;
	}

	public LhrcTextPane getColorOnTextPane() {
		return colorOnTextPane;
	}

	public LhrcTextPane getColorOffTextPane() {
		return colorOffTextPane;
	}

}
