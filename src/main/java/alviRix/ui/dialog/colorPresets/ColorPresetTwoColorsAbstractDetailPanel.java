/*
 * Builds a panel that stacks two identical color-group rows. Each row holds a bordered panel, the
 * on/off palette labels and color panels of a ColorChooserPanelGroup, the labels "1" and "2", a
 * lock icon with its checkbox, and a swap button centered to the right. init creates the
 * components and the GroupLayout, and attachEvents then wires the listeners. A swap click calls
 * controler.swapOnOffColors with group index 0 or 1. The controller reads group indexes and lock
 * states back through getGroupIndex and isLocked.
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
import alviRix.ui.laser.ColorChooserPanelGroup;

/**
 * Detail panel of the presets which color the laser beams with two groups of colors:
 * the single color panel twice (color bar, palettes, lock and swap for each group).
 */
public abstract class ColorPresetTwoColorsAbstractDetailPanel extends ColorPresetDetailPanelBase implements ActionListener {

	/**
	 * Index 0 in getGroupIndex, isLocked and swapOnOffColors stands for group 1, and index 1
	 * stands for group 2.
	 */
	protected ColorChooserPanelGroup colorChooserPanelGroup1;
	protected ColorChooserPanelGroup colorChooserPanelGroup2;

	protected LhrcPanel panelGroup1;
	protected LhrcPanel panelGroup2;

	private LhrcCheckBox lockColorCheckBox1;
	private LhrcCheckBox lockColorCheckBox2;
	private LhrcLabel lockLabel1;
	private LhrcLabel lockLabel2;
	private LhrcButton swapButton1;
	private LhrcButton swapButton2;

