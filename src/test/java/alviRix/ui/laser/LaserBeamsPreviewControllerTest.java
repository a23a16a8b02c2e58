/*
 * Builds a NOTE-type preview panel on the event thread and feeds it a three-beam patch whose first
 * beam is red when on and whose second beam is deactivated. It then reads back colour panes and
 * check boxes, and again after a null patch.
 */
package alviRix.ui.laser;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.Patch;

/**
 * The preview of the colour presets dialog shows the beams of a patch; beams it lacks are greyed.
 */
@Timeout(30)
class LaserBeamsPreviewControllerTest {

	@Test
	void thePreviewShowsThePatchBeamsAndGreysTheOthers() throws Exception {
		LocaleManager.instance.init("en");
		Patch patch = new Patch();
		patch.setNumberOfLaserBeams(3);
		patch.getLaserBeams().get(0).setColorsRgbOn(Constantes.COLOR_TYPE.RED);
		patch.getLaserBeams().get(1).setActivated(false);
		LaserBeamsPreviewPanel[] preview = new LaserBeamsPreviewPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			preview[0] = new LaserBeamsPreviewPanel(Constantes.PATCH_TYPE.NOTE);
			preview[0].getController().updatePatchLaserBeams(patch);
		});
		// The panels are read at positions 1, 2 and 4 as beams one, two and four. With three
		// beams, position 4 lies beyond the patch, so it should be unchecked and grey.
		LaserBeamColorOnOffPanelBase first = preview[0].getLaserBeamColorOnOffPanels().get(1);
		LaserBeamColorOnOffPanelBase second = preview[0].getLaserBeamColorOnOffPanels().get(2);
		LaserBeamColorOnOffPanelBase fourth = preview[0].getLaserBeamColorOnOffPanels().get(4);
		assertEquals(Constantes.RED, first.getColorOnTextPane().getBackground());
		// The off colour was never set, so green is expected here.
		assertEquals(Constantes.GREEN, first.getColorOffTextPane().getBackground());
		assertTrue(first.getActivatedBeamCheckBox().isSelected());
		assertFalse(second.getActivatedBeamCheckBox().isSelected());
		assertEquals(Constantes.GRAY, second.getColorOnTextPane().getBackground());
		assertFalse(fourth.getActivatedBeamCheckBox().isSelected());
		assertEquals(Constantes.GRAY, fourth.getColorOffTextPane().getBackground());

		// With no patch, every pane is expected grey, including those that showed colours a moment
		// ago.
		SwingUtilities.invokeAndWait(() -> preview[0].getController().updatePatchLaserBeams(null));
		assertEquals(Constantes.GRAY, first.getColorOnTextPane().getBackground());
	}
}
