/*
 * Panel for the single-colour preset: it places the shared two-colour chooser group, a lock check
 * box and a swap button in one row. The constructor builds the layout, creates the single-colour
 * controller around this panel, passes it to the chooser group and attaches listeners last. A
 * click on the swap button calls the controller, while the lock box only changes the lock icon.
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

public class ColorPresetSingleDetailPanel extends ColorPresetDetailPanelBase implements ActionListener {

	private ColorChooserPanelGroup colorChooserPanelGroup;

	private LhrcCheckBox lockColorCheckBox;
	private LhrcButton swapButton;
	private LhrcLabel lockLabel;

	/**
	 * The source is not checked because the adapter is registered only on swapButton, so every
	 * click it receives is a swap.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			
			controler.swapOnOffColors();
		}
	};

	public ColorPresetSingleDetailPanel() {
		name = localeManager.getString("dialogs.color_presets.list.presets.single");
		init();
		// Built after init so the controller can reach the components through this panel, and
		// before attachEvents because the adapter calls controler directly.
		controler = new ColorPresetSingleDetailController(this);
		colorChooserPanelGroup.setLaserBeamsColorControler(controler);
		attachEvents();
	}

	private void init() {

		lockColorCheckBox = new LhrcCheckBox("");
		lockColorCheckBox.setMargin(new Insets(2, 0, 0, 0));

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

		LhrcPanel panelGroup = new LhrcPanel(5, 45);
		panelGroup.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160), 1));
		panelGroup.setBackground(new Color(122, 138, 153));

		GroupLayout groupLayout = new GroupLayout(this);
		// One row from left to right: colour strip, 2-pixel gap, chooser group, 2-pixel gap, swap
		// button.
		groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup().addComponent(panelGroup).addGap(2)
				.addGroup(buildColorChooserHorizontalGroup(groupLayout, lbl1, lbl2, handColorOnIconLabel,
						colorOnChooserPanel, handColorOffIconLabel, colorOffChooserPanel, lockLabel, lockColorCheckBox))
				.addGap(2).addComponent(swapButton));

		// After a 30-pixel top gap, the strip, the chooser group and the swap button share one
		// row, with the button centred vertically in that row.
		groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addGap(30)
				.addGroup(groupLayout.createParallelGroup().addComponent(panelGroup)
						.addGroup(buildColorChooserVerticalGroup(groupLayout, lbl1, lbl2, handColorOnIconLabel,
								colorOnChooserPanel, handColorOffIconLabel, colorOffChooserPanel, lockLabel,
								lockColorCheckBox))
				.addComponent(swapButton, GroupLayout.Alignment.CENTER)));
		
		setLayout(groupLayout);

	}

	private void attachEvents() {
		swapButton.addMouseListener(mouseAdapter);
		lockColorCheckBox.addActionListener(this);
	}

	public LhrcCheckBox getLockColorCheckBox() {
		return lockColorCheckBox;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The lock box is the only registered action source, so no source check is needed; the
		// icon follows its selected state.
		if (lockColorCheckBox.isSelected()) {
			lockLabel.setIcon(lockClose);
		} else {
			lockLabel.setIcon(lockOpen);
		}
	}

}