	/**
	 * Both swap buttons share this one adapter. Any source other than swapButton1 counts as group
	 * index 1, so the adapter must only be registered on the two swap buttons.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Swap On/Off colors of the group
			if (e.getSource().equals(swapButton1)) {
				controler.swapOnOffColors(0);
			} else {
				controler.swapOnOffColors(1);
			}
		}
	};

	public ColorPresetTwoColorsAbstractDetailPanel() {
		super();
	}

	/**
	 * Creates every component and installs the layout. It must run before attachEvents, which
	 * dereferences the buttons and checkboxes created here.
	 */
	protected void init() {

		colorChooserPanelGroup1 = new ColorChooserPanelGroup();
		colorChooserPanelGroup2 = new ColorChooserPanelGroup();

		// The checkboxes have no text because the lock state is shown by the icon label next to
		// each one.
		lockColorCheckBox1 = new LhrcCheckBox("");
		lockColorCheckBox1.setMargin(new Insets(2, 0, 0, 0));
		lockColorCheckBox2 = new LhrcCheckBox("");
		lockColorCheckBox2.setMargin(new Insets(2, 0, 0, 0));

		// Both icons start open to match the unselected checkboxes, and actionPerformed keeps them
		// in step after that.
		lockLabel1 = new LhrcLabel("");
		lockLabel1.setIcon(lockOpen);
		lockLabel2 = new LhrcLabel("");
		lockLabel2.setIcon(lockOpen);

		LhrcLabel lbl11 = new LhrcLabel("1");
		LhrcLabel lbl12 = new LhrcLabel("2");
		LhrcLabel lbl21 = new LhrcLabel("1");
		LhrcLabel lbl22 = new LhrcLabel("2");

		swapButton1 = new LhrcButton(90, 23, "1 <-> 2");
		swapButton2 = new LhrcButton(90, 23, "1 <-> 2");

		panelGroup1 = new LhrcPanel(5, 45);
		panelGroup1.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160), 1));
		panelGroup1.setBackground(new Color(122, 138, 153));
		panelGroup2 = new LhrcPanel(5, 45);
		panelGroup2.setBorder(BorderFactory.createLineBorder(new Color(160, 160, 160), 1));
		panelGroup2.setBackground(new Color(122, 138, 153));

		// Horizontally there is a column with the two group rows (panel, 2px gap, chooser
		// components), then a 2px gap, then a column with the two swap buttons. Vertically there
		// is an 8px top gap, the group 1 row, a 6px gap and the group 2 row, with each swap button
		// centered in its row.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup()
				.addGroup(groupLayout.createParallelGroup()
						.addGroup(groupLayout.createSequentialGroup().addComponent(panelGroup1).addGap(2)
								.addGroup(buildColorChooserHorizontalGroup(groupLayout, lbl11, lbl12,
										colorChooserPanelGroup1.getLblPaletteColorOn(), colorChooserPanelGroup1.getPanelColorOn(),
										colorChooserPanelGroup1.getLblPaletteColorOff(), colorChooserPanelGroup1.getPanelColorOff(),
										lockLabel1, lockColorCheckBox1)))
						.addGroup(groupLayout.createSequentialGroup().addComponent(panelGroup2).addGap(2)
								.addGroup(buildColorChooserHorizontalGroup(groupLayout, lbl21, lbl22,
										colorChooserPanelGroup2.getLblPaletteColorOn(), colorChooserPanelGroup2.getPanelColorOn(),
										colorChooserPanelGroup2.getLblPaletteColorOff(), colorChooserPanelGroup2.getPanelColorOff(),
										lockLabel2, lockColorCheckBox2))))
				.addGap(2)
				.addGroup(groupLayout.createParallelGroup().addComponent(swapButton1).addComponent(swapButton2)));

		groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addGap(8)
				.addGroup(groupLayout.createParallelGroup().addComponent(panelGroup1)
						.addGroup(buildColorChooserVerticalGroup(groupLayout, lbl11, lbl12,
								colorChooserPanelGroup1.getLblPaletteColorOn(), colorChooserPanelGroup1.getPanelColorOn(),
								colorChooserPanelGroup1.getLblPaletteColorOff(), colorChooserPanelGroup1.getPanelColorOff(),
								lockLabel1, lockColorCheckBox1))
						.addComponent(swapButton1, GroupLayout.Alignment.CENTER))
				.addGap(6)
				.addGroup(groupLayout.createParallelGroup().addComponent(panelGroup2)
						.addGroup(buildColorChooserVerticalGroup(groupLayout, lbl21, lbl22,
								colorChooserPanelGroup2.getLblPaletteColorOn(), colorChooserPanelGroup2.getPanelColorOn(),
								colorChooserPanelGroup2.getLblPaletteColorOff(), colorChooserPanelGroup2.getPanelColorOff(),
								lockLabel2, lockColorCheckBox2))
						.addComponent(swapButton2, GroupLayout.Alignment.CENTER)));

		setLayout(groupLayout);
	}

	/**
	 * Must follow init. Each call adds the listeners again, so a second call would make one click
	 * swap twice.
	 */
	protected void attachEvents() {
		swapButton1.addMouseListener(mouseAdapter);
		swapButton2.addMouseListener(mouseAdapter);
		lockColorCheckBox1.addActionListener(this);
		lockColorCheckBox2.addActionListener(this);
	}

	/**
	 * @return 0 for the first color group, 1 for the second one
	 */
	public int getGroupIndex(ColorChooserPanelGroup group) {
		// The comparison is by identity, so any other group, null included, gives 0.
		if (group == colorChooserPanelGroup2) return 1;
		return 0;
	}

	public boolean isLocked(int groupIndex) {
		// Any index other than 1 reads the first checkbox; for example, isLocked(5) returns the
		// state of lockColorCheckBox1.
		if (groupIndex == 1) return lockColorCheckBox2.isSelected();
		return lockColorCheckBox1.isSelected();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast relies on this listener being registered only on the two lock checkboxes. Any
		// source that is not lockColorCheckBox1 updates lockLabel2.
		LhrcCheckBox lockColorCheckBox = (LhrcCheckBox) e.getSource();
		LhrcLabel lockLabel = lockColorCheckBox == lockColorCheckBox1 ? lockLabel1 : lockLabel2;
		if (lockColorCheckBox.isSelected()) {
			lockLabel.setIcon(lockClose);
		} else {
			lockLabel.setIcon(lockOpen);
		}
	}
}
