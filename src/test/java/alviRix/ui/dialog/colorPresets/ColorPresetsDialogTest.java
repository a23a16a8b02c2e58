/*
 * Tests the colour presets dialog. Each preset panel recolours the beams of an edited copy of a
 * patch, and the assertions read each beam's ON and OFF colour. patchOf8Beams gives eight beams
 * with one chromatic note each and deactivates the fourth, which keeps its green through every
 * preset. Most tests build the dialog without showing it. The last one opens it from the patch
 * editor and checks that Revert and Cancel leave the selected patch unchanged while Apply writes
 * the colours into it.
 */
package alviRix.ui.dialog.colorPresets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.ui.MainPanel;
import alviRix.ui.components.LhrcColorTextPane;
import alviRix.ui.laser.ColorChooserPanel;
import alviRix.ui.laser.ColorChooserPanelGroup;
import alviRix.ui.patch.PatchesPanel;

@Timeout(60)
class ColorPresetsDialogTest {

	/**
	 * Short aliases for the colour constants keep the expected eight-beam arrays aligned.
	 */
	static final int P = Constantes.COLOR_TYPE.PURPLE, B = Constantes.COLOR_TYPE.BLUE, T = Constantes.COLOR_TYPE.TURQUOISE,
			G = Constantes.COLOR_TYPE.GREEN, Y = Constantes.COLOR_TYPE.YELLOW, R = Constantes.COLOR_TYPE.RED, W = Constantes.COLOR_TYPE.WHITE;

	ColorPresetsDialog dialog;

	@BeforeAll
	static void locale() {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
	}

	@AfterEach
	void close() {
		if (dialog != null) dialog.dispose();
	}

	/** 8 beams playing C4 C4# D4 D4# E4 F4 F4# G4; the 4th (D4#) is deactivated and keeps its colors */
	static Patch patchOf8Beams() {
		Patch patch = new Patch();
		String[] notes = { "C4", "C4#", "D4", "D4#", "E4", "F4", "F4#", "G4" };
		for (int i = 0; i < 8; i++) {
			ArrayList<MusicNote> list = new ArrayList<MusicNote>();
			list.add(new MusicNote(notes[i]));
			patch.getLaserBeams().get(i).setButtonsOrMusicNotes(list);
		}
		patch.getLaserBeams().get(3).setActivated(false);
		return patch;
	}

	/** builds the dialog as LaserBeamsConfigController.openColorPresetsDialog does, without showing it */
	ColorPresetsDialog open(Patch selectedPatch) {
		// The dialog edits a clone, so the patch passed in keeps its colours; only the copy is
		// enabled.
		Patch patchToEdit = (Patch) selectedPatch.clone();
		patchToEdit.setEnabled(true);
		dialog = new ColorPresetsDialog(patchToEdit);
		return dialog;
	}

	ColorPresetDetailPanelBase select(int index) {
		dialog.getColorPresetList().setSelectedIndex(index);
		// The panel shown must be the same object as the list's selected entry.
		assertSame(dialog.getColorPresetList().getSelectedValue(), dialog.getColorPresetDetailPanelBase());
		return dialog.getColorPresetDetailPanelBase();
	}

