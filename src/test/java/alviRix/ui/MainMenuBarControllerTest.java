/*
 * Runs whole menu commands against the full main frame. These are writing and reading a
 * configuration over a serial port to a box program run by socat, a firmware update, window focus
 * sending a patch bank to MIDI, startup options in lhrc.ini and the About dialog. Each test builds
 * a new MainFrameController, with a DialogDriver answering its dialogs. Each onEdt call waits for
 * the whole command, dialogs included, before the test checks the results.
 */
package alviRix.ui;

import static alviRix.ui.DialogDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.RegisterExtension;

import alviRix.Application;
import alviRix.LocaleManager;
import alviRix.io.midi.StubMidiDevices;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.task.LaserHarpBoxStandIn;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.ui.dialog.AboutDialog;

/**
 * The menu commands of the whole program, through MainMenuBarController as the menu bar calls it.
 */
@Timeout(60)
class MainMenuBarControllerTest {

	/**
	 * Two socat instances start before all tests, each on its own port: one box in normal mode and
	 * one started with the bootloader option.
	 */
	@RegisterExtension
	static LaserHarpBoxStandIn box = LaserHarpBoxStandIn.box("");
	@RegisterExtension
	static LaserHarpBoxStandIn bootloaderBox = LaserHarpBoxStandIn.box("bootloader");

	private MainFrameController mainFrameController;
	private MainMenuBarController menu;
	private DialogDriver driver;

	@BeforeEach
	void startTheProgram() throws Exception {
		// Set before each test and ahead of building the frame, so menus and messages are in
		// English as the asserted texts expect.
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
		driver = new DialogDriver();
		onEdt(() -> {
			mainFrameController = new MainFrameController();
			menu = MainFrame.instance.getMainMenuBar().getMainMenuBarController();
		});
	}

	@AfterEach
	void stop() throws Exception {
		driver.stop();
		onEdt(() -> mainFrameController.getMainFrame().dispose());
	}

	@Test
	void writeSendsTheTabsAndReadGivesThemBack() throws Exception {
		// The transceiver is a shared instance, so the port must be set before each test that
		// talks to a box.
		Transceiver.instance.setSerialPortName(box.portName);
		onEdt(() -> {
			Patch patch = mainFrameController.getLaserHarpConfiguration().getPatches()[1];
			patch.setName("From menu");
			patch.setEnabled(true);
			mainFrameController.getLaserHarpConfiguration().getPlayLists()[0].setName("Set list");
		});
		// Kept so the number of beams written can be compared with what reading brings back.
		LaserHarpConfiguration written = mainFrameController.getLaserHarpConfiguration();

		onEdt(() -> menu.writeLaserHarp());
		// New clears patch 2, so its name after reading can only come from the box.
		onEdt(() -> menu.newConfiguration());
		assertEquals("02 : ", mainFrameController.getLaserHarpConfiguration().getPatches()[1].toString());
		onEdt(() -> menu.readLaserHarp());

		LaserHarpConfiguration read = mainFrameController.getLaserHarpConfiguration();
		assertEquals("02 : From menu", read.getPatches()[1].toString());
		assertTrue(read.getPatches()[1].isEnabled());
		assertEquals("Set list", read.getPlayLists()[0].getName());
		assertEquals(written.getPatches()[1].getLaserBeams().size(), read.getPatches()[1].getLaserBeams().size());
		// The last message the driver answered is the reading report.
		assertEquals("Reading done.", driver.messages.get(driver.messages.size() - 1));
	}

	@Test
	void firmwareUpdateGoesToABoxInBootloaderModeOnly() throws Exception {
		// A file of 300 zero bytes serves as the firmware file, which the driver gives to the file
		// chooser.
		driver.file = Files.write(Files.createTempFile("firmware", ".bin"), new byte[300]).toFile();
		Transceiver.instance.setSerialPortName(box.portName);
		onEdt(() -> menu.updateFirmware());
		Transceiver.instance.setSerialPortName(bootloaderBox.portName);
		onEdt(() -> menu.updateFirmware());

		// The normal-mode box is refused with the first message; the bootloader box takes the file
		// and the second message follows, and no other message appears.
		assertEquals(List.of("The laser harp box is in normal mode. Please switch it to bootloader mode.",
				"Firmware update done. Check the laser harp box version (Help > Copyright)."), driver.messages);
	}

	@Test
	void theWindowGainingFocusSendsTheSelectedPatchBank() throws Exception {
		StubMidiDevices.open();
		onEdt(() -> {
			Patch patch = MainFrame.instance.getMainPanel().getPatchesPanel().getControler().getSelectedPatch();
			patch.setEnabled(true);
			// The bank text splits at each slash into three messages, which the stub receives in
			// that order and reports as hex.
			patch.setBank("B0 00 01/B0 20 02/C0 03");
			MainFrame.instance.windowGainedFocus(new WindowEvent(MainFrame.instance, WindowEvent.WINDOW_GAINED_FOCUS));
		});
		assertEquals(List.of("B0 00 01", "B0 20 02", "C0 03"), StubMidiDevices.receivedHex());
	}

	@Test
	void startupOptionsAreSavedInLhrcIniAndRestoredAtStart() throws Exception {
		Path ini = Path.of("lhrc.ini");
		// The existing file, if any, is kept so it can be restored after the test.
		byte[] saved = Files.exists(ini) ? Files.readAllBytes(ini) : null;
		onEdt(() -> {
			MainFrame.instance.getMainMenuBar().getMenuStartupOptionsShowStartupWizardCheckBox().setSelected(false);
			MainFrame.instance.getMainMenuBar().getMenuStartupOptionsAutoCheckUpdatesCheckBox().setSelected(true);
			Application.instance.saveAppParametersToInitFile();
			MainFrame.instance.getMainMenuBar().getMenuStartupOptionsShowStartupWizardCheckBox().setSelected(true);
			MainFrame.instance.getMainMenuBar().getMenuStartupOptionsAutoCheckUpdatesCheckBox().setSelected(false);
			// The checkboxes were flipped after saving, so the asserted values can only come from
			// the file.
			Application.instance.loadAppParametersFromInitFile();
		});
		// The file is restored before the asserts, so a failing assert does not leave the test's
		// version of it behind.
		if (saved != null) Files.write(ini, saved); else Files.delete(ini);
		assertFalse(MainFrame.instance.getMainMenuBar().getMenuStartupOptionsShowStartupWizardCheckBox().isSelected());
		assertTrue(MainFrame.instance.getMainMenuBar().getMenuStartupOptionsAutoCheckUpdatesCheckBox().isSelected());
	}

	@Test
	void aboutShowsTheVersionAndTheSystem() throws Exception {
		// Called on its own thread rather than through onEdt, which leaves the test thread free to
		// poll every 50 ms for the dialog.
		new Thread(() -> menu.showAboutDialog()).start();
		AboutDialog about = null;
		while (about == null) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof AboutDialog && window.isShowing()) {
					about = (AboutDialog) window;
				}
			}
		}
		StringBuilder texts = new StringBuilder();
		for (JLabel label : DialogDriver.findAll(about, JLabel.class)) {
			texts.append(label.getText()).append('\n');
		}
		// Disposed before the asserts so that a failure does not leave the dialog open.
		about.dispose();
		assertTrue(texts.toString().contains(System.getProperty("os.name")), texts.toString());
		assertTrue(texts.toString().contains("1.18"), texts.toString());
	}
}
