/*
 * Drives the main panel's three tabs in a real frame, calling their controllers on the event
 * thread as the UI would, and checks both widgets and model objects. Each test gets a fresh panel
 * filled by the File New path, with a DialogDriver answering any dialog the controllers open.
 * patch and playList read the shared list models by zero-based index, so patch(0) shows as number
 * 01. dragAndDrop replays Swing's drag and drop calls without a mouse.
 */
package alviRix.ui;

import static alviRix.ui.DialogDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.General;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.model.PlayListModel;
import alviRix.ui.general.GeneralPanel;
import alviRix.ui.playlist.PlayListDetailPanel;
import alviRix.ui.playlist.PlayListsPanel;

/**
 * Each test fails after 60 seconds instead of hanging, for example on a dialog left unanswered.
 */
@Timeout(60)
class MainControllerTest {

	private JFrame frame;
	private MainPanel mainPanel;
	private DialogDriver driver;

	/**
	 * The locale manager is a shared instance, so setting English once covers every test here.
	 */
	@BeforeAll
	static void english() {
		LocaleManager.instance.init(LocaleManager.LOCALE_EN);
	}

	@BeforeEach
	void showMainPanel() throws Exception {
		// The driver starts before the panel exists, so a dialog opened while building the panel
		// is answered too.
		driver = new DialogDriver();
		onEdt(() -> {
			mainPanel = new MainPanel(null);
			frame = new JFrame();
			frame.setContentPane(mainPanel);
			frame.pack();
			frame.setVisible(true);
			// Fills the tabs with a new configuration of 20 patches and 10 playlists, with the
			// first of each selected.
			mainPanel.getControler().setNewLaserHarpConfiguration();
		});
	}

	@AfterEach
	void close() throws Exception {
		// The driver's timer is stopped so it does not run on into the next test, which makes its
		// own driver.
		driver.stop();
		onEdt(() -> frame.dispose());
	}

	private Patch patch(int index) {
		return mainPanel.getPatchesPanel().getPatchList().getModel().getElementAt(index);
	}

	private PlayList playList(int index) {
		return mainPanel.getPlayListsPanel().getPlayLists().getModel().getElementAt(index);
	}

	/** Names, enables and types the first patches of the shown configuration. */
	private void namePatches(String... names) {
		for (int i = 0; i < names.length; i++) {
			patch(i).setName(names[i]);
			patch(i).setEnabled(true);
		}
	}

	private List<String> elementNames(PlayList playList) {
		List<String> names = new ArrayList<>();
		for (PlayListElement element : playList.getPlayListElements())
			names.add(element.getPatch().getName());
		return names;
	}

