package alviRix.io.vcp.task;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.file.FileFirmwareManager;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.command.write.Write256BytesPageCommand;
import alviRix.io.vcp.task.reader.CopyrightReaderTask;
import alviRix.io.vcp.task.reader.FirmwareEndUpdateReaderTask;
import alviRix.io.vcp.task.reader.GeneralParametersReaderTask;
import alviRix.io.vcp.task.reader.PatchReaderTask;
import alviRix.io.vcp.task.reader.PlayListReaderTask;
import alviRix.io.vcp.task.writer.FirmwareUpdateWriterTask;
import alviRix.io.vcp.task.writer.GeneralParametersWriterTask;
import alviRix.io.vcp.task.writer.PatchWriterTask;
import alviRix.io.vcp.task.writer.PlayListWriterTask;
import alviRix.io.vcp.task.writer.RebootTask;
import alviRix.model.General;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.ui.MainMenuBarController;
import alviRix.ui.components.LhrcStatusBar;
import alviRix.ui.dialog.ProgressDialog;

/**
 * The box jobs of the Laser Harp Box and Help menus, against the box stand-in, with the task lists of MainMenuBarController
 */
class BoxLinkTest {

	/**
	 * Static extensions are registered with the class, and each one provides the portName the
	 * tests connect to.
	 */
	@RegisterExtension
	static LaserHarpBoxStandIn box = LaserHarpBoxStandIn.box("");
	@RegisterExtension
	static LaserHarpBoxStandIn bootloaderBox = LaserHarpBoxStandIn.box("bootloader");
	@RegisterExtension
	static LaserHarpBoxStandIn muteBox = LaserHarpBoxStandIn.mute();

	/**
	 * Both are singletons, so the port name set by one test stays for the next; startCloser resets
	 * it before each test.
	 */
	private Transceiver transceiver = Transceiver.instance;
	private LocaleManager localeManager = LocaleManager.instance;
	private DialogCloser closer;

	@BeforeAll
	static void initUi() {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
		// The status bar is created only for what its constructor does; the object itself is not
		// kept.
		new LhrcStatusBar(720, 20);
	}

	@BeforeEach
	void startCloser() {
		closer = new DialogCloser();
		// Every test starts on the normal box unless it switches port.
		transceiver.setSerialPortName(box.portName);
	}

	@AfterEach
	void stopCloser() {
		closer.close();
	}

	@Test
	void comPortSearchFindsTheBox() {
		// An empty name forces the search to find the port; assertTimeoutPreemptively runs the
		// search in another thread and aborts it after 60 s.
		transceiver.setSerialPortName("");
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new MainMenuBarController(null).configureAutoSerialPort());

