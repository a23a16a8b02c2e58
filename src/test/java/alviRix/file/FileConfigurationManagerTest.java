/*
 * Drives the configuration file actions of a freshly built main frame on the Swing event thread
 * and checks what they leave in the main frame controller. Before an action that picks a file, a
 * test sets the driver's file; afterwards it compares the driver's messages list with the texts it
 * expects. The tests cover a save-then-open round trip, the question asked before overwriting a
 * file, reading an older-format sample, importing patches from that sample, and rejecting an XML
 * file that is not a configuration.
 */
package alviRix.file;

import static alviRix.ui.DialogDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.thoughtworks.xstream.XStream;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.General;
import alviRix.model.LaserBeam;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.model.PlayListModel;
import alviRix.ui.DialogDriver;
import alviRix.ui.MainFrameController;
import alviRix.ui.MainMenuBarController;
import alviRix.ui.dialog.ImportPatchDialog;

/**
 * JUnit reads the bare number as seconds, so any test running longer than 60 s fails instead of
 * hanging the build.
 */
@Timeout(60)
class FileConfigurationManagerTest {

	/**
	 * JUnit makes a new temporary directory for each test and deletes it afterwards, so saved
	 * files never carry over between tests.
	 */
	@TempDir
	File dir;

	private MainFrameController mainFrameController;
	private MainMenuBarController menuBarController;
	private DialogDriver driver;
	/**
	 * Set inside the lambda run on the event thread and checked after it, because a lambda cannot
	 * assign a local variable.
	 */
	private LaserHarpConfiguration read;

	@BeforeAll
	static void english() {
		// The expected messages are English strings, so the locale is set once, before any frame
		// is built.
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
	}

	@BeforeEach
	void buildMainFrame() throws Exception {
		// The driver is created before the frame, and each test gets its own controllers, so no
		// state carries over between tests.
		driver = new DialogDriver();
		onEdt(() -> {
			mainFrameController = new MainFrameController();
			menuBarController = mainFrameController.getMainFrame().getMainMenuBar().getMainMenuBarController();
		});
	}

	@AfterEach
	void close() throws Exception {
		// The driver is stopped and the frame disposed after every test, so the next test starts
		// from a new frame.
		driver.stop();
		onEdt(() -> mainFrameController.getMainFrame().dispose());
	}

	private File oldFormatSample() throws Exception {
		// The sample is a resource beside this class; toURI turns it into a File, which works only
		// while the resource lies on the file system and not inside a jar.
		return new File(getClass().getResource("configuration-v01_04_66.xml").toURI());
	}

	private Patch shownPatch(int index) {
		// Reads the controller's current configuration on each call, so it shows whatever was last
		// loaded or imported.
		return mainFrameController.getLaserHarpConfiguration().getPatches()[index];
	}

	private static LaserBeam beam(int colorOn, boolean activated, String... notes) {
		LaserBeam beam = new LaserBeam();
		beam.setColorsRgbOn(colorOn);
		beam.setActivated(activated);
		// Each note gets the fixed byte values 90 and 10; with no notes the beam's list stays
		// empty.
		for (String note : notes)
			beam.getButtonsOrMusicNotes().add(new MusicNote(note, (byte) 90, (byte) 10));
		return beam;
	}

