/*
 * Builds a compact laser beam preview for dialogs. init fills the base class's beam map with light
 * panels for every possible beam number and lays them out beside a column of row labels under a
 * titled border. The constructor then binds a LaserBeamsPreviewController and asks it for an
 * initial update with a null argument.
 */
package alviRix.ui.laser;

import javax.swing.GroupLayout;

import alviRix.Constantes;
import alviRix.ui.components.LhrcTitleBorder;

/**
 * Class which create panel to display the laser beams in a dialog.
 * 
 */
public class LaserBeamsPreviewPanel extends LaserBeamsPanelBase {

	private LaserBeamsPreviewController controller;

	public LaserBeamsPreviewPanel(int controlType) {
		super(570, 113);
		laserBeamPanelsHeight = 90;

		// init runs before the controller is created because the controller is given this panel
		// with its widgets already built.
		init(controlType);
		controller = new LaserBeamsPreviewController(this);
		controller.updatePatchLaserBeams(null);
	}

	@Override
	public void init(int controlType) {
		super.init(controlType);

		setBorder(new LhrcTitleBorder(localeManager.getString("dialogs.common.panels.preview.name")));

		// Init laserbeams panel, for the most beams of any type (updateLaserBeamsPanel)
		for (int i = 1; i <= Constantes.MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE; i++) {
			// Light panels are keyed from 1 to MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE, just like the
			// full panels in the config panel.
			laserBeamColorOnOffPanels.put(i, new LaserBeamColorOnOffLightPanel(i));
		}

		laserBeamsPanel = buildLaserBeamPanels(controlType);

		groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup().addGap(5)
				.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(lblColorOn).addComponent(lblColorOff)
						.addComponent(lblLaserBeamNumber).addComponent(lblActivated))
				.addComponent(laserBeamsPanel));
		// Baseline alignment sets the label stack beside the beam panels. The 11-pixel gap before
		// lblActivated replaces the music-note row that the config panel has there.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addGroup(groupLayout.createSequentialGroup().addComponent(lblLaserBeamNumber).addGap(7).addComponent(lblColorOff).addGap(8)
						.addComponent(lblColorOn).addGap(11).addComponent(lblActivated))
				.addComponent(laserBeamsPanel));

		setLayout(groupLayout);
	}

	public LaserBeamsPreviewController getController() {
		return controller;
	}
}
