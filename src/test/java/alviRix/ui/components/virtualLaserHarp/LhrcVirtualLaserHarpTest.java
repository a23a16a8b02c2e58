/*
 * Tests the virtual laser harp: which beams are lit for each patch type, the MIDI a crossed beam
 * sends, and the frame open and close animations. Every patch comes from patch(type), which sets
 * each beam red when on and blue when off, so the colour checks compare against those two. MIDI
 * output goes to StubMidiDevices, whose received list is shared by all tests and is cleared before
 * each count. crossLaserBeam reaches a beam through the mouse listener by computing a point on its
 * line, while testLaserBeam sets a beam's crossed state directly.
 */
package alviRix.ui.components.virtualLaserHarp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.io.midi.StubMidiDevices;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.tools.ColorManager;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperBase;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperFan;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperFast;
import alviRix.ui.components.virtualLaserHarp.frameHelper.VirtualLaserHarpFrameHelperSlow;

public class LhrcVirtualLaserHarpTest {

	/**
	 * One static list shared by every test in the class, so a test that counts messages clears it
	 * first.
	 */
	static final List<MidiMessage> sent = StubMidiDevices.received();

	@BeforeAll
	static void setUp() throws Exception {
		// MIDI output: the stand-in synthesizer of stubs/midi
		StubMidiDevices.open();
	}

	static Patch patch(int type) {
		Patch patch = new Patch();
		patch.setEnabled(true);
		patch.setType(type);
		// Every beam gets the same pair of colours, so any lit beam reads red and any unlit beam
		// reads blue.
		for (LaserBeam laserBeam : patch.getLaserBeams()) {
			laserBeam.setColorsRgbOn(Constantes.COLOR_TYPE.RED);
			laserBeam.setColorsRgbOff(Constantes.COLOR_TYPE.BLUE);
		}
		return patch;
	}

