/*
 * Exercises the simulator dialog's menus and virtual harp from a configuration built in memory. It
 * has the maximum number of patches, numbered from 1, of which the first three are named and
 * typed, and playlists of which only the first two are enabled, the first holding Piano and Drums.
 * Each test opens a fresh dialog on the event thread and disposes it afterwards. press pushes
 * screen buttons through the controller and returns the screen's four rows, so every assertion
 * reads the screen as a user would. Animations and the harp frame advance on their own, so waitFor
 * polls on the event thread until the 30-second class timeout.
 */
package alviRix.ui.dialog.simulator;

import static alviRix.Constantes.Enums.SimuCommandColorType.BLUE;
import static alviRix.Constantes.Enums.SimuCommandColorType.RED;
import static alviRix.Constantes.Enums.SimuCommandColorType.WHITE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.Constantes.Enums.SimuCommandColorType;
import alviRix.model.General;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

@Timeout(30)
class SimulatorControllerTest {

	private SimulatorDialog dialog;

	@BeforeEach
	void openSimulator() throws Exception {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
		General general = new General();
		// These general values are what the Conf screens test reads back.
		general.setRemoteSwitchBlue(Constantes.REMOTE_COLOR_SWITCHES_TYPE.OPEN_CLOSE_FRAME);
		general.setBeamsPosition(Constantes.BEAMS_POSITION_TYPE.FRONT);
		general.setMidiThru(true);
		Patch[] patches = new Patch[Constantes.MAX_NUMBER_OF_PATCH];
		for (int i = 0; i < patches.length; i++) {
			patches[i] = new Patch();
			patches[i].setNumero(i + 1);
		}
		// Piano's first beam gets a red On colour, which shows when beam 1 is crossed.
		patch(patches[0], "Piano", Constantes.PATCH_TYPE.NOTE).getLaserBeams().get(0).setColorsRgbOn(Constantes.COLOR_TYPE.RED);
		patch(patches[1], "Drums", Constantes.PATCH_TYPE.PATTERN).addGrooveBoxConfiguration();
		// Part 1 is switched on, which gives Drums' first beam its On colour on the view screen.
		patches[1].getGrooveBoxConfiguration().setPartState(1, Constantes.PART_STATE.ON);
		patch(patches[2], "Song", Constantes.PATCH_TYPE.PLAYBACK);
		PlayList[] playLists = new PlayList[Constantes.MAX_NUMBER_OF_PLAYLIST];
		for (int i = 0; i < playLists.length; i++) {
			playLists[i] = new PlayList();
			playLists[i].setNumero(i + 1);
			// Only the first two playlists are enabled. Silence gets no elements, so it is the one
			// that triggers the empty warning.
			playLists[i].setEnable(i < 2);
		}
		playLists[0].setName("Show");
		playLists[1].setName("Silence");
		for (int i = 0; i < 2; i++) {
			PlayListElement element = new PlayListElement();
			element.setPatch(patches[i]);
			element.setOpenMode(Constantes.OPEN_CLOSE_MODE_TYPE.FAST);
			playLists[0].getPlayListElements().add(element);
		}
		LaserHarpConfiguration configuration = new LaserHarpConfiguration(general, patches, playLists);
		SwingUtilities.invokeAndWait(() -> dialog = new SimulatorDialog(configuration));
	}

	private static Patch patch(Patch patch, String name, int type) {
		patch.setEnabled(true);
		patch.setName(name);
		patch.setType(type);
		return patch;
	}

	@AfterEach
	void closeSimulator() throws Exception {
		// Disposal goes through the controller on the event thread, so the next test starts from a
		// new dialog.
		SwingUtilities.invokeAndWait(() -> dialog.getControler().dispose());
	}

