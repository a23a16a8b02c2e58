/*
 * Builds the laser beam editing panel: a slider choosing how many beams are shown, the base
 * class's row of per-beam panels, and a toolbar of insert, delete, move and color-preset buttons
 * plus off and on palette choosers. The constructor first builds the widgets in init, then creates
 * a LaserBeamsConfigController bound to this panel, hands it to the color chooser group, and only
 * then attaches listeners, so every handler finds a controller. Slider changes and button clicks
 * are all forwarded to that controller, and releaseEvents detaches the same listener instances.
 */
package alviRix.ui.laser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import alviRix.Constantes;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcSeparator;
import alviRix.ui.components.LhrcSlider;

public class LaserBeamsConfigPanel extends LaserBeamsPanelBase {

	/**
	 * Its range runs from 1 to numberOfLaserBeams as set in init, and its settled value is what
	 * triggers controler.updateModel.
	 */
	private LhrcSlider numberOfBeamsSlider;

	private LhrcSeparator separator;
	
	// Laser beam color panel
	private ColorChooserPanelGroup colorChooserPanelGroup;
	private LhrcLabel colorOnlblPalette;
	private ColorChooserPanel colorOnChooserPanel;
	private LhrcLabel colorOfflblPalette;
	private ColorChooserPanel colorOffChooserPanel;

	/**
	 * Created in the constructor after init, so it is still null while init runs; the listeners
	 * below rely on it being set before attachEvents.
	 */
	private LaserBeamsConfigController controler;

	// Bouttons
	private LhrcButton colorPresetButton;
	private LhrcButton insertLaserBeamButton;
	private LhrcButton deleteLaserBeamButton;
	private LhrcButton moveLeftLaserBeamButton;
	private LhrcButton moveRightLaserBeamButton;

	
	// Update the model only once the slider has stopped adjusting.
	private ChangeListener sliderChangeListener = new ChangeListener() {

		@Override
		public void stateChanged(ChangeEvent e) {
			// The cast holds because attachEvents adds this listener only to numberOfBeamsSlider.
			LhrcSlider source = (LhrcSlider) e.getSource();
			// A drag from 1 to 5 thus produces a single updateModel call at release, not one per
			// value passed.
			if (!source.getValueIsAdjusting()) {
				controler.updateModel();
			}
		}
	};

