/*
 * Draws a laser harp as a fan of beams rising from the bottom centre of the panel, and plays or
 * stops one beam's sound as the mouse crosses it. It also gives each struck beam a short vibration
 * and runs open and close sequences for the whole fan. For each patch, initAngles and then
 * initGraphics2D compute the geometry and render one hidden hit-test image per beam. Mouse motion
 * tests those images, updates the shared crossed-beam state and asks the colour helper to play or
 * stop sounds. A 50 ms Swing timer drives the frame helpers while opening or closing and otherwise
 * advances vibrations, paint reads the same state, and an optional simulator controller is told of
 * every crossing change.
 */
package alviRix.ui.components.virtualLaserHarp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.Timer;
import javax.swing.event.MouseInputAdapter;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.virtualLaserHarp.colorHelper.VirtualLaserHarpColorHelperBase;
import alviRix.ui.components.virtualLaserHarp.colorHelper.VirtualLaserHarpColorHelperNote;
import alviRix.ui.components.virtualLaserHarp.colorHelper.VirtualLaserHarpColorHelperPattern;
import alviRix.ui.components.virtualLaserHarp.colorHelper.VirtualLaserHarpColorHelperPlayback;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperBase;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperFan;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperFast;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperSlow;
import alviRix.ui.dialog.simulator.SimulatorController;

public class LhrcVirtualLaserHarp extends LhrcPanel implements java.awt.event.ActionListener {

	private int numberOfLaserBeams;

	private Cursor cursorOn;// sound ON cursor
	private Cursor cursorOff;// sound OFF cursor
	/**
	 * w and h are cached by initGraphics2D from the panel size and used by the hit test and paint;
	 * they change only when initGraphics2D runs again.
	 */
	private int w;// width
	private int h;// height

	/**
	 * One offscreen image per beam, white with only that beam drawn in black when it is activated;
	 * these are never painted and serve only to find which beam lies under the mouse.
	 */
	private BufferedImage[] biLayers;

	private int mouseX;
	private int mouseY;

	private Patch patch;

	// Radians
	private double gamma;
	/**
	 * gamma is the angle between the first, leftmost beam and the leftward horizontal at the base;
	 * alphas[i] is beam i's extra angle over it, so beam i lies at gamma + alphas[i].
	 */
	private double[] alphas;

	/**
	 * -1 when the mouse is over no beam, otherwise the first beam index whose layer is hit.
	 */
	private int crossedLayerIndex;
	/**
	 * Beam whose sound was last started; it is the one stopped when the mouse moves to another
	 * beam or off all beams.
	 */
	private int previousCrossedLayerIndex;
	/**
	 * Vertical pointer position as an integer percent of the panel height measured from the top,
	 * shown in paint and sent to the simulator.
	 */
	private int handHeight;
	private boolean isPlayingSound;

	private BasicStroke lineWidthStroke;

	/**
	 * True for playback patches: the mouse then starts nothing and paint draws only the black
	 * background.
	 */
	private boolean playback;
	private boolean displayHeight;

	private VirtualLaserHarpColorHelperBase virtualLaserHarpColorHelper;

	private VirtualLaserHarpFrameHelperBase virtualLaserHarpOpenFrameHelper;
	private VirtualLaserHarpFrameHelperBase virtualLaserHarpCloseFrameHelper;

	// Horizontal tolerance, in pixels, when detecting a crossed laser beam
	private final int SENSITIVITY = 5;

	// Animation
	private Timer animationTimer;
	private int[] vibrations;
	private double[] vibrationRads;
	/**
	 * Per beam, the current step in vibrationRads; any value at or above vibrations.length means
	 * the beam is still.
	 */
	private int[] vibrationIndexes;

	/**
	 * These flags are written by openFrame, closeFrame, setOpenedFrame and actionPerformed, and
	 * read by mouse handling and paint.
	 */
	private volatile boolean isOpeningFrame;
	private volatile boolean isClosingFrame;