	static void click(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	/** the button with this text, searched through the whole component tree */
	static AbstractButton button(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton b = button((Container) c, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	AbstractButton dialogButton(String key) {
		return button(dialog.getContentPane(), LocaleManager.instance.getString("dialogs.common.buttons." + key));
	}

	static ColorChooserPanel palette(Container panel, Constantes.Enums.ColorOnOffType onOff) {
		for (Component c : panel.getComponents()) {
			// Returns the first palette whose ON or OFF type matches; the AssertionError names the
			// missing one.
			if (c instanceof ColorChooserPanel && ((ColorChooserPanel) c).getColorOnOff() == onOff) return (ColorChooserPanel) c;
		}
		throw new AssertionError("no palette " + onOff);
	}

	static LhrcColorTextPane color(ColorChooserPanel palette, int color) {
		for (Component c : palette.getComponents()) {
			// Every child of a palette is treated as a colour cell and matched on its colour
			// constant.
			if (((LhrcColorTextPane) c).getColor() == color) return (LhrcColorTextPane) c;
		}
		throw new AssertionError("no color " + color);
	}

	void assertColors(int[] on, int[] off) {
		// These beams belong to the controller's edited copy, not to the patch passed to open.
		ArrayList<LaserBeam> beams = dialog.getControler().getPatch().getLaserBeams();
		for (int i = 0; i < 8; i++) {
			assertEquals(on[i], beams.get(i).getColorsRgbOn(), "ON colour of beam " + (i + 1));
			assertEquals(off[i], beams.get(i).getColorsRgbOff(), "OFF colour of beam " + (i + 1));
		}
	}

	@Test
	void singleColorsEveryActiveBeamWithOneOnAndOneOffColorWithSwapAndLock() {
		open(patchOf8Beams());
		ColorPresetDetailPanelBase panel = select(0);
		click(color(palette(panel, Constantes.Enums.ColorOnOffType.ON), R));
		click(color(palette(panel, Constantes.Enums.ColorOnOffType.OFF), B));
		assertColors(new int[] { R, R, R, G, R, R, R, R }, new int[] { B, B, B, G, B, B, B, B });

		// Swapping exchanges the ON and OFF colours on every active beam.
		click(button(panel, "1 <-> 2"));
		assertColors(new int[] { B, B, B, G, B, B, B, B }, new int[] { R, R, R, G, R, R, R, R });

		((ColorPresetSingleDetailPanel) panel).getLockColorCheckBox().doClick();
		// With the lock on, picking one OFF colour sets both colours, so every active beam turns
		// white.
		click(color(palette(panel, Constantes.Enums.ColorOnOffType.OFF), W));
		assertColors(new int[] { W, W, W, G, W, W, W, W }, new int[] { W, W, W, G, W, W, W, W });
	}

	@Test
	void rainbowGoesThroughTheTickedColorsWithRepeatReverseAndMirror() {
		open(patchOf8Beams());
		ColorPresetRainbowDetailPanel panel = (ColorPresetRainbowDetailPanel) select(1);
		// By default the seven active beams take the ticked colours in order P B T G Y R W, and
		// beam 4 is skipped and stays G.
		assertColors(new int[] { P, B, T, G, G, Y, R, W }, new int[] { P, B, T, G, G, Y, R, W });

		click(color(palette(panel, Constantes.Enums.ColorOnOffType.OFF), Y));
		// Starting the OFF sequence at Y wraps around the seven colours: Y R W, then P B T G.
		assertColors(new int[] { P, B, T, G, G, Y, R, W }, new int[] { Y, R, W, G, P, B, T, G });

		panel.getReverseOrderCheckBox().doClick();
		// Reversed, the sequence runs backwards from its start: ON gives P W R Y G T B and OFF
		// gives Y G T B P W R.
		assertColors(new int[] { P, W, R, G, Y, G, T, B }, new int[] { Y, G, T, G, B, P, W, R });

		panel.getReverseOrderCheckBox().doClick();
		click(panel.getAddRepeatButton());
		assertEquals("2", panel.getRepeatNumberLabel().getText());
		// With repeat 2, each colour covers two active beams: P P B B T T G.
		assertColors(new int[] { P, P, B, G, B, T, T, G }, new int[] { Y, Y, R, G, R, W, W, P });

		click(panel.getSubRepeatButton());
		click(panel.getSubRepeatButton());
		// Two decrements from 2 leave 1, so the repeat count does not go below 1.
		assertEquals("1", panel.getRepeatNumberLabel().getText());
		button(panel, LocaleManager.instance.getString("dialogs.color_presets.panels.configuration.rainbow.checkbox.mirror")).doClick();
		// Mirror runs up to the middle active beam and back: P B T G T B P.
		assertColors(new int[] { P, B, T, G, G, T, B, P }, new int[] { Y, R, W, G, P, W, R, Y });

		for (AbstractButton box : new AbstractButton[] { panel.getPurpleCheckBox(), panel.getTurquoiseCheckBox(), panel.getGreenCheckBox(),
				panel.getYellowCheckBox(), panel.getWhiteCheckBox() }) {
			box.doClick();
		}
		// With only blue and red ticked and mirror still on, the active beams alternate B R B R B
		// R B, the same for ON and OFF.
		assertColors(new int[] { B, R, B, G, R, B, R, B }, new int[] { B, R, B, G, R, B, R, B });
	}

	void twoGroups(int index, int[] on, int[] off) {
		open(patchOf8Beams());
		ColorPresetTwoColorsAbstractDetailPanel panel = (ColorPresetTwoColorsAbstractDetailPanel) select(index);
		// Group 1 is set to white on and blue off, and group 2 to red on and purple off.
		ColorChooserPanelGroup g1 = panel.colorChooserPanelGroup1, g2 = panel.colorChooserPanelGroup2;
		click(color(g1.getPanelColorOn(), W));
		click(color(g1.getPanelColorOff(), B));
		click(color(g2.getPanelColorOn(), R));
		click(color(g2.getPanelColorOff(), P));
		assertColors(on, off);
	}

	@Test
	void pianoColorsNaturalsWithGroup1AndSharpsWithGroup2() {
		// The sharps C4# and F4# (beams 2 and 7) take group 2. D4# is also sharp but deactivated,
		// so it stays green.
		twoGroups(2, new int[] { W, R, W, G, W, W, R, W }, new int[] { B, P, B, G, B, B, P, B });
	}

	@Test
	void oneOverTwoAlternatesTheGroupsOnTheActiveBeams() {
		// Alternation counts only active beams: indexes 0 1 2 4 5 6 7 get groups 1 2 1 2 1 2 1.
		twoGroups(3, new int[] { W, R, W, G, R, W, R, W }, new int[] { B, P, B, G, P, B, P, B });
	}

	@Test
	void halfAndHalfGivesTheFirstHalfGroup1() {
		// Of the seven active beams, the first four (indexes 0 1 2 4) get group 1 and the last
		// three get group 2.
		twoGroups(4, new int[] { W, W, W, G, W, R, R, R }, new int[] { B, B, B, G, B, P, P, P });
	}

	/**
	 * Runnable-like action allowed to throw checked exceptions.
	 */
	interface Action { void run() throws Exception; }

	/**
	 * Runs the action on the event dispatch thread and rethrows its exception on the test thread
	 * as it was thrown, not wrapped.
	 */
	static void edt(Action action) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { action.run(); } catch (Exception e) { failure[0] = e; }
		});
		if (failure[0] != null) throw failure[0];
	}

