/*
 * Checks the patches viewer dialog, opened once for all tests the way a user opens it: by clicking
 * the View patches button of the Patches tab over a model whose first three patches are enabled
 * and coloured. One test paints a thumbnail's virtual harp into an image and samples a pixel on
 * each beam. Another clicks sound icons and checks that sound follows the last clicked thumbnail
 * only. The third opens the magnifier view and closes it again. The dialog and model are static
 * and shared, so sound state set by one test is still there for the next.
 */
package alviRix.ui.dialog.patchesViewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.LaserBeam;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.tools.ColorManager;
import alviRix.ui.MainPanel;
import alviRix.ui.components.LhrcButton;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;
import alviRix.ui.patch.PatchesPanel;

public class PatchesViewerDialogTest {

	static PatchListModel model;
	static PatchesViewerDialog dialog;

	@BeforeAll
	static void setUp() throws Exception {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
		model = new PatchListModel();
		// Patches 0 and 2 become NOTE patches and patch 1 a PATTERN patch. All three are enabled.
		int[] types = { Constantes.PATCH_TYPE.NOTE, Constantes.PATCH_TYPE.PATTERN, Constantes.PATCH_TYPE.NOTE };
		for (int p = 0; p < types.length; p++) {
			Patch patch = (Patch) model.getElementAt(p);
			patch.setEnabled(true);
			patch.setType(types[p]);
			int i = 0;
			for (LaserBeam laserBeam : patch.getLaserBeams()) {
				laserBeam.setColorsRgbOn(Constantes.COLOR_TYPE.WHITE);
				// Off colours run from 1 to 7, shifted by patch. For example, patch 0 beam 0 gets
				// 1, patch 1 beam 0 gets 2, and patch 1 beam 6 gets 1 + 7 % 7 = 1. Neighbouring
				// beams therefore differ, so a wrong beam order changes a sampled pixel.
				laserBeam.setColorsRgbOff(1 + (p + i++) % 7);
			}
		}

		// Patch tab > View patches
		SwingUtilities.invokeAndWait(() -> {
			MainPanel mainPanel = new MainPanel(null);
			mainPanel.getPlayListsPanel().getControler().setPlayListModel(new PlayListModel());
			PatchesPanel patchesPanel = mainPanel.getPatchesPanel();
			patchesPanel.getControler().setPatchListModel(model);
			// The button is found by its localised text, which is why the locale is set to English
			// before this runs.
			click(find(patchesPanel, LhrcButton.class, LocaleManager.instance.getString("mainframe.tabs.patch.buttons.view_patches")));
			dialog = patchesPanel.getControler().getPatchesViewerDialog();
		});
	}

	@AfterAll
	static void close() {
		dialog.dispose();
	}

	/** The first component of the given type, with the given icon (label) or text (button) if not null */
	static <T extends Component> T find(Container container, Class<T> type, Object iconOrText) {
		// Depth-first search: each component is tested before its own children and before the next
		// sibling. Icons are compared by identity and button text by equals, and the result is
		// null when nothing matches.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (iconOrText == null || component instanceof JLabel && ((JLabel) component).getIcon() == iconOrText
					|| component instanceof LhrcButton && iconOrText.equals(((LhrcButton) component).getText()))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, iconOrText);
				if (found != null) return found;
			}
		}
		return null;
	}

	static void click(Component component) {
		// A click event at (1, 1) with a click count of 1 and no modifiers, which mouseClicked
		// handlers receive synchronously on the calling thread.
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	@Test
	void showsTheTwentyPatchesWithTheirLaserBeamsColours() {
		assertTrue(dialog.isShowing());
		assertEquals(20, dialog.getPatchThumbnailPanels().length);

		for (int p = 0; p < 2; p++) {
			LhrcVirtualLaserHarp harp = dialog.getPatchThumbnailPanels()[p].getVirtualLaserHarp();
			// Painting into an off-screen image uses the harp's laid-out width and height, which
			// are set because the dialog is showing.
			BufferedImage image = new BufferedImage(harp.getWidth(), harp.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			harp.paint(g);
			g.dispose();

			// Each beam, at mid height, in its Off colour
			for (int i = 0; i < 8; i++) {
				// Each beam leaves the harp's bottom centre at angle rho = gamma + alpha[i], so at
				// height y it crosses x = w/2 − (h − y)/tan(rho). For example, with w = 200, h =
				// 100, y = 50 and rho = 45°, x = 100 − 50/1 = 50.
				double rho = harp.getGammaAngle() + harp.getAlphaAngles()[i];
				int y = harp.getHeight() / 2;
				int x = (int) Math.round(harp.getWidth() / 2 - (harp.getHeight() - y) / StrictMath.tan(rho));
				int off = ((Patch) model.getElementAt(p)).getLaserBeams().get(i).getColorsRgbOff();
				// No beam is crossed, so every sampled beam pixel should be its Off colour as
				// ColorManager maps it.
				assertEquals(ColorManager.getColor(off).getRGB(), image.getRGB(x, y), "patch " + p + ", beam " + i);
			}
		}
	}

	@Test
	void soundIsOnForTheClickedThumbnailOnly() {
		PatchThumbnailPanel[] panels = dialog.getPatchThumbnailPanels();

		// Sound is switched on for thumbnail 2 and then for thumbnail 0. The icon to click is
		// picked from the current state, and each time only the clicked thumbnail and its harp
		// helper report sound.
		for (int p : new int[] { 2, 0 }) {
			click(find(panels[p], JLabel.class, panels[p].isSoundEnable() ? Constantes.ImageRessources.virtualLHOn : Constantes.ImageRessources.virtualLHOff));
			for (int i = 0; i < panels.length; i++) {
				assertEquals(i == p, panels[i].isSoundEnable(), "thumbnail " + i);
				assertEquals(i == p, panels[i].getVirtualLaserHarp().getHelper().isSoundEnable(), "thumbnail " + i);
			}
		}
	}

	@Test
	@Timeout(20)
	void magnifierOpensTheLargeViewWithSoundOn() throws Exception {
		PatchThumbnailPanel panel = dialog.getPatchThumbnailPanels()[1];
		boolean[] states = panel.getVirtualLaserHarp().getHelper().getOnOffLaserStates();

		// The click is queued without waiting so the test thread stays free to poll for the
		// viewer; invokeAndWait would not return while a modal dialog opened by the click is
		// showing.
		SwingUtilities.invokeLater(() -> click(find(panel, JLabel.class, Constantes.ImageRessources.loupe)));

		PatchThumbnailViewerDialog viewer = null;
		// Polls every 50 ms; the 20-second timeout fails the test if the viewer never shows.
		while (viewer == null) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof PatchThumbnailViewerDialog && window.isShowing()) viewer = (PatchThumbnailViewerDialog) window;
			}
		}
		assertTrue(viewer.getTitle().contains(model.getElementAt(1).toString()));
		assertTrue(viewer.getVirtualLaserHarp().getHelper().isSoundEnable());
		// The viewer's helper is expected to share the very same on/off array as the thumbnail,
		// not a copy.
		assertSame(states, viewer.getVirtualLaserHarp().getHelper().getOnOffLaserStates());
		assertTrue(viewer.getVirtualLaserHarp().getWidth() > panel.getVirtualLaserHarp().getWidth());
		assertTrue(panel.isSoundEnable());

		// With no text given, this takes the first LhrcButton in the viewer, used here as its
		// close button.
		LhrcButton close = find(viewer, LhrcButton.class, null);
		assertNotNull(close);
		SwingUtilities.invokeAndWait(close::doClick);
		assertFalse(viewer.isShowing());
	}
}