	/** Moves the mouse over the harp, on the given laser beam's line (at mid height) */
	static void crossLaserBeam(LhrcVirtualLaserHarp harp, int i) {
		// The beam's angle is the harp's gamma angle plus that beam's own alpha angle.
		double rho = harp.getGammaAngle() + harp.getAlphaAngles()[i];
		int y = harp.getHeight() / 2;
		// The beams fan out from the bottom centre, so at height y the line lies (height - y) /
		// tan(rho) left of centre. If the width is 117 and the height 115, then y = 57 and the
		// offset is 58 / tan(rho): with rho = π/4 this gives x = 58 - 58 = 0, and near π/2 the
		// offset tends to 0, so x = 58. The int cast truncates.
		int x = (int) (harp.getWidth() / 2 - (harp.getHeight() - y) / StrictMath.tan(rho));
		// dispatchEvent delivers the move synchronously, so the harp has reacted before the next
		// line runs.
		harp.dispatchEvent(new MouseEvent(harp, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}

	@Test
	void crossedLaserBeamIsOnAndOthersOffForEachPatchType() throws Exception {
		java.awt.Color on = ColorManager.getColor(Constantes.COLOR_TYPE.RED);
		java.awt.Color off = ColorManager.getColor(Constantes.COLOR_TYPE.BLUE);

		// All three patch types must follow the same lit and unlit rules.
		for (int type : new int[] { Constantes.PATCH_TYPE.NOTE, Constantes.PATCH_TYPE.PATTERN, Constantes.PATCH_TYPE.PLAYBACK }) {
			LhrcVirtualLaserHarp harp = new LhrcVirtualLaserHarp(patch(type), 117, 115);
			// Only beam 2 is crossed, so beam 3 must read the off colour.
			harp.testLaserBeam(2, true);
			assertEquals(on, harp.getHelper().getLaserBeamColor(2, false), "type " + type);
			assertEquals(off, harp.getHelper().getLaserBeamColor(3, false), "type " + type);
			harp.testLaserBeam(2, false);
			assertEquals(off, harp.getHelper().getLaserBeamColor(2, false), "type " + type);
			// With the vibrating flag true, beam 3 reads the on colour even though it is not
			// crossed.
			assertEquals(on, harp.getHelper().getLaserBeamColor(3, true), "vibrating, type " + type);
		}

		// PATTERN: a laser beam whose groovebox part is ON is lit without being crossed
		Patch pattern = patch(Constantes.PATCH_TYPE.PATTERN);
		pattern.addGrooveBoxConfiguration();
		// Part 7 is switched ON. Beam 0 names part 7 and beam 1 names part 2, which is never
		// switched ON, so only beam 0 may light.
		pattern.getGrooveBoxConfiguration().setPartState(7, Constantes.PART_STATE.ON);
		pattern.getLaserBeams().get(0).getButtonsOrMusicNotes().add(new MusicNote("7"));
		pattern.getLaserBeams().get(1).getButtonsOrMusicNotes().add(new MusicNote("2"));
		LhrcVirtualLaserHarp harp = new LhrcVirtualLaserHarp(pattern, 117, 115);
		assertEquals(on, harp.getHelper().getLaserBeamColor(0, false));
		assertEquals(off, harp.getHelper().getLaserBeamColor(1, false));
		assertTrue(harp.getHelper().getOnOffLaserStates()[0]);
	}

	@Test
	void crossedNoteLaserBeamPlaysItsNotesWhenSoundIsOn() {
		Patch patch = patch(Constantes.PATCH_TYPE.NOTE);
		// C4 and E4 must come out as MIDI keys 60 and 64, in list order.
		patch.getLaserBeams().get(5).getButtonsOrMusicNotes().add(new MusicNote("C4"));
		patch.getLaserBeams().get(5).getButtonsOrMusicNotes().add(new MusicNote("E4"));
		LhrcVirtualLaserHarp harp = new LhrcVirtualLaserHarp(patch, 117, 115);

		// Sound off: nothing is sent
		sent.clear();
		crossLaserBeam(harp, 5);
		// Exiting releases the beam, so the next move over it counts as a new crossing.
		harp.dispatchEvent(new MouseEvent(harp, MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false));
		assertTrue(sent.isEmpty());

		// Sound is off until this call, which is why the first crossing sent nothing.
		harp.getHelper().setSoundEnable(true);
		crossLaserBeam(harp, 5);
		assertEquals(2, sent.size());
		assertNote(sent.get(0), ShortMessage.NOTE_ON, 60);
		assertNote(sent.get(1), ShortMessage.NOTE_ON, 64);

		// Leaving the laser beam stops its notes
		harp.dispatchEvent(new MouseEvent(harp, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
		// Moving to (1, 1), near the top left corner and off beam 5's line, releases it, and the
		// harp sends one NOTE_OFF per note it had started.
		assertEquals(4, sent.size());
		assertNote(sent.get(2), ShortMessage.NOTE_OFF, 60);
		assertNote(sent.get(3), ShortMessage.NOTE_OFF, 64);
	}

	@Test
	void crossedPatternLaserBeamStartsItsPartWhenOnAndStopsItWhenReleased() throws Exception {
		Patch patch = patch(Constantes.PATCH_TYPE.PATTERN);
		patch.addGrooveBoxConfiguration();
		// Part 9 is ON and part 3 is not, so beam 1 should start its part and beam 4 should not.
		patch.getGrooveBoxConfiguration().setPartState(9, Constantes.PART_STATE.ON);
		patch.getLaserBeams().get(1).getButtonsOrMusicNotes().add(new MusicNote("9"));
		patch.getLaserBeams().get(4).getButtonsOrMusicNotes().add(new MusicNote("3"));
		LhrcVirtualLaserHarp harp = new LhrcVirtualLaserHarp(patch, 117, 115);
		harp.getHelper().setSoundEnable(true);

		sent.clear();
		harp.testLaserBeam(1, true);
		harp.testLaserBeam(1, false);
		harp.testLaserBeam(4, true);
		// Each row is {channel, value} for control change 0x58. Part 9 goes out on channel 8 and
		// part 3 on channel 2 (part n on channel n - 1). Crossing beam 1 sends 0x7F, releasing it
		// sends 0, and crossing beam 4, whose part is not ON, sends 0.
		int[][] expected = { { 8, 0x7F }, { 8, 0 }, { 2, 0 } };
		assertEquals(expected.length, sent.size());
		for (int m = 0; m < expected.length; m++) {
			ShortMessage message = (ShortMessage) sent.get(m);
			assertEquals(ShortMessage.CONTROL_CHANGE, message.getCommand());
			assertEquals(expected[m][0], message.getChannel());
			assertEquals(0x58, message.getData1());
			assertEquals(expected[m][1], message.getData2());
		}
	}

	/**
	 * Only the command and the key are checked; channel and velocity are left free.
	 */
	static void assertNote(MidiMessage message, int command, int key) {
		ShortMessage shortMessage = (ShortMessage) message;
		assertEquals(command, shortMessage.getCommand());
		assertEquals(key, shortMessage.getData1());
	}

	@Test
	@Timeout(30)
	void frameClosesThenOpensInEachMode() throws Exception {
		for (int mode : new int[] { Constantes.OPEN_CLOSE_MODE_TYPE.SLOW, Constantes.OPEN_CLOSE_MODE_TYPE.FAST, Constantes.OPEN_CLOSE_MODE_TYPE.FAN }) {
			Patch patch = patch(Constantes.PATCH_TYPE.NOTE);
			patch.setOpenMode(mode);
			patch.setCloseMode(mode);
			LhrcVirtualLaserHarp harp = new LhrcVirtualLaserHarp(patch, 117, 115);

			harp.closeFrame();
			// The closing flag is already set when closeFrame returns, and the animation then runs
			// on its own, so the test polls every 20 ms until it ends.
			assertTrue(harp.isClosingFrame());
			while (harp.isClosingFrame()) Thread.sleep(20);
			assertFalse(harp.isOpenedFrame(), "closed, mode " + mode);

			harp.openFrame();
			assertTrue(harp.isOpeningFrame());
			while (harp.isOpeningFrame()) Thread.sleep(20);
			assertTrue(harp.isOpenedFrame(), "opened, mode " + mode);
		}
	}

	// Ready to run again once done
	@Test
	void frameHelpersTakeTheSameStepsOnEachRun() {
		Patch patch = patch(Constantes.PATCH_TYPE.NOTE);
		LhrcVirtualLaserHarp harp = new LhrcVirtualLaserHarp(patch, 117, 115);
		VirtualLaserHarpFrameHelperBase[] helpers = {
				new VirtualLaserHarpFrameHelperSlow(harp, patch, true), new VirtualLaserHarpFrameHelperSlow(harp, patch, false),
				new VirtualLaserHarpFrameHelperFast(harp, patch, true), new VirtualLaserHarpFrameHelperFast(harp, patch, false),
				new VirtualLaserHarpFrameHelperFan(harp, patch, true), new VirtualLaserHarpFrameHelperFan(harp, patch, false) };
		// Step counts for each helper in order: 30 for slow, 10 for fast and 30 for fan, the same
		// for opening as for closing.
		int[] expected = { 30, 30, 10, 10, 30, 30 };

		for (int h = 0; h < helpers.length; h++) {
			// Even indexes hold the opening helpers, so the loop waits for isOpenDone on those and
			// for isCloseDone on the others.
			boolean opening = (h % 2 == 0);
			// A second run on the same helper must take as many steps as the first.
			for (int run = 0; run < 2; run++) {
				int steps = 0;
				do {
					helpers[h].updateAlphaOpening();
					steps++;
				} while (!(opening ? helpers[h].isOpenDone() : helpers[h].isCloseDone()) && steps < 100);
				assertEquals(expected[h], steps, "helper " + h + ", run " + run);
			}
		}
	}
}