	/** clicks the editor's Presets button (LaserBeamsConfigController.openColorPresetsDialog) and waits for the modal dialog */
	void openFromEditor(PatchesPanel patchesPanel) throws Exception {
		Component presets = button(patchesPanel, LocaleManager.instance.getString("mainframe.tabs.patch.panels.laser_beams_configuration.buttons.presets"));
		// The dialog is modal and the click blocks until it closes, so the click is queued and the
		// test thread polls for the dialog.
		SwingUtilities.invokeLater(() -> click(presets));
		// Cleared first, so the loop waits for this opening rather than reusing the previous
		// dialog.
		dialog = null;
		while (dialog == null) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof ColorPresetsDialog && w.isShowing()) dialog = (ColorPresetsDialog) w;
			}
		}
	}

	@Test
	void applyWritesTheColorsIntoTheSelectedPatchRevertAndCancelLeaveItAsItWas() throws Exception {
		PatchesPanel[] patchesPanel = new PatchesPanel[1];
		edt(() -> {
			MainPanel mainPanel = new MainPanel(null);
			mainPanel.getPlayListsPanel().getControler().setPlayListModel(new PlayListModel());
			patchesPanel[0] = mainPanel.getPatchesPanel();
			patchesPanel[0].getControler().setPatchListModel(new PatchListModel());
			patchesPanel[0].getPatchList().setSelectedIndex(0);
		});
		Patch selected = patchesPanel[0].getControler().getSelectedPatch();
		int[] notified = new int[1];
		// Counts notifications, which proves that Revert and Cancel send none and that Apply does.
		selected.addObserver(o -> notified[0]++);

		// Revert, then Cancel: the edited copy is back to the patch's colours, the patch is untouched
		openFromEditor(patchesPanel[0]);
		edt(() -> {
			click(color(palette(select(0), Constantes.Enums.ColorOnOffType.ON), R));
			dialogButton("revert").doClick();
		});
		// After Revert, the edited copy matches the selected patch again, all green.
		assertColors(new int[] { G, G, G, G, G, G, G, G }, new int[] { G, G, G, G, G, G, G, G });
		edt(() -> {
			click(color(palette(select(0), Constantes.Enums.ColorOnOffType.ON), R));
			dialogButton("cancel").doClick();
		});
		assertFalse(dialog.isShowing());
		for (LaserBeam beam : selected.getLaserBeams()) assertEquals(G, beam.getColorsRgbOn());
		assertEquals(0, notified[0]);
		// Only the copy was enabled, so after Cancel the selected patch stays disabled.
		assertFalse(selected.isEnabled());

		// Apply: the selected patch gets the colours, its observers and the editor are told
		openFromEditor(patchesPanel[0]);
		edt(() -> {
			click(color(palette(select(0), Constantes.Enums.ColorOnOffType.ON), Y));
			dialogButton("apply").doClick();
		});
		for (LaserBeam beam : selected.getLaserBeams()) assertEquals(Y, beam.getColorsRgbOn());
		assertTrue(selected.isEnabled());
		assertTrue(notified[0] > 0);
		// The editor's panel for beam 1 is refreshed to show the applied colour.
		assertEquals(Constantes.YELLOW, patchesPanel[0].getPatchDetailPanel().getBaseTypePanel().getLaserBeamsConfigPanel()
				.getLaserBeamColorOnOffPanelByNumber(1).getColorOnTextPane().getBackground());
		// Closes the dialog opened for Apply so it is not left showing.
		edt(() -> dialogButton("cancel").doClick());
	}
}
