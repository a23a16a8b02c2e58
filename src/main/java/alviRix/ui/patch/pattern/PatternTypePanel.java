/*
 * Builds the pattern patch panel at a fixed 575 by 457 size, adds a titled groovebox panel and
 * lays out the inherited config panels with a GroupLayout before attaching its controller.
 */
package alviRix.ui.patch.pattern;

import javax.swing.GroupLayout;

import alviRix.Constantes;
import alviRix.ui.components.LhrcTitleBorder;
import alviRix.ui.patch.common.BaseTypePanel;

public class PatternTypePanel extends BaseTypePanel {

	private GrooveboxPanel grooveBoxPanel;

	public PatternTypePanel() {
		super(575, 457, Constantes.PATCH_TYPE.PATTERN);
		init();
		// Created after init because the controller's constructor reaches grooveBoxPanel through
		// getGrooveBoxPanel, which would still be null before init runs.
		controler = new PatternTypeController(this);
	}

	private void init() {
			grooveBoxPanel = new GrooveboxPanel();
			grooveBoxPanel.setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.patch.panels.groovebox_parts_selection.name")));

			// The widths 284 + 5 gap + 283 = 572 keep both panels on one row.
			visualEffectsConfigPanel.setDimension(284, 48);
			midiConfigPanel.setDimension(283, 48);

			GroupLayout groupLayout = new GroupLayout(this);
			groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(groupLayout.createSequentialGroup().addComponent(visualEffectsConfigPanel).addGap(5).addComponent(midiConfigPanel))
					.addComponent(laserBeamsConfigPanel)
					.addComponent(grooveBoxPanel));
			// The top row comes first, then laser beams, then the groovebox, with 2-pixel gaps
			// between them.
			groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
					.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(visualEffectsConfigPanel).addComponent(midiConfigPanel))
					.addGap(2)
					.addComponent(laserBeamsConfigPanel)
					.addGap(2)
					.addComponent(grooveBoxPanel));
			setLayout(groupLayout);

	}

	public GrooveboxPanel getGrooveBoxPanel(){
		return grooveBoxPanel;
	}
}
