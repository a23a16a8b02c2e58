/*
 * Shows seven fixed colour swatches in one row and turns a click on any of them into a laser-beam
 * colour change. The constructor builds and lays out the swatches, records whether this chooser
 * sets the on or the off colour, and creates its ColorChooserController. It then attaches one
 * shared mouse listener to every swatch. That listener hands the clicked swatch to the controller,
 * which reads the on/off type back from this panel through getColorOnOff.
 */
package alviRix.ui.laser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;

import alviRix.Constantes;
import alviRix.ui.components.LhrcColorTextPane;
import alviRix.ui.components.LhrcPanel;

public class ColorChooserPanel extends LhrcPanel {

	
	private	LhrcColorTextPane	blueTextPane;
	private	LhrcColorTextPane	greenTextPane;
	private	LhrcColorTextPane	turquoiseTextPane;
	private	LhrcColorTextPane	redTextPane;
	private	LhrcColorTextPane	whiteTextPane;
	private	LhrcColorTextPane	purpleTextPane;
	private LhrcColorTextPane	yellowTextPane;
	
	/**
	 * Fixed at construction; the controller reads it on each click to tell whether the picked
	 * colour is the beam's on or off colour.
	 */
	private Constantes.Enums.ColorOnOffType	colorOnOff; 
	
	private	ColorChooserController	controler;

	/**
	 * One instance is shared by all seven swatches; it casts the event source to
	 * LhrcColorTextPane, so it must only be attached to such panes.
	 */
	private MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			LhrcColorTextPane _lhrcColorTextPane = (LhrcColorTextPane)e.getComponent();
			controler.setLaserBeamColor(_lhrcColorTextPane);
		}
	};

	public ColorChooserPanel(Constantes.Enums.ColorOnOffType _colorOnOffType) {
		super(135,20);
		// init must run before attachEvents, since the swatch fields stay null until init builds
		// them.
		this.init();
		
		this.colorOnOff = _colorOnOffType;
		controler = new ColorChooserController(this);
		attachEvents();
	}
	
	private void init() {
		blueTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.BLUE, Constantes.BLUE);
		greenTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.GREEN, Constantes.GREEN);
		turquoiseTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.TURQUOISE, Constantes.TURQUOISE);
		redTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.RED, Constantes.RED);
		whiteTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.WHITE, Constantes.WHITE);
		purpleTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.PURPLE, Constantes.PURPLE);
		yellowTextPane = LhrcColorTextPane.build(Constantes.COLOR_TYPE.YELLOW, Constantes.YELLOW);
		
		// Horizontally the swatches form one row from purple to white, 5 px apart. Vertically they
		// share a single parallel group, so all sit top-aligned in one band.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(this.purpleTextPane)
					.addGap(5)
					.addComponent(this.blueTextPane)
					.addGap(5)
					.addComponent(this.turquoiseTextPane)
					.addGap(5)
					.addComponent(this.greenTextPane)
					.addGap(5)
					.addComponent(this.yellowTextPane)
					.addGap(5)
					.addComponent(this.redTextPane)
					.addGap(5)
					.addComponent(this.whiteTextPane)
				)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(this.blueTextPane)
						.addComponent(this.turquoiseTextPane)
						.addComponent(this.greenTextPane)
						.addComponent(this.yellowTextPane)
						.addComponent(this.redTextPane)
						.addComponent(this.whiteTextPane)
						.addComponent(this.purpleTextPane)
					)
				)
		);
		this.setLayout(groupLayout);
	}
	/**
	 * Every swatch gets the same listener; clicks can only arrive once the constructor has
	 * returned, so controler is already set by then.
	 */
	private void attachEvents() {
		blueTextPane.addMouseListener(mouseAdapter);
		greenTextPane.addMouseListener(mouseAdapter);
		turquoiseTextPane.addMouseListener(mouseAdapter);
		redTextPane.addMouseListener(mouseAdapter);
		whiteTextPane.addMouseListener(mouseAdapter);
		purpleTextPane.addMouseListener(mouseAdapter);
		yellowTextPane.addMouseListener(mouseAdapter);
	}

	public ColorChooserController getControler() {
		return controler;
	}

	public LhrcColorTextPane	getBlueTextPane() {
		return blueTextPane;
	}

	public LhrcColorTextPane	getGreenTextPane() {
		return greenTextPane;
	}

	public LhrcColorTextPane	getTurquoiseTextPane() {
		return turquoiseTextPane;
	}

	public LhrcColorTextPane	getRedTextPane() {
		return redTextPane;
	}

	public LhrcColorTextPane	getWhiteTextPane() {
		return whiteTextPane;
	}

	public LhrcColorTextPane	getPurpleTextPane() {
		return purpleTextPane;
	}

	public LhrcColorTextPane  getYellowTextPane() {
		return yellowTextPane;
	}

	public Constantes.Enums.ColorOnOffType	getColorOnOff() {
		return colorOnOff;
	}


}