	/** Drags the item at index from and drops it at the insert index to, as Swing does. */
	private static void dragAndDrop(JList<?> list, int from, int to) {
		// Selecting the item first mirrors the start of a user's drag, where the dragged item is
		// the selected one.
		TransferHandler handler = list.getTransferHandler();
		list.setSelectedIndex(from);
		// createTransferable and exportDone are protected in TransferHandler, so they are called
		// through the concrete handler classes, which this package can reach.
		Transferable data = handler instanceof TransfertHandlerPatchMove patchMove ? patchMove.createTransferable(list)
				: ((TransfertHandlerPlaylistMove) handler).createTransferable(list);
		Rectangle cell = list.getCellBounds(to, to);
		// A point 2 pixels right of and 1 pixel below the cell's top-left corner lies in the
		// cell's upper half, which a JList reads as inserting before index to.
		Point point = new Point(cell.x + 2, cell.y + 1);
		DropTarget dropTarget = list.getDropTarget();
		// dragEnter comes before drop, in the order a real drag delivers them to the drop target.
		dropTarget.dragEnter(new DropTargetDragEvent(dropTarget.getDropTargetContext(), point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
		dropTarget.drop(new DropTargetDropEvent(dropTarget.getDropTargetContext(), point, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE));
		// exportDone with MOVE ends the move on the source side, the call Swing makes after a
		// successful drop.
		if (handler instanceof TransfertHandlerPatchMove patchMove)
			patchMove.exportDone(list, data, TransferHandler.MOVE);
		else
			((TransfertHandlerPlaylistMove) handler).exportDone(list, data, TransferHandler.MOVE);
	}

	@Test
	void fileNewFillsTheThreeTabs() throws Exception {
		onEdt(() -> {
			JList<Patch> patchList = mainPanel.getPatchesPanel().getPatchList();
			// New gives 20 patches; the last one, number 20, has an empty name, hence "20 : ".
			assertEquals(20, patchList.getModel().getSize());
			assertEquals("20 : ", patch(19).toString());
			assertEquals(0, patchList.getSelectedIndex());
			// The playlist tab lists the same patches
			assertSame(patchList.getModel(), mainPanel.getPlayListsPanel().getPlayListDetailPanel().getPatchList().getModel());
			assertEquals(10, mainPanel.getPlayListsPanel().getPlayLists().getModel().getSize());
			assertEquals(0, mainPanel.getPlayListsPanel().getPlayLists().getSelectedIndex());
			assertEquals(0, mainPanel.getGeneralPanel().getRemoteSwitchRedComboBox().getSelectedIndex());
			assertFalse(mainPanel.getGeneralPanel().getMidiThruCheckBox().isSelected());
		});
	}

	@Test
	void aConfigurationGivenShowsInTheTabsAndComesBack() throws Exception {
		// Fresh list models supply default arrays; one patch and one playlist are filled in so
		// they show by name.
		Patch[] patches = new PatchListModel().getModelAsArray();
		PlayList[] playLists = new PlayListModel().getModelAsArray();
		patches[1].setName("Lead");
		patches[1].setEnabled(true);
		playLists[0].setName("Show");
		playLists[0].setEnable(true);
		PlayListElement element = new PlayListElement();
		element.setPatch(patches[1]);
		playLists[0].getPlayListElements().add(element);
		General general = new General();
		general.setRemoteSwitchRed(3);
		general.setBeamsPosition(1);
		general.setMidiThru(true);

		onEdt(() -> {
			mainPanel.getControler().setLaserHarpConfiguration(new LaserHarpConfiguration(general, patches, playLists));

			assertEquals("02 : Lead", mainPanel.getPatchesPanel().getPatchList().getModel().getElementAt(1).toString());
			PlayListDetailPanel detail = mainPanel.getPlayListsPanel().getPlayListDetailPanel();
			assertEquals("Show", detail.getPlayListNameTextField().getText());
			// Column 2 of the detail table holds the name of the element's patch.
			assertEquals("Lead", detail.getPatchTable().getValueAt(0, 2));
			assertEquals(3, mainPanel.getGeneralPanel().getRemoteSwitchRedComboBox().getSelectedIndex());

			LaserHarpConfiguration back = mainPanel.getControler().getLaserHarpConfiguration();
			// The controller hands back the very arrays it was given, while the General values are
			// checked field by field.
			assertSame(patches, back.getPatches());
			assertSame(playLists, back.getPlayLists());
			assertEquals(3, back.getGeneral().getRemoteSwitchRed());
			assertEquals(1, back.getGeneral().getBeamsPosition());
			assertTrue(back.getGeneral().isMidiThru());
		});
	}

	@Test
	void generalTabValuesGoInAndOut() throws Exception {
		onEdt(() -> {
			GeneralPanel panel = mainPanel.getGeneralPanel();
			panel.getRemoteSwitchPedalComboBox().setSelectedIndex(2);
			panel.getPositionComboBox().setSelectedIndex(1);
			panel.getLaserModulationBlueCheckBox().setSelected(true);
			panel.getSystemBeepCheckBox().setSelected(true);

			// The widget changes alone are enough: the configuration read back reflects them, and
			// the untouched SysEx option stays false.
			General general = mainPanel.getControler().getLaserHarpConfiguration().getGeneral();
			assertEquals(2, general.getRemoteSwitchPedal());
			assertEquals(1, general.getBeamsPosition());
			assertTrue(general.isLaserModulationBlue());
			assertTrue(general.isSystemBeep());
			assertFalse(general.isMidiSysEx());
		});
	}

	@Test
	void playListIsRenamedFilledAndOrdered() throws Exception {
		onEdt(() -> {
			namePatches("A", "B", "C", "D");
			patch(3).setType(Constantes.PATCH_TYPE.PLAYBACK);
			PlayListsPanel panel = mainPanel.getPlayListsPanel();
			PlayListDetailPanel detail = panel.getPlayListDetailPanel();
			JList<Patch> patchList = detail.getPatchList();
			JTable table = detail.getPatchTable();

			// Select and rename: 16 characters at most, the playlist is enabled
			panel.getPlayLists().setSelectedIndex(1);
			// The 22-character name keeps only its first 16 characters, and updating the playlist
			// also enables it.
			detail.getPlayListNameTextField().setText("A name of twenty chars");
			detail.getControler().updatePlayList();
			assertEquals("A name of twenty", playList(1).getName());
			assertTrue(playList(1).isEnable());

			// Add: no playback patch, no disabled patch
			patchList.setSelectedIndices(new int[] { 0, 3 });
			detail.getControler().addPatch();
			patchList.setSelectedIndices(new int[] { 0, 4 });
			detail.getControler().addPatch();
			assertEquals(0, table.getRowCount());
			patchList.setSelectedIndices(new int[] { 0, 1, 2 });
			detail.getControler().addPatch();
			assertEquals(List.of("A", "B", "C"), elementNames(playList(1)));

			// Move top, down, bottom, up
			table.setRowSelectionInterval(2, 2);
			detail.getControler().moveTop();
			assertEquals(List.of("C", "A", "B"), elementNames(playList(1)));
			detail.getControler().moveDown();
			assertEquals(List.of("A", "C", "B"), elementNames(playList(1)));
			detail.getControler().moveBottom();
			assertEquals(List.of("A", "B", "C"), elementNames(playList(1)));
			detail.getControler().moveUp();
			assertEquals(List.of("A", "C", "B"), elementNames(playList(1)));

			// Open and close mode of an entry
			table.setValueAt(ComboBoxItems.getInstance().getOpenCloseModeTypeItems().get(2), 1, 1);
			table.setValueAt(ComboBoxItems.getInstance().getOpenCloseModeTypeItems().get(1), 1, 3);
			assertEquals(Constantes.OPEN_CLOSE_MODE_TYPE.FAN, playList(1).getPlayListElements().get(1).getOpenMode());
			assertEquals(Constantes.OPEN_CLOSE_MODE_TYPE.FAST, playList(1).getPlayListElements().get(1).getCloseMode());

			// Remove
			table.setRowSelectionInterval(0, 1);
			detail.getControler().removePatch();
			assertEquals(List.of("B"), elementNames(playList(1)));

			// 40 patches at most
			patchList.setSelectedIndices(new int[] { 0, 1, 2 });
			// B plus 13 adds of three patches reaches 40, so the 14th add has no room for three
			// more.
			for (int i = 0; i < 14; i++)
				detail.getControler().addPatch();
			assertEquals(40, table.getRowCount());
			assertEquals("40/40", detail.getNumberOfPatchTextField().getText());
			assertEquals(40, playList(1).getPlayListElements().size());
		});
		// Counts the messages the driver answered during the whole sequence, checked after the
		// event-thread block ends.
		assertEquals(4, driver.messages.size());
	}

	@Test
	void playListsAreCopiedAndErased() throws Exception {
		onEdt(() -> {
			namePatches("A");
			PlayListsPanel panel = mainPanel.getPlayListsPanel();
			PlayListDetailPanel detail = panel.getPlayListDetailPanel();
			// Playlist 0 is selected after File New, so the typed name and patch A go to it.
			detail.getPlayListNameTextField().setText("First");
			detail.getPatchList().setSelectedIndex(0);
			detail.getControler().addPatch();

			// The driver answers the copy dialog by copying to the first free item, here playlist
			// 1; the copy points at the same patch object.
			panel.getControler().copyPlayList();
			assertEquals("02 : First", playList(1).toString());
			assertTrue(playList(1).isEnable());
			assertSame(patch(0), playList(1).getPlayListElements().get(0).getPatch());

			// Erasing acts on playlist 0, still the selected one, and empties it: no name,
			// disabled and no rows.
			panel.getControler().erasePlayList();
			assertEquals("01 : ", playList(0).toString());
			assertFalse(playList(0).isEnable());
			assertEquals(0, detail.getPatchTable().getRowCount());

			// a ctrl-click clears the selection: copy and erase do nothing
			panel.getPlayLists().setSelectedIndex(1);
			panel.getPlayLists().clearSelection();
			panel.getControler().copyPlayList();
			panel.getControler().erasePlayList();
			assertEquals("02 : First", playList(1).toString());
			assertFalse(playList(2).isEnable());
		});
	}

	@Test
	void movingPatch3AbovePatch1KeepsThePlayListPatches() throws Exception {
		onEdt(() -> {
			namePatches("A", "B", "C", "D");
			PlayListDetailPanel detail = mainPanel.getPlayListsPanel().getPlayListDetailPanel();
			// Playlist 0 gets A and C in list order, whatever order the indices are given in.
			detail.getPatchList().setSelectedIndices(new int[] { 2, 0 });
			detail.getControler().addPatch();

			JList<Patch> patchList = mainPanel.getPatchesPanel().getPatchList();
			// Dropping C before index 0 gives C, A, B, D, renumbered 01 to 04, with C still
			// selected.
			dragAndDrop(patchList, 2, 0);
			assertEquals("01 : C", patch(0).toString());
			assertEquals("02 : A", patch(1).toString());
			assertEquals("03 : B", patch(2).toString());
			assertEquals(0, patchList.getSelectedIndex());
			assertEquals(List.of("A", "C"), elementNames(playList(0)));
			// The playlist still holds A then C, now the objects at indices 1 and 0, and its table
			// shows A's new number, 02.
			assertSame(patch(1), playList(0).getPlayListElements().get(0).getPatch());
			assertSame(patch(0), playList(0).getPlayListElements().get(1).getPatch());
			assertEquals("02", detail.getPatchTable().getValueAt(0, 0));

			// Down: dropped after D
			dragAndDrop(patchList, 0, 4);
			assertEquals("04 : C", patch(3).toString());
			assertEquals(List.of("A", "C"), elementNames(playList(0)));
			assertSame(patch(3), playList(0).getPlayListElements().get(1).getPatch());
		});
	}

	@Test
	void playListsAreReorderedByDragAndDrop() throws Exception {
		onEdt(() -> {
			for (int i = 0; i < 3; i++) {
				playList(i).setName("P" + (i + 1));
				playList(i).setEnable(true);
			}
			JList<PlayList> list = mainPanel.getPlayListsPanel().getPlayLists();
			// Inserting P1 before index 3 gives P2, P3, P1; P1 stays selected, so the detail panel
			// shows it.
			dragAndDrop(list, 0, 3);
			assertEquals("01 : P2", playList(0).toString());
			assertEquals("02 : P3", playList(1).toString());
			assertEquals("03 : P1", playList(2).toString());
			assertEquals(2, list.getSelectedIndex());
			assertEquals("P1", mainPanel.getPlayListsPanel().getPlayListDetailPanel().getPlayListNameTextField().getText());
		});
	}

	@Test
	void playListsReadFromTheBoxPointAtTheirNumberedPatch() throws Exception {
		onEdt(() -> {
			// The read element refers to a bare Patch carrying only number 20; after the update it
			// refers to the tab's own patch with that number, at index 19.
			PlayList[] read = new PlayListModel().getModelAsArray();
			Patch numero20 = new Patch();
			numero20.setNumero(20);
			PlayListElement element = new PlayListElement();
			element.setPatch(numero20);
			read[0].getPlayListElements().add(element);

			mainPanel.getPlayListsPanel().getControler().updatePlayListModel(read);
			assertSame(patch(19), playList(0).getPlayListElements().get(0).getPatch());
		});
	}
}