	@Test
	void saveAsThenOpenGivesBackTheSameConfiguration() throws Exception {
		// Starts from the models' default arrays, so unset patches and playlists keep their
		// default values through the round trip.
		Patch[] patches = new PatchListModel().getModelAsArray();
		patches[0].setName("Piano");
		patches[0].setEnabled(true);
		patches[0].getLaserBeams().set(0, beam(Constantes.COLOR_TYPE.RED, true, "C4", "E4"));
		patches[0].getLaserBeams().set(1, beam(Constantes.COLOR_TYPE.BLUE, false));
		patches[0].setMidiInputChannel(2);
		patches[0].setMidiOutputChannel(5);
		patches[0].setVisualStyle(2);
		patches[0].setBank("B0 00 01/B0 20 02/C0 03");
		patches[1].setName("Drums");
		patches[1].setEnabled(true);
		patches[1].setType(Constantes.PATCH_TYPE.PATTERN);
		patches[1].setNumberOfLaserBeams(2);
		patches[1].getLaserBeams().set(0, beam(Constantes.COLOR_TYPE.YELLOW, true, "4"));
		patches[1].addGrooveBoxConfiguration();
		patches[1].getGrooveBoxConfiguration().setPartState(4, Constantes.PART_STATE.ON);
		patches[2].setName("Track");
		patches[2].setEnabled(true);
		patches[2].setType(Constantes.PATCH_TYPE.PLAYBACK);
		PlayList[] playLists = new PlayListModel().getModelAsArray();
		playLists[0].setName("Show");
		playLists[0].setEnable(true);
		// The playlist lists patches[1] before patches[0], so after opening, element 1 must point
		// at the opened patch 0.
		for (Patch patch : new Patch[] { patches[1], patches[0] }) {
			PlayListElement element = new PlayListElement();
			element.setPatch(patch);
			element.setCloseMode(Constantes.OPEN_CLOSE_MODE_TYPE.FAN);
			playLists[0].getPlayListElements().add(element);
		}
		General general = new General();
		general.setRemoteSwitchGreen(4);
		general.setMidiSysEx(true);
		driver.file = new File(dir, "saved.xml");
		XStream xml = new XStream();

		onEdt(() -> {
			mainFrameController.loadLaserHarpConfiguration(new LaserHarpConfiguration(general, patches, playLists));
			// XStream writes out the whole object graph, so this string, taken before saving, is
			// the reference for every field.
			String saved = xml.toXML(mainFrameController.getLaserHarpConfiguration());
			menuBarController.saveConfigurationAs();
			// Resets to a new configuration so the values checked next can only come from reading
			// the saved file.
			mainFrameController.loadNewLaserHarpConfiguration();
			menuBarController.openConfiguration();

			LaserHarpConfiguration opened = mainFrameController.getLaserHarpConfiguration();
			assertEquals(saved, xml.toXML(opened));
			// A different array shows the patches were rebuilt from the file and not kept from
			// before.
			assertNotSame(patches, opened.getPatches());
			// A playlist element must refer to the same instance as the patch array, not to a
			// duplicate made while reading.
			assertSame(opened.getPatches()[0], opened.getPlayLists()[0].getPlayListElements().get(1).getPatch());
			// The first patch ends up selected, shown as a two-digit number, " : ", then the name.
			assertEquals("01 : Piano", mainFrameController.getMainFrame().getMainPanel().getPatchesPanel().getPatchList().getSelectedValue().toString());
		});
		// One message for the save and one for the open; loading a new configuration adds none.
		assertEquals(List.of("Configuration saved.", "Configuration loaded."), driver.messages);
	}

	@Test
	void savingUnderANameWithoutItsExtensionAsksBeforeOverwritingTheFile() throws Exception {
		driver.file = new File(dir, "saved.xml");
		onEdt(() -> menuBarController.saveConfigurationAs());
		// The name has no extension; the question appearing before the second "Configuration
		// saved." shows this save targets the existing saved.xml, and that it went ahead after the
		// question.
		driver.file = new File(dir, "saved");
		onEdt(() -> menuBarController.saveConfigurationAs());

		assertEquals(List.of("Configuration saved.", "The selected file already exists. Overwrite it?", "Configuration saved."), driver.messages);
	}