	// presses the buttons, then returns the screen's 4 rows
	private String[] press(SimuCommandColorType... buttons) throws Exception {
		// The presses and the screen read run in one event-thread call, so the text reflects all
		// the presses together.
		AtomicReference<String> text = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			for (SimuCommandColorType button : buttons)
				dialog.getControler().pressScreenButton(button);
			text.set(dialog.getScreen().getText());
		});
		// A limit of -1 keeps trailing empty rows, so a screen ending in blank rows still yields
		// four entries and rows[3] exists.
		return text.get().split("\n", -1);
	}

	/**
	 * Swing state is read on the event thread, and the AtomicReference carries the value back to
	 * the test thread.
	 */
	private <T> T onEdt(Supplier<T> supplier) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> result.set(supplier.get()));
		return result.get();
	}

	private void waitFor(BooleanSupplier condition) throws Exception {
		// Has no limit of its own; only the class timeout stops an endless wait.
		while (!onEdt(condition::getAsBoolean))
			Thread.sleep(50);
	}

	@Test
	void theSimulatorOpensOnTheAnimatedHomeScreen() throws Exception {
		// press with no buttons only reads the screen.
		String[] rows = press();
		assertEquals("    LASER HARP     3", rows[0]);
		assertEquals("Start  Conf    Learn", rows[3]);
		// the harp is drawn step by step in the title and the line below it
		waitFor(() -> dialog.getScreen().getText().startsWith("  \u0184 LASER HARP  \\\u0186/3"));
	}

	@Test
	void theButtonsWalkTheMenus() throws Exception {
		// The bottom row's labels map left to right onto BLUE, WHITE and RED. On the home screen,
		// BLUE is Start, which lists Play, New and Edit.
		assertEquals(">Play| New| Edit|Down   Select   Exit", String.join("|", press(BLUE)));
		// After Down the cursor row is still the first row and the list moves under it. The two
		// bare presses read rows of the same screen.
		assertEquals(">New| Edit| Delete", press(BLUE)[0] + "|" + press()[1] + "|" + press()[2]);
		assertEquals("    LASER HARP     3", press(RED)[0]);
		// Conf > USB remote control would write the configuration: "unavailable", then back to the Conf list
		assertEquals("   Only available", press(WHITE, WHITE)[0]);
		assertEquals(">USB remote control", press(RED)[0]);
		// the knob is only on the box; the command line stays
		SwingUtilities.invokeAndWait(() -> dialog.getControler().turnKnob());
		assertEquals("  with the knob of|Down   Select   Exit", press()[1] + "|" + press()[3]);
	}

	@Test
	void aPlaylistPlaysItsPatchesOneAfterTheOther() throws Exception {
		LhrcVirtualLaserHarp harp = dialog.getVirtualLaserHarp();
		// Start then Select opens the playlist list, with Show first.
		assertEquals(">01 Show", press(BLUE, WHITE)[0]);
		String[] rows = press(WHITE);
		assertEquals(">01\u0189Piano         08", rows[0]);
		assertEquals("Open   Next     Exit", rows[3]);
		assertFalse(onEdt(harp::isOpenedFrame));
		// Open relabels the command to Close at once, while the frame opens over time, hence
		// waitFor.
		assertEquals("Close  Next     Exit", press(BLUE)[3]);
		waitFor(() -> harp.isOpenedFrame());
		// Next steps to Drums, and the frame is closed again for the new patch.
		rows = press(WHITE);
		assertEquals(">02\u018aDrums         08", rows[0]);
		assertEquals("Open   Next     Exit", rows[3]);
		assertFalse(onEdt(harp::isOpenedFrame));
		// Next on the last element wraps around to the first element.
		assertEquals(">01\u0189Piano         08", press(WHITE)[0]);
		assertEquals(">01 Show", press(RED)[0]);
	}

	@Test
	void anEmptyPlaylistShowsAWarning() throws Exception {
		// Start, Select Play, Down to Silence and Select lead to the empty playlist warning.
		String[] rows = press(BLUE, WHITE, BLUE, WHITE);
		assertEquals("    The playlist|     is emply !|                Exit", rows[0] + "|" + rows[1] + "|" + rows[3]);
		assertEquals(">02 Silence", press(RED)[0]);
		// Start > Edit > Start on the empty playlist
		rows = press(RED, BLUE, BLUE, WHITE, BLUE, WHITE, BLUE);
		assertEquals("    The playlist", rows[0]);
		assertEquals(">02 Silence", press(RED)[0]);
	}

	@Test
	void aPatchOfEachTypeIsViewed() throws Exception {
		// From home, RED and then Select show the patch list with Piano first.
		assertEquals(">01\u0189Piano         08", press(RED, WHITE)[0]);
		String[] rows = press(WHITE);
		assertEquals(">01\u0189Piano         08", rows[0]);
		// Rows 1 and 2 each hold one character per beam of the eight. Row 2 is all G when nothing
		// is crossed.
		assertEquals("\u019c".repeat(8) + "|" + "G".repeat(8), rows[1] + "|" + rows[2]);
		// PATTERN: part 1 is on, so beam 1 shows its On colour
		rows = press(WHITE);
		assertEquals(">02\u018aDrums         08", rows[0]);
		assertEquals("\u019d" + "\u019c".repeat(7) + "|" + "G".repeat(8), rows[1] + "|" + rows[2]);
		rows = press(WHITE);
		// A playback patch shows only a message and an Exit command.
		assertEquals("   Playback patch   |                Exit", rows[0] + "|" + rows[3]);
		assertEquals(">03\u018eSong          --", press(RED)[0]);
	}

	@Test
	void theConfScreensShowTheGeneralValues() throws Exception {
		// Conf, Down and Select reach the beam screen, where BLUE is Switch.
		String[] rows = press(WHITE, BLUE, WHITE);
		assertEquals(" Beam front ---#<", rows[1]);
		assertEquals("Switch          Exit", rows[3]);
		assertEquals("   Only available", press(BLUE)[0]);
		assertEquals(" Beam front ---#<", press(RED)[1]);
		// Each Exit, Down and Select goes back to the Conf list, moves one entry down and opens
		// it, showing in turn the Blue switch, Thru and the Red switch set up above.
		assertEquals(">Blue : Open/Close", press(RED, BLUE, WHITE)[0]);
		assertEquals(">Thru       : ON", press(RED, BLUE, WHITE)[0]);
		assertEquals(">Red  : OFF", press(RED, BLUE, WHITE)[0]);
		assertEquals("Version: 1.17", press(RED, BLUE, BLUE, BLUE, WHITE)[1]);
	}

	@Test
	void crossingABeamLightsTheTriggerLedAndShowsTheBeam() throws Exception {
		LhrcVirtualLaserHarp harp = dialog.getVirtualLaserHarp();
		// These presses reach the Piano view as in the patch view test and open the frame. The
		// wait also requires the opening animation to have finished.
		press(RED, WHITE, WHITE, BLUE);
		waitFor(() -> harp.isOpenedFrame() && !harp.isOpeningFrame());
		// the middle of beam 1, which starts at the bottom centre of the harp
		int y = harp.getHeight() / 2;
		// Beam 1 leaves the bottom centre at angle gamma, so at half height it lies at w/2 − (h −
		// y)/tan(gamma). The cast truncates toward zero instead of rounding.
		int x = (int) (harp.getWidth() / 2 - (harp.getHeight() - y) / StrictMath.tan(harp.getGammaAngle()));
		// A move with no button pressed counts as crossing the beam.
		SwingUtilities.invokeAndWait(() -> harp.dispatchEvent(new MouseEvent(harp, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
		String[] rows = press();
		assertSame(Constantes.ImageRessources.simuTriggerLedOn, dialog.getTriggerLedLabel().getIcon());
		// Crossing changes beam 1's character in row 1 and puts R, Piano's red On colour, in row
		// 2.
		assertEquals("\u0183" + "\u019c".repeat(7) + "|R" + "G".repeat(7), rows[1] + "|" + rows[2]);

		// Leaving the harp releases the beam, so the LED goes off and beam 1 returns to its
		// resting characters.
		SwingUtilities.invokeAndWait(() -> harp.dispatchEvent(new MouseEvent(harp, MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false)));
		rows = press();
		assertSame(Constantes.ImageRessources.simuLedOff, dialog.getTriggerLedLabel().getIcon());
		assertTrue(rows[1].startsWith("\u019c") && rows[2].startsWith("G"));
	}
}
