package alviRix.ui.laser;

import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import alviRix.Constantes;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;

public abstract class LaserBeamsPanelBase extends LhrcPanel {

	protected int numberOfLaserBeams;
	protected int gapBetweenLaser;

	protected LhrcLabel lblLaserBeamNumber;
	protected LhrcLabel lblColorOn;
	protected LhrcLabel lblColorOff;
	protected LhrcLabel lblActivated;
	protected LhrcLabel lblMusicNote;

	private ImageIcon handColorOnIcon = Constantes.ImageRessources.handColorOn;
	private ImageIcon handColorOffIcon = Constantes.ImageRessources.handColorOff;
	private ImageIcon musicNoteIcon = Constantes.ImageRessources.musicNote;
	private ImageIcon activePartIcon = Constantes.ImageRessources.activePartIndicator;

	protected HashMap<Integer, LaserBeamColorOnOffPanelBase> laserBeamColorOnOffPanels;

	protected LhrcPanel laserBeamsPanel;

	protected GroupLayout groupLayout;

	protected int laserBeamPanelsHeight;

	public LaserBeamsPanelBase(int width, int height) {
		super(width, height);
	}

	protected void init(int controlType) {
		// A fresh map is made on each call, and subclasses fill it after super.init returns.
		laserBeamColorOnOffPanels = new HashMap<Integer, LaserBeamColorOnOffPanelBase>();
		initConstantes(controlType);

		// Labels number
		lblLaserBeamNumber = new LhrcLabel(localeManager.getString("mainframe.tabs.patch.panels.laser_beams_configuration.labels.number"));
		lblLaserBeamNumber.setHorizontalAlignment(SwingConstants.RIGHT);

		lblColorOn = new LhrcLabel(":");
		lblColorOn.setIcon(handColorOnIcon);
		lblColorOn.setHorizontalAlignment(SwingConstants.RIGHT);

		lblColorOff = new LhrcLabel(":");
		lblColorOff.setIcon(handColorOffIcon);
		lblColorOff.setHorizontalAlignment(SwingConstants.RIGHT);

		lblActivated = new LhrcLabel(localeManager.getString("mainframe.tabs.patch.panels.laser_beams_configuration.labels.activated"));
		lblActivated.setHorizontalAlignment(SwingConstants.RIGHT);

		// set music note or active part icon depending on control type:
		lblMusicNote = new LhrcLabel(":");
		// Any other control type leaves this label without an icon.
		if (controlType == Constantes.PATCH_TYPE.NOTE) {
			lblMusicNote.setIcon(musicNoteIcon);
		} else if (controlType == Constantes.PATCH_TYPE.PATTERN) {
			lblMusicNote.setIcon(activePartIcon);
		}
		lblMusicNote.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	protected LhrcPanel buildLaserBeamPanels(int controlType) {
		int w = 500;
		if (controlType == Constantes.PATCH_TYPE.PATTERN) {
			w = 496;
		}

		// laserBeamPanelsHeight must already be set by the subclass constructor, before init is
		// called.
		LhrcPanel laserBeamsPanel = new LhrcPanel(w, laserBeamPanelsHeight);
		laserBeamsPanel.setBorder(new EmptyBorder(1, 0, 0, 0));

		FlowLayout fl = new FlowLayout();
		fl.setAlignment(FlowLayout.TRAILING);
		fl.setHgap(gapBetweenLaser);
		// With the 1-pixel top border, a vgap of -1 puts the first row at y 0 (1 + -1).
		fl.setVgap(-1);
		laserBeamsPanel.setLayout(fl);

		// Ajout des differents panels
		for (int i = 1; i <= numberOfLaserBeams; i++) {
			// Reads keys 1 to numberOfLaserBeams. A key missing from the map would add null.
			laserBeamsPanel.add(laserBeamColorOnOffPanels.get(i));
		}

		return laserBeamsPanel;
	}

	/**
	 * 
	 * Init constantes depending on the control type (Patch or Pattern)
	 * 
	 */
	private void initConstantes(int controlType) {
		// Any type other than PATTERN gets the note-type beam count and a 3-pixel gap.
		this.numberOfLaserBeams = Constantes.MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE;
		this.gapBetweenLaser = 3;
		if (controlType == Constantes.PATCH_TYPE.PATTERN) {
			this.numberOfLaserBeams = Constantes.MAX_NUMBER_OF_LASER_BEAM_PATTERN_TYPE;
			this.gapBetweenLaser = 9;
		}
	}

	/**
	 * 
	 * 
	 * @return the laserBeamColorOnOffPanels
	 */
	public HashMap<Integer, LaserBeamColorOnOffPanelBase> getLaserBeamColorOnOffPanels() {
		return laserBeamColorOnOffPanels;
	}
	
	/**
	 * Update laser beams panel depending on the controlType (patern or patch)
	 * Replace the laserBeemsPanel on the groupLayout
	 * @param controlType
	 */
	public void updateLaserBeamsPanel(int controlType) {
		initConstantes(controlType);
		// initConstantes has to run first, so the new panel is built with the count and gap of the
		// new type.
		LhrcPanel newPanel = buildLaserBeamPanels(controlType);
		// replace needs the old panel still in the layout, so the field is reassigned only after
		// this call.
		groupLayout.replace(laserBeamsPanel, newPanel);
		newPanel.validate();
		// Adding the shared beam panels to newPanel took them out of the old panel. This clears
		// whatever beams the new type does not use.
		laserBeamsPanel.removeAll();
		laserBeamsPanel = newPanel;
	}
}