	@Test
	void aFileOfTheOlderFormatOpens() throws Exception {
		FileConfigurationManager manager = new FileConfigurationManager();
		// The manager is used directly, without the menu, and is wired to the controller so
		// reading a file updates the frame.
		manager.setUiControler(mainFrameController);
		File sample = oldFormatSample();

		onEdt(() -> {
			manager.readConfigurationFromFile(sample);

			Patch piano = shownPatch(0);
			assertEquals("01 : Old piano", piano.toString());
			// These values must come out of reading the older format.
			assertEquals(3, piano.getMidiInputChannel());
			assertEquals(3, piano.getMidiOutputChannel());
			assertEquals(Constantes.VISUAL_STYLE_TYPE.DEFAULT, piano.getVisualStyle());
			assertEquals(50, piano.getSpanBeams());
			assertEquals(2, piano.getLaserBeams().size());
			assertEquals("E4", piano.getLaserBeams().get(0).getButtonsOrMusicNotes().get(1).getNoteName());
			Patch drums = shownPatch(1);
			// Any exception from getPartState is rethrown as an AssertionError, so it fails the
			// test.
			try {
				assertEquals(Constantes.PART_STATE.ON, drums.getGrooveBoxConfiguration().getPartState(3));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			PlayList show = mainFrameController.getLaserHarpConfiguration().getPlayLists()[0];
			// The playlist elements must refer to the same patch instances that the patch list
			// shows.
			assertSame(drums, show.getPlayListElements().get(0).getPatch());
			assertSame(piano, show.getPlayListElements().get(1).getPatch());
			assertEquals(2, mainFrameController.getLaserHarpConfiguration().getGeneral().getRemoteSwitchRed());
		});
		// Reading through the manager directly shows no message, unlike the menu's open action.
		assertEquals(List.of(), driver.messages);
	}

	@Test
	void importPatchesCopiesTheChosenPatchesIntoFreePatches() throws Exception {
		// The dialog's file choice returns the older-format sample.
		driver.file = oldFormatSample();
		onEdt(() -> {
			// Patch 0 is named and enabled, so the imported patches must land in patches 1 and 2.
			shownPatch(0).setName("Mine");
			shownPatch(0).setEnabled(true);

			ImportPatchDialog dialog = new ImportPatchDialog();
			dialog.getControler().openFile();
			assertEquals(2, dialog.getPatchesToImport().getModel().getSize());
			assertEquals("configuration-v01_04_66.xml", dialog.getFilenameTextField().getText());

			dialog.getPatchesToImport().setSelectedIndices(new int[] { 0, 1 });
			dialog.getControler().importPatches();
			assertEquals("01 : Mine", shownPatch(0).toString());
			assertEquals("02 : Old piano", shownPatch(1).toString());
			assertEquals("03 : Old drums", shownPatch(2).toString());
			// The imported patch is a copy, not the instance listed in the dialog.
			assertNotSame(dialog.getPatchesToImport().getModel().getElementAt(0), shownPatch(1));
			assertEquals(2, shownPatch(1).getLaserBeams().size());
		});
		// The only message comes from opening the file inside the dialog; importing shows none.
		assertEquals(List.of("Configuration loaded."), driver.messages);
	}

	@Test
	void aFileThatIsNotAConfigurationLeavesTheConfiguration() throws Exception {
		File text = new File(dir, "notes.xml");
		// Well-formed XML that is not a configuration, so the check is on content rather than
		// syntax.
		Files.writeString(text.toPath(), "<notes>not a configuration</notes>");
		FileConfigurationManager manager = new FileConfigurationManager();
		manager.setUiControler(mainFrameController);

		onEdt(() -> {
			Patch[] before = mainFrameController.getLaserHarpConfiguration().getPatches();
			read = manager.readConfigurationFromFile(text);
			// The same array instance proves the failed read did not replace the configuration.
			assertSame(before, mainFrameController.getLaserHarpConfiguration().getPatches());
		});
		assertNull(read);
		assertEquals(1, driver.messages.size());
		// Only the start of the message is fixed; the whole message is passed along so a failure
		// prints it.
		assertTrue(driver.messages.get(0).startsWith("Invalid file: "), driver.messages.get(0));
	}
}
