/*
 * Panel for the rainbow preset: the user picks two colours with a shared chooser group, chooses
 * which of seven colours take part, and sets order options and a repeat count. The constructor
 * builds the components, creates the rainbow controller around this panel, hands that controller
 * to the chooser group, and only then attaches listeners, so no event can reach a missing
 * controller. Clicks on the swap and repeat buttons go through a mouse adapter, and check-box
 * toggles go through actionPerformed. Both end in calls on the controller, which reads the panel
 * state back through the public getters.
 */
package alviRix.ui.dialog.colorPresets;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;

import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.laser.ColorChooserPanel;
import alviRix.ui.laser.ColorChooserPanelGroup;

public class ColorPresetRainbowDetailPanel extends ColorPresetDetailPanelBase implements ActionListener {
	
	/**
	 * Supplies both colour chooser panels and their palette labels; it is given the controller in
	 * the constructor, once the controller exists.
	 */
	private ColorChooserPanelGroup colorChooserPanelGroup;
	
	/**
	 * Its state is shown by the icon in lockLabel; in this panel, toggling it only swaps that
	 * icon.
	 */
	private LhrcCheckBox lockColorCheckBox;
	private LhrcLabel lockLabel;
	private LhrcButton swapButton;
	
	private LhrcCheckBox mirrorCheckBox;
	
	private LhrcCheckBox reverseOrderCheckBox;
	
	/**
	 * Seven colour toggles with no caption, all starting selected; toggling any of them asks the
	 * controller to recompute the selected colours.
	 */
	private LhrcCheckBox blueCheckBox;
	private LhrcCheckBox greenCheckBox;
	private LhrcCheckBox turquoiseCheckBox;
	private LhrcCheckBox redCheckBox;
	private LhrcCheckBox purpleCheckBox;
	private LhrcCheckBox yellowCheckBox;
	private LhrcCheckBox whiteCheckBox;
	
	/**
	 * Built with empty text; the shown value is expected to be set from outside through
	 * getRepeatNumberLabel.
	 */
	private LhrcLabel repeatNumberLabel;
	private LhrcButton addRepeatButton;
	private LhrcButton subRepeatButton;
	