		assertEquals(box.portName, transceiver.getSerialPortName());
		assertTrue(closer.seenText().contains(localeManager.getString("dialogs.progress.task.reader.laser_harp_controller_found", box.portName)));
	}

	@Test
	void writtenConfigurationIsReadBack() throws Exception {
		General general = new General();
		general.setRemoteSwitchBlue(3);
		general.setRemoteSwitchRed(10);
		general.setRemoteSwitchPedal(8);
		general.setBeamsPosition(Constantes.BEAMS_POSITION_TYPE.FRONT);
		general.setLaserModulationGreen(true);
		general.setMidiThru(true);
		general.setSystemNotesDefines(true);
		Patch[] patches = patches();
		PlayList[] playLists = playLists(patches);

		GeneralParametersWriterTask task1 = new GeneralParametersWriterTask();
		task1.setParameters(general);
		PatchWriterTask task2 = new PatchWriterTask();
		task2.setParameters(patches);
		PlayListWriterTask task3 = new PlayListWriterTask();
		task3.setParameters(playLists);
		TaskListWorker writer = run(new CopyrightReaderTask(), task1, task2, task3, new RebootTask());
		// Any of the three flags fails the job.
		assertFalse(writer.hasProcessingErrors() || writer.isOldFirmwareVersion() || writer.isBootLoaderMode());

		TaskListWorker reader = run(new CopyrightReaderTask(), new GeneralParametersReaderTask(), new PatchReaderTask(), new PlayListReaderTask());
		assertFalse(reader.hasProcessingErrors() || reader.isOldFirmwareVersion() || reader.isBootLoaderMode());
		// Results are looked up by task class and expected type and come back as Object, hence the
		// casts.
		General generalRead = (General) reader.getTaskDataResult(GeneralParametersReaderTask.class, General.class);
		Patch[] patchesRead = (Patch[]) reader.getTaskDataResult(PatchReaderTask.class, Patch[].class);
		PlayList[] playListsRead = (PlayList[]) reader.getTaskDataResult(PlayListReaderTask.class, PlayList[].class);

		// dump compares every instance field, nested objects included, so a field lost in the
		// write and read would show up as a difference.
		assertEquals(dump(general), dump(generalRead));
		assertEquals(dump(Arrays.asList(patches)), dump(Arrays.asList(patchesRead)));
		// Playlists are compared through describe, because their elements hold newly read patch
		// instances.
		assertEquals(describe(playLists), describe(playListsRead));
		// The job must leave the serial port closed.
		assertFalse(transceiver.isOpened());
	}

	@Test
	void firmwareGoesThroughInBootloaderModeOnly(@TempDir Path dir) throws Exception {
		// 300 bytes make two 256-byte packets, with 44 bytes of data in the second one.
		byte[] firmware = new byte[300];
		Arrays.fill(firmware, (byte) 0x5A);
		closer.fileToChoose = Files.write(dir.resolve("firmware.bin"), firmware).toFile();
		FileFirmwareManager firmwareManager = new FileFirmwareManager();
		// Reading the firmware takes its file from the closer's fileToChoose and runs under a 30 s
		// limit.
		byte[][] firmwareBuffer = assertTimeoutPreemptively(Duration.ofSeconds(30), firmwareManager::readFirmware);
		assertEquals(2, firmwareManager.getNbPacket());
		// Index 300 - 256 = 44 is the first byte past the data in the second packet, so the rest
		// of the last packet must be 0xFF.
		assertEquals((byte) 0xFF, firmwareBuffer[1][300 - 256]);

		transceiver.setSerialPortName(bootloaderBox.portName);
		// Null lets updateFirmware make its own write task; on the bootloader box the job runs
		// without errors.
		TaskListWorker worker = updateFirmware(firmwareBuffer, firmwareManager.getNbPacket(), null);
		assertTrue(worker.isBootLoaderMode());
		assertFalse(worker.hasProcessingErrors());

		transceiver.setSerialPortName(box.portName);
		// This test keeps its own task so it can check afterwards that, on a box not in bootloader
		// mode, the write task produced no result.
		FirmwareUpdateWriterTask refused = new FirmwareUpdateWriterTask();
		worker = updateFirmware(firmwareBuffer, firmwareManager.getNbPacket(), refused);
		assertFalse(worker.isBootLoaderMode());
		assertNull(refused.getTaskResult());
	}

	@Test
	void readJobStopsOnABoxInBootloaderMode() {
		transceiver.setSerialPortName(bootloaderBox.portName);
		GeneralParametersReaderTask generalReader = new GeneralParametersReaderTask();
		TaskListWorker worker = run(new CopyrightReaderTask(), generalReader, new PatchReaderTask(), new PlayListReaderTask());

		assertTrue(worker.isBootLoaderMode());
		assertNull(generalReader.getTaskResult());
	}

	@Test
	void copyrightCommandGivesTheCopyright() {
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new MainMenuBarController(null).showCopyrightDialog());

		// The version the box reports appears in the dialog text, formatted by the localized
		// label.
		assertTrue(closer.seenText().contains(localeManager.getString("dialogs.copyright.labels.version", "LH-01.17.00")));
		assertFalse(transceiver.isOpened());
	}

	@Test
	void boxStatusBecomesTheResponseMessage() {
		// Sends one command directly on an opened port; the box's error status must become the
		// localized unknown-command message.
		assertTrue(transceiver.openSerialPort());
		Command cmd = CommandFactory.instance.MakeCommand(CommandFactory.WRITE_256_BYTES_PAGE_COMMAND);
		((Write256BytesPageCommand) cmd).setNumeroPage(0);
		cmd.setCommandParameter(new byte[256]);
		CommandResponse response = transceiver.sendCommand(cmd);
		transceiver.closeSerialPort();

		assertTrue(response.hasError());
		assertEquals(localeManager.getString("dialogs.progress.command.errors.unknown_command_error"), response.getErrorMessage());
	}

	@Test
	void answerWithABadChecksumGivesNoObject() {
		// A first, valid exchange fills the command's receive buffer.
		assertTrue(transceiver.openSerialPort());
		Command cmd = CommandFactory.instance.MakeCommand(CommandFactory.READ_COPYRIGHT_COMMAND);
		assertNotNull(transceiver.sendCommand(cmd).getResponse());
		transceiver.closeSerialPort();

		// A copy is altered, with the lowest bit of byte 10 flipped, and set back, so the change
		// goes through setRxBuffer.
		byte[] rxBuffer = cmd.getRxBuffer().clone();
		rxBuffer[10] ^= 1;
		cmd.setRxBuffer(rxBuffer);
		// The response is rebuilt from the altered buffer; the checksum error must give no object
		// and the checksum message.
		CommandResponse response = cmd.getCommandResponse();

		assertNull(response.getResponse());
		assertTrue(response.hasError());
		assertEquals(localeManager.getString("dialogs.progress.command.errors.checksum_error"), response.getErrorMessage());
	}

	@Test
	void noAnswerShowsTheConnectionHelp() {
		// The mute box never answers, so the job ends with errors and the help dialog's text shows
		// up among the seen dialogs.
		transceiver.setSerialPortName(muteBox.portName);
		TaskListWorker worker = run(new CopyrightReaderTask(), new GeneralParametersReaderTask(), new PatchReaderTask(), new PlayListReaderTask());

		assertTrue(worker.hasProcessingErrors());
		assertTrue(closer.seenText().contains("LHConfigHelpDialog:"), closer.seenText());
		assertFalse(transceiver.isOpened());
		// After the failure the port is both closed and no longer configured.
		assertFalse(transceiver.isSerialPortConfigured());
	}

	/** shows the progress dialog of the tasks as MainMenuBarController does, until the worker ends */
	private TaskListWorker run(Task... tasks) {
		// Tasks are added to the worker held by the dialog's controller, before the dialog is
		// shown.
		ProgressDialog dlg = new ProgressDialog(new TaskListWorker());
		TaskListWorker worker = (TaskListWorker) dlg.getController().getBaseWorker();
		for (Task task : tasks) {
			worker.addTask(task);
		}
		// Showing the dialog runs the job; the 60 s limit aborts it if it never ends.
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> dlg.setVisible(true));
		return worker;
	}

	private TaskListWorker updateFirmware(byte[][] firmwareBuffer, int nbPacket, FirmwareUpdateWriterTask task2) {
		CopyrightReaderTask task1 = new CopyrightReaderTask();
		task1.setBootloader(true);
		task2 = (task2 == null) ? new FirmwareUpdateWriterTask() : task2;
		task2.setParameters(firmwareBuffer);
		task2.setMaxValue(nbPacket);
		return run(task1, task2, new FirmwareEndUpdateReaderTask());
	}

	/** 20 patches: a NOTE patch, a PATTERN patch, a PLAYBACK patch, and disabled ones */
	private static Patch[] patches() {
		Patch[] patches = new Patch[20];
		for (int i = 0; i < 20; i++) {
			patches[i] = new Patch();
			// Patches are numbered 1 to 20, the numbers that describe later prints for playlist
			// elements.
			patches[i].setNumero(i + 1);
		}
		Patch note = patches[0];
		note.setEnabled(true);
		note.setName("Note patch");
		note.setBank("B0 00 05/B0 20 01/C0 2A");
		note.setNumberOfLaserBeams(3);
		// Beam 0 gets two notes and beam 2 one, while beam 1 is deactivated and has no notes.
		beam(note, 0, Constantes.COLOR_TYPE.BLUE, Constantes.COLOR_TYPE.RED, new MusicNote("C4", (byte) 100, (byte) 10), new MusicNote("F4#", (byte) 90, (byte) 0));
		note.getLaserBeams().get(1).setActivated(false);
		beam(note, 2, Constantes.COLOR_TYPE.WHITE, Constantes.COLOR_TYPE.NONE, new MusicNote("A0", (byte) 64, (byte) 0));
		note.setOpenMode(Constantes.OPEN_CLOSE_MODE_TYPE.FAST);
		note.setCloseMode(Constantes.OPEN_CLOSE_MODE_TYPE.FAN);
		note.setHandHeightDetection(Constantes.HAND_HEIGHT_DETECTION_TYPE.MODULATION);
		note.setMidiOutputChannel(3);
		note.setMidiInputChannel(5);
		note.setVelocityScalingOff(Constantes.VELOCITY_SCALING_TYPE.NONE);
		note.setSpanBeams(180);
		note.setVisualStyle(Constantes.VISUAL_STYLE_TYPE.FADE_OUT);
		note.setVisualTrigger(Constantes.VISUAL_TRIGGER_TYPE.NOTE_ON);

		Patch pattern = patches[1];
		pattern.setEnabled(true);
		pattern.setName("Pattern");
		pattern.setType(Constantes.PATCH_TYPE.PATTERN);
		pattern.addGrooveBoxConfiguration();
		pattern.setNumberOfLaserBeams(4);
		for (int i = 0; i < 4; i++) {
			// The four beams carry the part numbers 1, 2, 5 and 16 as note strings.
			String part = String.valueOf(new int[] { 1, 2, 5, 16 }[i]);
			beam(pattern, i, Constantes.COLOR_TYPE.GREEN, Constantes.COLOR_TYPE.PURPLE, new MusicNote(part));
		}
		try {
			pattern.getGrooveBoxConfiguration().setPartState(2, Constantes.PART_STATE.ON);
			pattern.getGrooveBoxConfiguration().setPartState(16, Constantes.PART_STATE.ON);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// The last patch, index 19, gets numero 20.
		Patch playback = patches[19];
		playback.setEnabled(true);
		playback.setName("Playback");
		playback.setType(Constantes.PATCH_TYPE.PLAYBACK);
		playback.setNumberOfLaserBeams(2);
		beam(playback, 0, Constantes.COLOR_TYPE.YELLOW, Constantes.COLOR_TYPE.TURQUOISE);
		beam(playback, 1, Constantes.COLOR_TYPE.RED, Constantes.COLOR_TYPE.BLUE);
		return patches;
	}

	private static void beam(Patch patch, int index, int colorOn, int colorOff, MusicNote... notes) {
		LaserBeam beam = patch.getLaserBeams().get(index);
		beam.setColorsRgbOn(colorOn);
		beam.setColorsRgbOff(colorOff);
		beam.getButtonsOrMusicNotes().addAll(Arrays.asList(notes));
	}

	/** 10 playlists, the first one with several patches */
	private static PlayList[] playLists(Patch[] patches) {
		PlayList[] playLists = new PlayList[10];
		for (int i = 0; i < 10; i++) {
			playLists[i] = new PlayList();
			playLists[i].setNumero(i + 1);
		}
		PlayList show = playLists[0];
		show.setName("Show");
		show.setEnable(true);
		// Patch indices 19, 0, 1, 0 give numeros 20, 1, 2, 1, and open modes i % 3 give 1, 0, 1,
		// 0; patch 0 appears twice on purpose.
		for (int i : new int[] { 19, 0, 1, 0 }) {
			PlayListElement element = new PlayListElement();
			element.setPatch(patches[i]);
			element.setOpenMode(i % 3);
			element.setCloseMode(Constantes.OPEN_CLOSE_MODE_TYPE.FAST);
			show.getPlayListElements().add(element);
		}
		return playLists;
	}

	/** the playlists, their elements naming their patch by its numero */
	private static String describe(PlayList[] playLists) {
		// One line per playlist: numero, name, enabled flag, then a list of
		// patchNumero/openMode/closeMode entries.
		return Arrays.stream(playLists).map(playList -> playList.getNumero() + " " + playList.getName() + " " + playList.isEnable() + " "
				+ playList.getPlayListElements().stream()
						.map(element -> element.getPatch().getNumero() + "/" + element.getOpenMode() + "/" + element.getCloseMode())
						.collect(Collectors.toList()))
				.collect(Collectors.joining("\n"));
	}

	/** all the fields of a model object, deeply */
	private static String dump(Object object) throws IllegalAccessException {
		// Nulls, numbers, strings and booleans print as is, int arrays by their contents, and
		// lists one element per line.
		if (object == null || object instanceof Number || object instanceof String || object instanceof Boolean) {
			return String.valueOf(object);
		}
		if (object instanceof int[]) {
			return Arrays.toString((int[]) object);
		}
		StringBuilder dump = new StringBuilder();
		if (object instanceof List) {
			for (Object element : (List<?>) object) {
				dump.append(dump(element)).append('\n');
			}
			return dump.toString();
		}
		// Other objects recurse over the non-static fields declared by their own class only;
		// fields inherited from a superclass are left out.
		for (Field field : object.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				// Opens private fields to reflection so their values can be read.
				field.setAccessible(true);
				dump.append(field.getName()).append('=').append(dump(field.get(object))).append(' ');
			}
		}
		return object.getClass().getSimpleName() + "{" + dump + "}";
	}
}
