/*
 * Drives the startup wizard the way a user would. It shows the modal dialog, clicks buttons found
 * by their English labels, and checks both the main frame's first patch and the messages recorded
 * by DialogDriver. Each test builds a fresh MainFrameController, and close stops the driver,
 * clears the transceiver's serial port name and disposes the frame, so a port set by one test
 * cannot enable the box button in the next. The locale is set to English once, so the labels
 * match.
 */
package alviRix.ui.dialog;

import static alviRix.ui.DialogDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.LocaleManager;
import alviRix.io.vcp.Transceiver;
import alviRix.model.Patch;
import alviRix.ui.DialogDriver;
import alviRix.ui.MainFrameController;

@Timeout(60)
class StartupWizardControllerTest {

	private MainFrameController mainFrameController;
	private DialogDriver driver;
	private StartupWizardDialog wizard;

	@BeforeAll
	static void english() {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
	}

	@BeforeEach
	void buildMainFrame() throws Exception {
		driver = new DialogDriver();
		// onEdt runs the constructor on the event dispatch thread.
		onEdt(() -> mainFrameController = new MainFrameController());
	}

	@AfterEach
	void close() throws Exception {
		driver.stop();
		Transceiver.instance.setSerialPortName("");
		onEdt(() -> mainFrameController.getMainFrame().dispose());
	}

	/** Shows the modal wizard as the main window does, and waits until it is on screen. */
	private void showWizard() throws Exception {
		onEdt(() -> wizard = new StartupWizardDialog());
		// setVisible on a modal dialog blocks until it closes, so it is queued with invokeLater
		// while the test thread polls isShowing.
		SwingUtilities.invokeLater(() -> wizard.setVisible(true));
		while (!wizard.isShowing())
			Thread.sleep(20);
	}

	private void click(String text) throws Exception {
		onEdt(() -> {
			AbstractButton button = find(wizard.getContentPane(), text);
			// A MOUSE_CLICKED event reaches mouse listeners, not action listeners, so this
			// exercises the wizard's mouse handlers.
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
		});
	}

	/**
	 * Depth-first search for the first button whose text matches exactly; it returns null if there
	 * is none.
	 */
	private static AbstractButton find(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container && find((Container) c, text) != null)
				return find((Container) c, text);
		}
		return null;
	}

	private Patch firstPatch() {
		return mainFrameController.getLaserHarpConfiguration().getPatches()[0];
	}

	@Test
	void withoutComPortTheBoxIsOffAndNewKeepsTheNewConfiguration() throws Exception {
		Patch before = firstPatch();
		showWizard();
		assertFalse(wizard.getButtonHarpBox().isEnabled());
		assertTrue(wizard.getWarningImgLabel().isVisible());

		click("Laser harp box");
		// Without a port the box button is disabled, and clicking it leaves the wizard open.
		assertTrue(wizard.isShowing());

		click("New");
		assertFalse(wizard.isShowing());
		// assertSame proves that choosing New keeps the very same patch object.
		assertSame(before, firstPatch());
		assertEquals(List.of(), driver.messages);
	}

	@Test
	void withAComPortTheBoxIsRead() throws Exception {
		// Once a port name is set, the box button becomes enabled and the warning image is hidden.
		Transceiver.instance.setSerialPortName("/dev/ttyLHRC");
		showWizard();
		assertTrue(wizard.getButtonHarpBox().isEnabled());
		assertFalse(wizard.getWarningImgLabel().isVisible());

		click("Laser harp box");
		assertFalse(wizard.isShowing());
		// The read of the box began: it opened the port set
		assertEquals(1, driver.messages.size());
		assertTrue(driver.messages.get(0).contains("/dev/ttyLHRC"), driver.messages.get(0));
	}

	@Test
	void existingFileOpensTheChosenFile() throws Exception {
		// The configuration file from the test resources is the file supplied when the wizard asks
		// for one.
		driver.file = new File(getClass().getResource("/alviRix/file/configuration-v01_04_66.xml").toURI());
		showWizard();

		click("Existing file");
		assertFalse(wizard.isShowing());
		assertEquals("01 : Old piano", firstPatch().toString());
		assertEquals(List.of("Configuration loaded."), driver.messages);
	}
}