	/**
	 * One adapter serves the three buttons and picks the action by comparing the event source; a
	 * click from any other component matches no branch and does nothing.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			
			// Swap On/Off colors
			if (e.getSource().equals(swapButton)) {
				getControler().swapOnOffColors();
				
			// Add repeat
			} else if (e.getSource().equals(addRepeatButton)) {
				getControler().addRepeat();
				
			// Sub repeat
			} else if (e.getSource().equals(subRepeatButton)) {
				getControler().subRepeat();
				
			}
		}
	};
	
	public ColorPresetRainbowDetailPanel() {
		// Read from the locale bundle before init, so the name is set before any component or
		// controller exists.
		name = localeManager.getString("dialogs.color_presets.list.presets.rainbow");
		init();
		// Created after init because the controller receives this panel and reaches its components
		// through the getters; a controller built first would find them null.
		controler = new ColorPresetRainbowDetailController(this);
		colorChooserPanelGroup.setLaserBeamsColorControler(controler);
		// Last, so listeners call getControler only once controler holds the rainbow controller.
		attachEvents();
	}
	
	private void init() {
		
// Init components
		
		lockColorCheckBox = new LhrcCheckBox("");
		// A top margin of 2 with none on the other sides moves the box down by 2 pixels.
		lockColorCheckBox.setMargin(new Insets(2,0,0,0));
		
		colorChooserPanelGroup = new ColorChooserPanelGroup();
		ColorChooserPanel colorOnChooserPanel = colorChooserPanelGroup.getPanelColorOn();
		ColorChooserPanel colorOffChooserPanel = colorChooserPanelGroup.getPanelColorOff();
		LhrcLabel handColorOnIconLabel = colorChooserPanelGroup.getLblPaletteColorOn();
		LhrcLabel handColorOffIconLabel = colorChooserPanelGroup.getLblPaletteColorOff();
		
		lockLabel = new LhrcLabel("");
		// Starts with the open icon, matching the lock box, which starts unselected.
		lockLabel.setIcon(lockOpen);

		LhrcLabel lbl1 = new LhrcLabel("1");
		LhrcLabel lbl2 = new LhrcLabel("2");
		
		swapButton = new LhrcButton(90, 23, "1 <-> 2");
		
		mirrorCheckBox = createSingleCheckBox(localeManager.getString("dialogs.color_presets.panels.configuration.rainbow.checkbox.mirror"));
		
		LhrcPanel panelGroup = new LhrcPanel(5,45);
		panelGroup.setBorder(BorderFactory.createLineBorder(new Color(160,160,160), 1));
		panelGroup.setBackground(new Color(122,138,153));
		
		reverseOrderCheckBox = createSingleCheckBox(localeManager.getString("dialogs.color_presets.panels.configuration.rainbow.checkbox.reverse"));
		
		blueCheckBox = createColorCheckBox();
		greenCheckBox = createColorCheckBox();
		turquoiseCheckBox = createColorCheckBox();
		redCheckBox = createColorCheckBox();
		purpleCheckBox = createColorCheckBox();
		yellowCheckBox = createColorCheckBox();
		whiteCheckBox = createColorCheckBox();
		
		
		// In the repeat block the number label sits right of its caption, and "-" sits left of "+"
		// because subRepeatButton is added first in both groups.
		LhrcLabel repeatLabel = new LhrcLabel(47, 8, localeManager.getString("dialogs.color_presets.labels.repeat"));
		repeatNumberLabel = new LhrcLabel(8, 8, "");
		addRepeatButton = new LhrcButton(38, 18, "+");
		subRepeatButton = new LhrcButton(38, 18, "-");
		
		LhrcPanel repeatPanel = new LhrcPanel(89, 40);
		repeatPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(160,160,160), 1),
				BorderFactory.createEmptyBorder(0, 0, 0, 0)));
		
		// Two rows inside repeatPanel: caption and number on top, then the minus and plus buttons
		// below; the vertical group stacks the rows while the horizontal group lets them share one
		// width.
		GroupLayout repeatGroupLayout = new GroupLayout(repeatPanel);
		repeatGroupLayout.setHorizontalGroup(
			repeatGroupLayout.createParallelGroup()
    			.addGroup(repeatGroupLayout.createSequentialGroup()
    				.addComponent(repeatLabel)
    				.addComponent(repeatNumberLabel))
    			.addGroup(repeatGroupLayout.createSequentialGroup()
    				.addComponent(subRepeatButton)
    				.addComponent(addRepeatButton))
    	);
		repeatGroupLayout.setVerticalGroup(
			repeatGroupLayout.createSequentialGroup()	
				.addGroup(repeatGroupLayout.createParallelGroup()
    				.addComponent(repeatLabel)
    				.addComponent(repeatNumberLabel))
    			.addGroup(repeatGroupLayout.createParallelGroup()
    				.addComponent(subRepeatButton)
    				.addComponent(addRepeatButton))
    	);
		
// Set layout and structure
    	
		GroupLayout groupLayout = new GroupLayout(this);
		// The left column holds the colour strip, a 2-pixel gap and the chooser group on one row,
		// with the seven colour boxes on the row below. Those boxes are indented 77 pixels and set
		// 1 pixel apart in the order purple, blue, turquoise, green, yellow, red, white. A 2-pixel
		// gap then leads to the right column of swap button, reverse box, mirror box and repeat
		// panel.
		groupLayout.setHorizontalGroup(
				groupLayout.createSequentialGroup()
					.addGroup(groupLayout.createParallelGroup()
						.addGroup(groupLayout.createSequentialGroup()
								.addComponent(panelGroup)
								.addGap(2)
								.addGroup(buildColorChooserHorizontalGroup(groupLayout, lbl1, lbl2, handColorOnIconLabel, colorOnChooserPanel, handColorOffIconLabel, colorOffChooserPanel, lockLabel, lockColorCheckBox))
						)
						.addGroup(groupLayout.createSequentialGroup()
							.addGap(77)
							.addComponent(purpleCheckBox)
							.addGap(1)
							.addComponent(blueCheckBox)
							.addGap(1)
							.addComponent(turquoiseCheckBox)
							.addGap(1)
							.addComponent(greenCheckBox)
							.addGap(1)
							.addComponent(yellowCheckBox)
							.addGap(1)
							.addComponent(redCheckBox)
							.addGap(1)
							.addComponent(whiteCheckBox)
						))
					.addGap(2)
					.addGroup(groupLayout.createParallelGroup()
							.addComponent(swapButton)
							.addComponent(reverseOrderCheckBox)
							.addComponent(mirrorCheckBox)
							.addComponent(repeatPanel)
						)
				);
		
		// The left column starts 30 pixels down with the chooser row, then 5 pixels to the colour
		// boxes, while the right column stacks its four items from the top with 2-pixel gaps.
		groupLayout.setVerticalGroup(
				groupLayout.createSequentialGroup()
					.addGroup(groupLayout.createParallelGroup()
						.addGroup(groupLayout.createSequentialGroup()
							.addGap(30)
								.addGroup(groupLayout.createParallelGroup()
										.addComponent(panelGroup)
										.addGroup(buildColorChooserVerticalGroup(groupLayout, lbl1, lbl2, handColorOnIconLabel, colorOnChooserPanel, handColorOffIconLabel, colorOffChooserPanel, lockLabel, lockColorCheckBox))
								)
								.addGap(5)
								.addGroup(groupLayout.createParallelGroup()
									.addComponent(purpleCheckBox)
									.addComponent(blueCheckBox)
									.addComponent(turquoiseCheckBox)
									.addComponent(greenCheckBox)
									.addComponent(yellowCheckBox)
									.addComponent(redCheckBox)
									.addComponent(whiteCheckBox)
								)
						)
						.addGroup(groupLayout.createSequentialGroup()
								.addComponent(swapButton)
								.addGap(2)
								.addComponent(reverseOrderCheckBox)
								.addGap(2)
								.addComponent(mirrorCheckBox)
								.addGap(2)
								.addComponent(repeatPanel)
							)
						)
				);
		// Set after both axes are defined; GroupLayout needs every component to appear in both the
		// horizontal and the vertical group, which holds here.
		setLayout(groupLayout);
		
	}
	
	/**
	 * Draws a grey 1-pixel line with a 5-pixel left inset so the caption clears the line;
	 * setBorderPainted(true) is needed because a Swing check box does not paint its border by
	 * default.
	 */
	private LhrcCheckBox createSingleCheckBox(String caption) {
		LhrcCheckBox chkBox = new LhrcCheckBox(89, 20, caption);
    	chkBox.setBorderPainted(true);
		chkBox.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(160,160,160), 1),
				BorderFactory.createEmptyBorder(0, 5, 0, 0)));
		return chkBox;
	}
	
	/**
	 * Colour boxes have no caption and start selected, so every colour takes part until the user
	 * clears one; setSelected fires no action event, and listeners are attached later anyway.
	 */
	private LhrcCheckBox createColorCheckBox() {
		LhrcCheckBox chkBox = new LhrcCheckBox(null);
		chkBox.setSelected(true);
		chkBox.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1));
		return chkBox;
	}
	
	/**
	 * Each component is registered once; calling this again would register duplicates and run each
	 * handler twice per event.
	 */
	private void attachEvents() {
		swapButton.addMouseListener(mouseAdapter);
		addRepeatButton.addMouseListener(mouseAdapter);
		subRepeatButton.addMouseListener(mouseAdapter);
		reverseOrderCheckBox.addActionListener(this);
		mirrorCheckBox.addActionListener(this);
		lockColorCheckBox.addActionListener(this);
		blueCheckBox.addActionListener(this);
		greenCheckBox.addActionListener(this);
		turquoiseCheckBox.addActionListener(this);
		redCheckBox.addActionListener(this);
		purpleCheckBox.addActionListener(this);
		yellowCheckBox.addActionListener(this);
		whiteCheckBox.addActionListener(this);
	}

	/**
	 * These getters let the controller read the check-box states and update the repeat label and
	 * buttons.
	 */
	public LhrcCheckBox getLockColorCheckBox() {
		return lockColorCheckBox;
	}

	public LhrcCheckBox getBlueCheckBox() {
		return blueCheckBox;
	}

	public LhrcCheckBox getGreenCheckBox() {
		return greenCheckBox;
	}

	public LhrcCheckBox getTurquoiseCheckBox() {
		return turquoiseCheckBox;
	}

	public LhrcCheckBox getRedCheckBox() {
		return redCheckBox;
	}

	public LhrcCheckBox getPurpleCheckBox() {
		return purpleCheckBox;
	}

	public LhrcCheckBox getYellowCheckBox() {
		return yellowCheckBox;
	}

	public LhrcCheckBox getWhiteCheckBox() {
		return whiteCheckBox;
	}

	public LhrcCheckBox getReverseOrderCheckBox() {
		return reverseOrderCheckBox;
	}

	public LhrcLabel getRepeatNumberLabel() {
		return repeatNumberLabel;
	}

	public LhrcButton getAddRepeatButton() {
		return addRepeatButton;
	}

	public LhrcButton getSubRepeatButton() {
		return subRepeatButton;
	}

	@Override
	public ColorPresetRainbowDetailController getControler() {
		return (ColorPresetRainbowDetailController) controler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The lock box only switches between lockClose and lockOpen, and the reverse and mirror
		// boxes call their controller actions. The final else covers the seven colour boxes, the
		// only other action sources registered.
		if (e.getSource().equals(lockColorCheckBox)) {
			if (lockColorCheckBox.isSelected()) {
				lockLabel.setIcon(lockClose);
			} else {
				lockLabel.setIcon(lockOpen);
			}
		} else if (e.getSource().equals(reverseOrderCheckBox)) {
			getControler().reverseColors();
		} else if (e.getSource().equals(mirrorCheckBox)) {
			getControler().mirrorColors();
		} else {
			getControler().updateSelectedColors();
		}
	}
	
}