	/**
	 * One shared adapter serves all five buttons. It picks the controller action by comparing the
	 * event source with each button field by identity, and a click from any other source does
	 * nothing.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == colorPresetButton) {
				controler.openColorPresetsDialog();
			} else if (e.getSource() == insertLaserBeamButton) {
				controler.insertLaserBeam();
			} else if (e.getSource() == deleteLaserBeamButton) {
				controler.deleteLaserBeam();
			} else if (e.getSource() == moveLeftLaserBeamButton) {
				controler.moveLeftLaserBeam();
			} else if (e.getSource() == moveRightLaserBeamButton) {
				controler.moveRightLaserBeam();
			}
		}
	};

	public LaserBeamsConfigPanel(int controlType) {
		super(573, 188);
		// Set before init runs, because init builds the beam panels; the preview panel sets its
		// own value the same way.
		laserBeamPanelsHeight = 112;

		init(controlType);
		// This must follow init, because the controller is given this panel, whose widgets init
		// has just created, and numberOfLaserBeams.
		controler = new LaserBeamsConfigController(this, numberOfLaserBeams);
		colorChooserPanelGroup.setLaserBeamsColorControler(controler);
		// Listeners are attached last because their handlers call controler, which is non-null
		// only from the line above.
		attachEvents();
	}

	@Override
	protected void init(int controlType) {
		super.init(controlType);
		setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		colorPresetButton = new LhrcButton(53, 17, localeManager.getString("mainframe.tabs.patch.panels.laser_beams_configuration.buttons.presets"));
		insertLaserBeamButton = new LhrcButton(20, 17, "+");
		deleteLaserBeamButton = new LhrcButton(20, 17, "-");
		moveLeftLaserBeamButton = new LhrcButton(20, 17, "<-");
		moveRightLaserBeamButton = new LhrcButton(20, 17, "->");

		// Init laserbeams panel, for the most beams of any type (updateLaserBeamsPanel)
		for (int i = 1; i <= Constantes.MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE; i++) {
			laserBeamColorOnOffPanels.put(i, new LaserBeamColorOnOffFullPanel(i));
		}

		separator = new LhrcSeparator(548, 2);

		// Two 1x16 gray panels serve as thin dividers in the toolbar row: one before the off
		// palette and one before the on palette.
		LhrcPanel smallSeparator1 = new LhrcPanel(1, 16);
		smallSeparator1.setBorder(BorderFactory.createEmptyBorder());
		smallSeparator1.setBackground(Constantes.GRAY);

		LhrcPanel smallSeparator2 = new LhrcPanel(1, 16);
		smallSeparator2.setBorder(BorderFactory.createEmptyBorder());
		smallSeparator2.setBackground(Constantes.GRAY);
		
		// Colors:
		colorChooserPanelGroup = new ColorChooserPanelGroup();
		// The chooser panels and their labels are taken from the group so this layout can place
		// each of them separately.
		colorOnChooserPanel = colorChooserPanelGroup.getPanelColorOn();
		colorOnlblPalette = colorChooserPanelGroup.getLblPaletteColorOn();
		colorOffChooserPanel = colorChooserPanelGroup.getPanelColorOff();
		colorOfflblPalette = colorChooserPanelGroup.getLblPaletteColorOff();
		
		// Init slider
		int sliderWidth = 490;
		// PATTERN patches get a slider 11 pixels narrower, 479 instead of 490.
		if (controlType == Constantes.PATCH_TYPE.PATTERN) {
			sliderWidth = 479;
		}

		// init slider
		numberOfBeamsSlider = new LhrcSlider(sliderWidth, 27);
		numberOfBeamsSlider.setValue(1);
		numberOfBeamsSlider.setMinorTickSpacing(1);
		// The maximum comes from numberOfLaserBeams as left by super.init, and with a minimum of 1
		// the slider never selects fewer than one beam.
		numberOfBeamsSlider.setMaximum(numberOfLaserBeams);
		numberOfBeamsSlider.setMinimum(1);
		numberOfBeamsSlider.setFocusable(false);
		numberOfBeamsSlider.setPaintTicks(true);

		laserBeamsPanel = buildLaserBeamPanels(controlType);

		groupLayout = new GroupLayout(this);
		// Horizontally, a trailing-aligned column of row labels sits next to the slider, which is
		// indented 5, above the beam panels. Below them come the separator and the toolbar row of
		// buttons, dividers and palettes, spaced 3 or 4 pixels apart.
		groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup().addGap(5)
				.addGroup(groupLayout.createParallelGroup().addGroup(groupLayout.createSequentialGroup()
						.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(lblLaserBeamNumber)
								.addComponent(lblColorOff).addComponent(lblColorOn).addComponent(lblMusicNote).addComponent(lblActivated))
						.addGroup(groupLayout.createParallelGroup()
								.addGroup(groupLayout.createSequentialGroup().addGap(5).addComponent(numberOfBeamsSlider))
								.addComponent(laserBeamsPanel)))
						.addComponent(separator).addGroup(groupLayout.createSequentialGroup()
								.addComponent(insertLaserBeamButton).addGap(3).addComponent(deleteLaserBeamButton).addGap(3)
								.addComponent(moveLeftLaserBeamButton).addGap(3).addComponent(moveRightLaserBeamButton).addGap(3)
								.addComponent(colorPresetButton).addGap(3).addComponent(smallSeparator1).addGap(4)
								.addComponent(colorOfflblPalette).addGap(3).addComponent(colorOffChooserPanel).addGap(4)
								.addComponent(smallSeparator2).addGap(4).addComponent(colorOnlblPalette).addGap(3)
								.addComponent(colorOnChooserPanel))));
		// Vertically, the slider is on top, then the labels are stacked with fixed gaps beside the
		// beam panels. After that come 2 pixels, the separator, 5 pixels, and the toolbar row with
		// its tops aligned.
		groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addComponent(numberOfBeamsSlider)
				.addGroup(groupLayout.createParallelGroup()
						.addGroup(groupLayout.createSequentialGroup().addComponent(lblLaserBeamNumber).addGap(7).addComponent(lblColorOff).addGap(8)
								.addComponent(lblColorOn).addGap(8).addComponent(lblMusicNote).addGap(5).addComponent(lblActivated))
						.addComponent(laserBeamsPanel))
				.addGap(2).addComponent(separator).addGap(5).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(colorPresetButton).addComponent(insertLaserBeamButton).addComponent(deleteLaserBeamButton)
						.addComponent(moveLeftLaserBeamButton).addComponent(moveRightLaserBeamButton).addComponent(smallSeparator1)
						.addComponent(colorOnChooserPanel).addComponent(colorOnlblPalette).addComponent(smallSeparator2)
						.addComponent(colorOffChooserPanel).addComponent(colorOfflblPalette)));

		setLayout(groupLayout);
	}

	/**
	 * Each call registers the listeners again, so pair it with releaseEvents; otherwise a later
	 * attach would make each click and slider stop fire twice.
	 */
	public void attachEvents() {
		numberOfBeamsSlider.addChangeListener(sliderChangeListener);
		colorPresetButton.addMouseListener(mouseAdapter);
		insertLaserBeamButton.addMouseListener(mouseAdapter);
		deleteLaserBeamButton.addMouseListener(mouseAdapter);
		moveLeftLaserBeamButton.addMouseListener(mouseAdapter);
		moveRightLaserBeamButton.addMouseListener(mouseAdapter);
	}

	/**
	 * Removal works because these are the same sliderChangeListener and mouseAdapter instances
	 * that attachEvents added.
	 */
	public void releaseEvents() {
		numberOfBeamsSlider.removeChangeListener(sliderChangeListener);
		colorPresetButton.removeMouseListener(mouseAdapter);
		insertLaserBeamButton.removeMouseListener(mouseAdapter);
		deleteLaserBeamButton.removeMouseListener(mouseAdapter);
		moveLeftLaserBeamButton.removeMouseListener(mouseAdapter);
		moveRightLaserBeamButton.removeMouseListener(mouseAdapter);
	}

	public LaserBeamsConfigController getControler() {
		return controler;
	}

	public LhrcSlider getNumberOfBeamsSlider() {
		return numberOfBeamsSlider;
	}

	/**
	 * The cast relies on init having stored a full panel for every number from 1 up.
	 */
	public LaserBeamColorOnOffFullPanel getLaserBeamColorOnOffPanelByNumber(int i) {
		return (LaserBeamColorOnOffFullPanel) laserBeamColorOnOffPanels.get(i);
	}
}