	private volatile boolean isOpenedFrame;
	private volatile boolean isAnimation;

	/**
	 * Fan width between first and last beam divided by 30, exposed through getAlphaOpeningStep.
	 */
	private double alphaOpeningStep;

	// Simulator
	private SimulatorController simulatorController;

	private MouseAdapter jPanelMouseAdapter = new MouseAdapter() {
		@Override
		public void mouseEntered(MouseEvent e) {
			// Selects the patch's bank on entry, only when the helper has sound enabled.
			if (getHelper().isSoundEnable()) {
				getHelper().changeBank(patch.getBank());
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {
			// Clears the highlight and stops any sounding beam so no note keeps playing after the
			// pointer leaves; the resets below let the next entry start a fresh note.
			virtualLaserHarpColorHelper.setLaserBeamLayerIndex(-1);

			if (crossedLayerIndex != -1) {
				virtualLaserHarpColorHelper.stopSound(crossedLayerIndex);

				// Simulator
				fireSimulatorEvents(-1);
			}

			crossedLayerIndex = -1;
			previousCrossedLayerIndex = -1;
			isPlayingSound = false;

			repaint();
		}
	};

	/**
	 * With a simulator attached, -1 turns the trigger LED off and reports no beam, and any other
	 * index turns it on; the pitch uses the handHeight already computed for this event.
	 */
	private void fireSimulatorEvents(int layerIndex) {
		if (simulatorController == null) {
			return;
		}

		simulatorController.setTriggerLedState(layerIndex != -1);
		simulatorController.updateSimuScreenLaserBeamIconAndColor(layerIndex);
		simulatorController.changePitch(handHeight, layerIndex);
	}

	private MouseInputAdapter jPanelMouseInputAdapter = new MouseInputAdapter() {
		@Override
		public void mouseMoved(MouseEvent e) {
			// Reset before the guard so that in playback, during an open or close sequence, or
			// with animation off, no beam counts as crossed.
			crossedLayerIndex = -1;

			try {
				if (!playback && isOpenedFrame && !isClosingFrame && !isOpeningFrame && isAnimation) {
					mouseX = e.getX();
					mouseY = e.getY();

					// Check if the mouse is an a laser crossing laser beam area
					for (int i = 0; i < numberOfLaserBeams; i++) {
						// The first beam in index order with a black pixel near the pointer wins,
						// so where beams meet near the base the lower index is chosen.
						if (isCrossingLaserBeam(biLayers[i], mouseX, mouseY)) {
							crossedLayerIndex = i;
							break;
						}
					}

					// E.g. mouseY 150 on a 300-pixel panel gives 50; 0 is the top edge.
					handHeight = 100 * mouseY / h;

					virtualLaserHarpColorHelper.setLaserBeamLayerIndex(crossedLayerIndex);

					// Simulator
					fireSimulatorEvents(crossedLayerIndex);

					// Crossing Laser beam
					if (crossedLayerIndex != -1) {
						// Moving straight from one beam to another stops the old note and clears
						// the flag, so the new beam starts below.
						if(previousCrossedLayerIndex != -1) {
							if(previousCrossedLayerIndex != crossedLayerIndex) {
								if(isPlayingSound) {
									isPlayingSound = false;
									virtualLaserHarpColorHelper.stopSound(previousCrossedLayerIndex);
								}
							}
						}

						// Set cursor "sound On"
						setCursor(cursorOn);

						if (isPlayingSound == false) {
							isPlayingSound = true;
							// Restarting at step 0 makes the struck beam vibrate for the 13 timer
							// ticks of the sequence.
							vibrationIndexes[crossedLayerIndex] = 0;
							virtualLaserHarpColorHelper.playSound(crossedLayerIndex);
							previousCrossedLayerIndex = crossedLayerIndex;
						}
					}
					// No Crossing Laser Beam
					else {

						// Set cursor "sound Off"
						setCursor(cursorOff);

						// Stops the note that was started, tracked by previousCrossedLayerIndex
						// since the crossed index is now -1.
						if (isPlayingSound == true) {
							isPlayingSound = false;
							virtualLaserHarpColorHelper.stopSound(previousCrossedLayerIndex);
							previousCrossedLayerIndex = -1;
						}
					}

					repaint();
				}
			} catch (Exception ex) {
				// Nothing to do
			}
		}
	};

	// Constructor
	public LhrcVirtualLaserHarp(Patch patch, int width, int height) {
		super(width, height);

		// Stored first because the beam count, playback flag, helpers and cursors below derive
		// from it; a null patch falls back to defaults.
		this.patch = patch;

		// Get needed parameters
		numberOfLaserBeams = getNumberOfLaserBeams();

		// No Crossing laser beam at initialization (mouse outside of
		// Panel scope)
		handHeight = 0;
		crossedLayerIndex = -1;
		previousCrossedLayerIndex = -1;

		lineWidthStroke = new BasicStroke(3);

		biLayers = new BufferedImage[numberOfLaserBeams];

		virtualLaserHarpColorHelper = buildColorHelper();

		isPlayingSound = false;

		displayHeight = true;

		// Evaluate if a Playback is active
		initPlayback();

		attachEvents();

		// loadCursor needs the playback flag set above, and initGraphics2D needs the angles from
		// initAngles plus the stroke and layer array created earlier, so these calls must keep
		// this order.
		loadCursor();

		initAngles();

		initGraphics2D();

		virtualLaserHarpOpenFrameHelper = buildFrameHelper(getOpenMode(), true);
		virtualLaserHarpCloseFrameHelper = buildFrameHelper(getCloseMode(), false);

		isOpeningFrame = false;
		isClosingFrame = false;
		// Starts fully open, so beams are drawn and the mouse is live without an opening sequence.
		isOpenedFrame = true;
		isAnimation = true;

		initVibrations();

		// Each 50 ms tick calls actionPerformed on this panel.
		animationTimer = new Timer(50, this);
		animationTimer.start();

		simulatorController = null;
	}

	public void setSimulatorController(SimulatorController simulatorController) {
		this.simulatorController = simulatorController;
	}

	// The animation runs while the harp is shown in a window: the timer would otherwise hold a closed harp
	@Override
	public void addNotify() {
		super.addNotify();
		animationTimer.start();
	}

	@Override
	public void removeNotify() {
		animationTimer.stop();
		super.removeNotify();
	}

	// Getter Setter---------------------------------------------------------
	/** Used by animation */

	public void setOpenedFrame(boolean isOpenedFrame) {
		this.isOpenedFrame = isOpenedFrame;
	}

	public boolean isOpeningFrame() {
		return isOpeningFrame;
	}

	public boolean isOpenedFrame() {
		return isOpenedFrame;
	}

	public boolean isClosingFrame() {
		return isClosingFrame;
	}

	public double getGammaAngle() {
		return gamma;
	}

	public double[] getAlphaAngles() {
		return alphas;
	}

	// -----------------------------------------------------------------------

	private void attachEvents() {
		addMouseListener(jPanelMouseAdapter);
		addMouseMotionListener(jPanelMouseInputAdapter);
	}

	private void initPlayback() {
		// A null patch counts as the default type, so playback is off.
		int patchType = Constantes.PATCH_TYPE.DEFAULT;
		if (patch != null) {
			patchType = patch.getType();
		}
		if (patchType == Constantes.PATCH_TYPE.PLAYBACK) {
			playback = true;
		} else {
			playback = false;
		}
	}

	// Set cursor "sound OFF"
	private void loadCursor() {
		// Hand cursors are created only for an enabled non-playback patch; otherwise the default
		// cursor is set and cursorOn and cursorOff keep their earlier values.
		if (patch == null) {
			setCursor(Cursor.getDefaultCursor());
		} else if (patch.isEnabled() && playback == false) {

			// Cursor for best cursor size
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.getBestCursorSize(24, 24);

			// The hot spot is the point inside the hand image at which mouse positions are
			// reported.
			Point hotSpot = new Point(8, 18);
			cursorOff = toolkit.createCustomCursor(Constantes.ImageRessources.handOff.getImage(), hotSpot, "Hand");
			cursorOn = toolkit.createCustomCursor(Constantes.ImageRessources.handOn.getImage(), hotSpot, "Hand");

			setCursor(cursorOff);

		} else {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	private int getOpenMode() {
		return (patch != null ? patch.getOpenMode() : Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT);
	}

	private int getCloseMode() {
		return (patch != null ? patch.getCloseMode() : Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT);
	}

	private int getNumberOfLaserBeams() {
		return (patch != null ? patch.getLaserBeams().size() : Constantes.DEFAULT_NUMBER_OF_LASER_BEAM);
	}

	private VirtualLaserHarpColorHelperBase buildColorHelper() {
		// Stays null when the type matches none of the three handled types.
		VirtualLaserHarpColorHelperBase helper = null;

		int patchType = Constantes.PATCH_TYPE.DEFAULT;

		if (patch != null) {
			patchType = patch.getType();
		}

		if (patchType == Constantes.PATCH_TYPE.NOTE) {
			helper = new VirtualLaserHarpColorHelperNote(patch);
		} else if (patchType == Constantes.PATCH_TYPE.PATTERN) {
			helper = new VirtualLaserHarpColorHelperPattern(patch);
		} else if (patchType == Constantes.PATCH_TYPE.PLAYBACK) {
			helper = new VirtualLaserHarpColorHelperPlayback(patch);
		}
		return helper;
	}

	private VirtualLaserHarpFrameHelperBase buildFrameHelper(int openCloseMode, boolean usedForOpening) {
		// Stays null for an unhandled mode; usedForOpening tells the helper which sequence it
		// runs.
		VirtualLaserHarpFrameHelperBase helper = null;

		if (openCloseMode == Constantes.OPEN_CLOSE_MODE_TYPE.SLOW) {
			helper = new VirtualLaserHarpFrameHelperSlow(this, patch, usedForOpening);
		} else if (openCloseMode == Constantes.OPEN_CLOSE_MODE_TYPE.FAST) {
			helper = new VirtualLaserHarpFrameHelperFast(this, patch, usedForOpening);
		} else if (openCloseMode == Constantes.OPEN_CLOSE_MODE_TYPE.FAN) {
			helper = new VirtualLaserHarpFrameHelperFan(this, patch, usedForOpening);
		}
		return helper;
	}

	private void initGraphics2D() {
		Graphics2D g2dBiLayer;
		double xrhoa;
		double rho;

		/* Get Width & Height */
		w = this.getWidth();
		h = this.getHeight();

		for (int i = 0; i < numberOfLaserBeams; i++) {
			biLayers[i] = null;
			// Each layer is filled opaque white so the hit test, which looks for a zero low byte,
			// finds only beam pixels.
			biLayers[i] = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

			g2dBiLayer = (Graphics2D) biLayers[i].getGraphics();
			g2dBiLayer.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2dBiLayer.setStroke(lineWidthStroke);
			g2dBiLayer.setPaint(Color.white); // Background color
			g2dBiLayer.fillRect(0, 0, w, h);
		}

		rho = StrictMath.PI / 2;
		xrhoa = -1;
		for (int i = 0; i < numberOfLaserBeams; i++) {

			rho = gamma + alphas[i];

			// Beam i ends on the top edge at x = w/2 - h/tan(rho); for a 400x300 panel with three
			// beams gamma is atan(3), so beam 0 ends at 200 - 300/3 = 100, the middle beam at rho
			// = PI/2 stays at 200 and the last ends at 300.
			xrhoa = w / 2;
			if (rho != StrictMath.PI / 2) {
				xrhoa = (w / 2 - h / StrictMath.tan(rho));
			}

			// Inactive beams leave their layer all white, so they can never be crossed.
			if (patch != null && patch.getLaserBeams().get(i).isActivated()) {
				g2dBiLayer = (Graphics2D) biLayers[i].getGraphics();
				g2dBiLayer.setPaint(Color.black); // Laser beam color
				g2dBiLayer.drawLine(w / 2, h, (int) xrhoa, 0);
			}
		}
	}

	// Update / Compute all vibration offsets
	private void initVibrations() {
		// Vibration offsets, in pixels
		vibrations = new int[] { 6, -6, 5, -5, 4, -4, 3, -3, 2, -2, 1, -1, 0 };

		vibrationRads = new double[vibrations.length];

		for (int i = 0; i < vibrationRads.length; i++) {
			// Step i tilts a beam by the angle that moves its top end by i - 6 pixels at the panel
			// height, e.g. i = 0 on a 300-pixel panel gives atan(-6/300), about -0.02 rad; only
			// the length of vibrations is used here.
			vibrationRads[i] = StrictMath.atan((double) (i - 6) / (double) this.getHeight());
		}

		// Interleaving array (animation aspect)
		double[] vibrationRadsT = new double[vibrations.length];

		// Reorders the offsets to -6, +6, -5, +5 ... -1, +1, 0 so the beam swings side to side
		// with shrinking amplitude and ends straight.
		vibrationRadsT[0] = vibrationRads[0];
		vibrationRadsT[1] = vibrationRads[12];
		vibrationRadsT[2] = vibrationRads[1];
		vibrationRadsT[3] = vibrationRads[11];
		vibrationRadsT[4] = vibrationRads[2];
		vibrationRadsT[5] = vibrationRads[10];
		vibrationRadsT[6] = vibrationRads[3];
		vibrationRadsT[7] = vibrationRads[9];
		vibrationRadsT[8] = vibrationRads[4];
		vibrationRadsT[9] = vibrationRads[8];
		vibrationRadsT[10] = vibrationRads[5];
		vibrationRadsT[11] = vibrationRads[7];
		vibrationRadsT[12] = vibrationRads[6];

		vibrationRads = vibrationRadsT.clone();

		vibrationIndexes = new int[numberOfLaserBeams];

		// Starting every beam at the array length marks all as still until a crossing resets one
		// to 0.
		Arrays.fill(vibrationIndexes, vibrations.length);
	}

	private void initAngles() {
		double X = this.getWidth();// PANEL Width
		double Y = this.getHeight();// PANEL Height

		// Compute xb and xa
		double xa = (X / (1 + numberOfLaserBeams));

		// xa splits the width into n + 1 gaps and xb is the horizontal run from the base to the
		// first beam's top, so the first beam ends at xa and, by symmetry, the last at X - xa;
		// with one beam xb is 0, gamma becomes PI/2 and the beam is vertical.
		double xb = (X / 2 - xa);
		gamma = StrictMath.atan(Y / xb);

		// Compute Beta
		double beta = StrictMath.PI - 2 * gamma;

		// Compute Alpha
		double alpha = 0;
		// beta is split into n - 1 equal gaps; e.g. X=400, Y=300, n=3 gives xa=100, xb=100, gamma
		// about 1.249, beta about 0.644, alpha about 0.322.
		if (numberOfLaserBeams > 1) {
			alpha = beta / (numberOfLaserBeams - 1);
		}

		alphas = new double[numberOfLaserBeams];

		for (int i = 0; i < numberOfLaserBeams; i++) {
			alphas[i] = (double) i * alpha;
		}

		// Compute open alpha Step
		alphaOpeningStep = beta / 30;
	}

	public double getAlphaOpeningStep() {
		return alphaOpeningStep;
	}

	public VirtualLaserHarpColorHelperBase getHelper() {
		return virtualLaserHarpColorHelper;
	}

	private boolean isCrossingLaserBeam(BufferedImage img, int xPos, int yPos) {
		int x;

		int crossing = 0;

		// Scans 11 columns from xPos - 5 to xPos + 5, clamped to the image; every column from w -
		// 5 onward reads the last column.
		for (int i = -SENSITIVITY; i <= SENSITIVITY; i++) {
			x = xPos + i;
			if (x <= 0)
				x = 0;
			if (x >= w - SENSITIVITY)
				x = w - 1;

			int r = 0;
			// A black beam pixel has 0 in its low (blue) byte and the background 255, so
			// antialiased edge pixels with partial values do not count.
			r = img.getRGB(x, yPos) & 0xff;

			if (r == 0) {
				crossing++;
			}
		}

		if (crossing > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void updateNotesOfPatch(Patch p) {
		// Only the colour helper is rebuilt, keeping the sound-enable setting; beam count, angles,
		// layers, cursors and frame helpers stay as built for the previous patch, which
		// update(Patch) rebuilds.
		patch = p;

		boolean soundEnable = virtualLaserHarpColorHelper.isSoundEnable();

		virtualLaserHarpColorHelper = buildColorHelper();

		virtualLaserHarpColorHelper.setSoundEnable(soundEnable);
	}

	public void update(Patch p) {

		// Rebuilds everything derived from the patch in the constructor's order, keeping the
		// sound-enable setting; vibrationRads is kept since it depends only on the panel height.
		patch = p;

		// Get new value
		numberOfLaserBeams = getNumberOfLaserBeams();

		// Free all
		biLayers = null;
		biLayers = new BufferedImage[numberOfLaserBeams];

		initPlayback();

		initAngles();

		initGraphics2D();

		loadCursor();

		boolean soundEnable = virtualLaserHarpColorHelper.isSoundEnable();

		virtualLaserHarpColorHelper = buildColorHelper();
		virtualLaserHarpColorHelper.setSoundEnable(soundEnable);

		virtualLaserHarpOpenFrameHelper = buildFrameHelper(getOpenMode(), true);
		virtualLaserHarpCloseFrameHelper = buildFrameHelper(getCloseMode(), false);

		// Sized for the new beam count, with every beam still.
		vibrationIndexes = new int[numberOfLaserBeams];
		Arrays.fill(vibrationIndexes, vibrations.length);

		repaint();
	}

	/**
	 * Drives one beam directly, without touching the mouse state or its vibration.
	 */
	public void testLaserBeam(int laserBeamIndex, boolean onOff) {
		if (onOff == true) {
			virtualLaserHarpColorHelper.setLaserBeamLayerIndex(laserBeamIndex);
			virtualLaserHarpColorHelper.playSound(laserBeamIndex);
		} else {
			virtualLaserHarpColorHelper.setLaserBeamLayerIndex(-1);
			virtualLaserHarpColorHelper.stopSound(laserBeamIndex);
		}

		repaint();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// One action per tick, by priority: advance the opening, advance the closing, or when
		// fully open step every vibration; a finished close leaves isOpenedFrame false, so only
		// the background is drawn.
		if (isOpeningFrame) {
			virtualLaserHarpOpenFrameHelper.updateAlphaOpening();
			repaint();
			if (virtualLaserHarpOpenFrameHelper.isOpenDone()) {
				isOpeningFrame = false;
				isOpenedFrame = true;
			}

		} else if (isClosingFrame) {
			virtualLaserHarpCloseFrameHelper.updateAlphaOpening();
			repaint();
			if (virtualLaserHarpCloseFrameHelper.isCloseDone()) {
				isClosingFrame = false;
				isOpenedFrame = false;
			}

		} else if (isOpenedFrame) {

			// Animation. Advance the vibration of each laser beam
			for (int i = 0; i < vibrationIndexes.length; i++) {
				// Indexes keep counting past vibrations.length; paint ignores any value at or
				// above it.
				vibrationIndexes[i]++;
				repaint();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2d;
		double rho;
		boolean forceOn;
		int vibrationIndex;
		Color color;
		double xPos;
		double yPos;

		rho = StrictMath.PI / 2;

		try {
			g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// A null or disabled patch falls to the else branch, which shows only a beam count of
			// 0.
			if (patch != null && patch.isEnabled()) {
				g2d.setPaint(Color.black); // Background color
				g2d.fillRect(0, 0, w, h);

				if (playback == false) {

					g2d.setStroke(lineWidthStroke);

					if (isOpeningFrame) {
						virtualLaserHarpOpenFrameHelper.drawOpeningFrame(g2d);
					} else if (isClosingFrame) {
						virtualLaserHarpCloseFrameHelper.drawClosingFrame(g2d);
					} else if (isOpenedFrame) {

						for (int i = 0; i < numberOfLaserBeams; i++) {
							if (patch.getLaserBeams().get(i).isActivated() == true) {
								xPos = w / 2;
								rho = gamma + alphas[i];

								forceOn = false;

								vibrationIndex = vibrationIndexes[i];

								// While a beam vibrates its angle gets the current offset and
								// forceOn is passed to the colour helper.
								if (vibrationIndex < vibrations.length) {
									rho += vibrationRads[vibrationIndex];
									forceOn = true;
								}

								if (rho != StrictMath.PI / 2) {
									// The crossed beam is cut at the pointer: its end stays on the
									// same line at height mouseY, x = w/2 - (h - mouseY)/tan(rho);
									// other beams run to the top edge.
									if (i == crossedLayerIndex) {
										xPos = w / 2 - (h - mouseY) / StrictMath.tan(rho);
									} else {
										xPos = (w / 2 - h / StrictMath.tan(rho));
									}
								}

								color = virtualLaserHarpColorHelper.getLaserBeamColor(i, forceOn);

								if (i == crossedLayerIndex) {
									yPos = mouseY;
								} else {
									yPos = 0;
								}

								g2d.setPaint(color);
								g2d.drawLine(w / 2, h, (int) xPos, (int) yPos);
							}
						}
					}

					g.setFont(Constantes.FontRessources.THUMBNAIL_FONT);
					g.setColor(Color.white);

					// Bottom-left readout, lowest line first: beam count, crossed beam number
					// counted from 1 or "-", and hand height or "-" when displayHeight is set;
					// with a simulator it is hidden once the harp has fully closed.
					if (simulatorController == null || (simulatorController != null && (isOpeningFrame || isClosingFrame || isOpenedFrame))) {
						// No Crossing laser beam
						if (crossedLayerIndex == -1) {
							if (displayHeight) {
								g.drawString("-", 1, h - 23);
							}
							g.drawString("-", 1, h - 12);
						} else {
							if (displayHeight) {
								g.drawString("" + handHeight + "%", 1, h - 23);
							}
							g.drawString("" + (crossedLayerIndex + 1), 1, h - 12);
						}
						g.drawString("" + numberOfLaserBeams, 1, h - 1);
					}
				}
			} else {
				g.setColor(Color.black);
				g.fillRect(0, 0, w, h); // Background color

				g.setColor(Color.white);
				g.setFont(Constantes.FontRessources.THUMBNAIL_FONT);
				g.drawString("0", 1, h - 1);
			}
		} catch (Exception ex) {
			// Nothing to do
		}
	}

	public void displayHeight(boolean b) {
		displayHeight = b;
	}

	public void openFrame() {
		// Only a closed harp can start opening and only an open one closing; the timer then runs
		// the sequence.
		if (!isOpenedFrame) {
			isOpeningFrame = true;
			isClosingFrame = false;
		}
	}

	public void closeFrame() {
		if (isOpenedFrame) {
			isOpeningFrame = false;
			isClosingFrame = true;
		}
	}

	public void setAnimation(boolean b) {
		// False makes mouse moves report no crossed beam and start no sound.
		isAnimation = b;
	}
}
