/*
 * Walks through the patch editor's jobs via the Patches tab of a main panel rebuilt on the event
 * thread before each test with a new patch list model. The editor shows the model's selected
 * patch. Each test changes a widget, mostly inside edt, and then reads the patch or the widgets
 * back. Combo boxes are set through ComboBoxItems, and beams are selected by dispatching clicks
 * with modifier masks. When the editor asks through a JOptionPane, answer starts a timer
 * beforehand that finds the showing pane and sets its value. A stopped timer proves the question
 * was asked.
 */
package alviRix.ui.patch;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.MainPanel;
import alviRix.ui.dialog.CloneObjectDialog;
import alviRix.ui.laser.ColorChooserPanel;
import alviRix.ui.laser.LaserBeamColorOnOffFullPanel;
import alviRix.ui.laser.LaserBeamsConfigPanel;
import alviRix.ui.patch.common.BaseTypePanel;
import alviRix.ui.patch.common.MidiConfigPanel;
import alviRix.ui.patch.common.VisualEffectsConfigPanel;
import alviRix.ui.patch.note.MasterKeyboardPanel;
import alviRix.ui.patch.note.NoteTypePanel;
import alviRix.ui.patch.pattern.GrooveboxPanel;
import alviRix.ui.patch.pattern.PatternTypePanel;
import alviRix.ui.patch.playback.PlaybackTypePanel;

/**
 * The jobs of the patch editor, through the Patches tab as MainPanel joins it (models given as MainController will).
 */
@Timeout(60)
class PatchEditorTest {

	/**
	 * Unlike Runnable, this lets lambdas throw checked exceptions, which edt rethrows.
	 */
	interface Action { void run() throws Exception; }

	private PatchesPanel patchesPanel;
	private PatchListModel model;
	/**
	 * Every timer from answer is kept so the after-each step stops any that never found a dialog.
	 */
	private ArrayList<Timer> timers = new ArrayList<Timer>();

	@BeforeAll
	static void locale() {
		LocaleManager.instance.init("en");
	}

	@BeforeEach
	void buildPatchesTab() throws Exception {
		edt(() -> {
			MainPanel mainPanel = new MainPanel(null);
			mainPanel.getPlayListsPanel().getControler().setPlayListModel(new PlayListModel());
			patchesPanel = mainPanel.getPatchesPanel();
			model = new PatchListModel();
			patchesPanel.getControler().setPatchListModel(model);
		});
	}

	@AfterEach
	void stopAnswering() {
		timers.forEach(Timer::stop);
	}

	// ---- helpers

	private static void edt(Action action) throws Exception {
		// Checked exceptions are caught inside the event-thread call and rethrown on the test
		// thread. Runtime errors and failed assertions reach the caller wrapped by invokeAndWait
		// instead.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { action.run(); } catch (Exception e) { failure[0] = e; }
		});
		if (failure[0] != null) throw failure[0];
	}

	/** Answers the next JOptionPane (MessageDialog) with the given value; the timer stops once it has. */
	private Timer answer(int value) {
		// A Swing timer fires on the event thread every 100 ms. A modal option pane keeps that
		// thread dispatching events, so the timer runs while the edt action is blocked showing the
		// question.
		Timer timer = new Timer(100, null);
		timers.add(timer);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				// Only showing JDialogs are searched. find returns null when a dialog holds no
				// JOptionPane.
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? (JOptionPane) find(((JDialog) w).getContentPane(), JOptionPane.class::isInstance) : null;
				if (pane != null) {
					timer.stop();
					// The timer is stopped before the value is set, so it answers one question
					// only. Setting the value closes the pane's dialog and makes its show call
					// return that value.
					pane.setValue(value);
				}
			}
		});
		timer.start();
		return timer;
	}

	private static Component find(Container c, Predicate<Component> wanted) {
		for (Component child : c.getComponents()) {
			if (wanted.test(child)) return child;
			// The search is depth-first: a child's whole subtree is searched before the next
			// sibling.
			Component found = child instanceof Container ? find((Container) child, wanted) : null;
			if (found != null) return found;
		}
		return null;
	}

	private static AbstractButton button(Container c, String text) {
		// Text must match exactly, so localised labels go through localeKey.
		return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
	}

	private static void mouse(Component c, int id, int modifiers) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, 1, 1, 1, false));
	}

	private static void choose(JComboBox<?> combo, int index) {
		// The number names an item, not a row: the span test passes 120 and reads back a span of
		// 120. The cast is unchecked.
		ComboBoxItems.getInstance().selectComboBoxItem((JComboBox<ComboBoxItems.Item>) combo, index);
	}

	private void select(int index) throws Exception {
		// Selecting on the event thread lets the list's listener load the patch into the editor
		// before the test reads it.
		edt(() -> patchesPanel.getPatchList().setSelectedIndex(index));
	}

	private Patch patch() {
		return patchesPanel.getControler().getSelectedPatch();
	}

	private PatchDetailPanel detail() {
		return patchesPanel.getPatchDetailPanel();
	}

	private BaseTypePanel typePanel() {
		return detail().getBaseTypePanel();
	}

	private LaserBeamsConfigPanel beams() {
		return typePanel().getLaserBeamsConfigPanel();
	}

	private LaserBeamColorOnOffFullPanel beam(int number) {
		return beams().getLaserBeamColorOnOffPanelByNumber(number);
	}

	private void clickBeam(int number, int modifiers) throws Exception {
		edt(() -> mouse(beam(number), MouseEvent.MOUSE_CLICKED, modifiers));
	}

	private Patch pattern(int index) {
		// The type is changed in the model, bypassing the editor, so the editor only shows it
		// after the patch is selected.
		Patch p = (Patch) model.getElementAt(index);
		p.setType(Constantes.PATCH_TYPE.PATTERN);
		return p;
	}

	// ---- jobs

	@Test
	void selectingAPatchShowsItsValuesAndLeavesADisabledPatchDisabled() throws Exception {
		// Patch 2 is filled straight in the model, so it stays disabled; the test checks that
		// merely showing it does not enable it.
		Patch p = (Patch) model.getElementAt(2);
		p.setName("Intro");
		p.setOpenMode(Constantes.OPEN_CLOSE_MODE_TYPE.FAN);
		p.setSpanBeams(50);
		p.setVisualStyle(Constantes.VISUAL_STYLE_TYPE.DELAY);
		p.setMidiInputChannel(5);
		p.setVelocityScalingOn(0x40);
		p.setBank("B0 00 01/B0 20 00/C0 05");
		p.setNumberOfLaserBeams(10);
		p.getLaserBeams().get(1).setActivated(false);
		p.getLaserBeams().get(0).getButtonsOrMusicNotes().add(new MusicNote("C4"));
		select(2);

		assertFalse(p.isEnabled());
		assertEquals("Intro", detail().getPatchNameTextField().getText());
		assertEquals(Constantes.OPEN_CLOSE_MODE_TYPE.FAN, ((ComboBoxItems.Item) detail().getOpenModeComboBox().getSelectedItem()).getIndex());
		assertTrue(typePanel() instanceof NoteTypePanel);
		VisualEffectsConfigPanel ve = typePanel().getVisualEffectsConfigPanel();
		// The span is shown as a percentage and the velocity scaling as hex, so 0x40 reads "40".
		assertEquals("50%", ve.getSpanBeamsComboBox().getSelectedItem().toString());
		assertEquals(Constantes.VISUAL_STYLE_TYPE.DELAY, ((ComboBoxItems.Item) ve.getVisualStyleComboBox().getSelectedItem()).getIndex());
		MidiConfigPanel midi = typePanel().getMidiConfigPanel();
		assertEquals("5", midi.getMidiInputChannelComboBox().getSelectedItem().toString());
		assertEquals("40", midi.getVelocityScalingOnComboBox().getSelectedItem().toString());
		assertEquals("B0 00 01/B0 20 00/C0 05", midi.getMidiBankTextField().getText());
		assertEquals(10, beams().getNumberOfBeamsSlider().getValue());
		assertEquals("1", beam(1).getNumberOfNotesLabel().getText());
		assertFalse(beam(2).getControler().isActivated());
		// The patch has 10 beams, so beam 10's panel is enabled and beam 11's is not.
		assertTrue(beam(10).getControler().isEnable());
		assertFalse(beam(11).getControler().isEnable());

		// Part 7 is switched on, so active part button index 6, counted from zero, is the one
		// painted opaque.
		Patch q = pattern(3);
		q.addGrooveBoxConfiguration();
		q.getGrooveBoxConfiguration().setPartState(7, Constantes.PART_STATE.ON);
		select(3);
		assertTrue(typePanel() instanceof PatternTypePanel);
		// A pattern patch hides the MIDI input channel and the visual trigger.
		assertFalse(typePanel().getMidiConfigPanel().getMidiInputChannelComboBox().isVisible());
		assertFalse(typePanel().getVisualEffectsConfigPanel().getVisualTriggerComboBox().isVisible());
		assertTrue(((PatternTypePanel) typePanel()).getGrooveBoxPanel().getActivePartButtons().get(6).isOpaque());
		assertFalse(patch().isEnabled());

		((Patch) model.getElementAt(4)).setType(Constantes.PATCH_TYPE.PLAYBACK);
		select(4);
		assertTrue(typePanel() instanceof PlaybackTypePanel);
		// A playback patch also hides hand height detection and the open mode.
		assertFalse(typePanel().getVisualEffectsConfigPanel().getHandHeightDetectionComboBox().isVisible());
		assertFalse(detail().getOpenModeComboBox().isVisible());
		assertFalse(patch().isEnabled());
	}

	@Test
	void renamingCutsTheNameTo13CharactersAndEnablesThePatch() throws Exception {
		// The answer timer is started before the edit, since renaming to an overlong name raises a
		// warning that blocks the event thread.
		Timer warning = answer(JOptionPane.OK_OPTION);
		edt(() -> {
			JTextField name = detail().getPatchNameTextField();
			name.setText("A very long patch name");
			// The listeners are called directly, so they see the text just set, without a real
			// keystroke.
			for (KeyListener l : name.getKeyListeners()) {
				l.keyReleased(new KeyEvent(name, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_E, 'e'));
			}
		});
		assertFalse(warning.isRunning());
		// The name is cut after 13 characters: "A very long p" is A, space, v, e, r, y, space, l,
		// o, n, g, space and p.
		assertEquals("A very long p", patch().getName());
		assertTrue(patch().isEnabled());
	}

	@Test
	void openAndCloseModesAreWrittenToThePatch() throws Exception {
		edt(() -> {
			choose(detail().getOpenModeComboBox(), Constantes.OPEN_CLOSE_MODE_TYPE.FAST);
			choose(detail().getCloseModeComboBox(), Constantes.OPEN_CLOSE_MODE_TYPE.FAN);
		});
		assertEquals(Constantes.OPEN_CLOSE_MODE_TYPE.FAST, patch().getOpenMode());
		assertEquals(Constantes.OPEN_CLOSE_MODE_TYPE.FAN, patch().getCloseMode());
	}

	@Test
	void changingTheTypeAfterConfirmationRebuildsTheEditorAndRefusalKeepsIt() throws Exception {
		// A NOTE patch with 12 beams and a span of 30. Confirming the PATTERN type resets it to 8
		// beams, a span of 100 and a new groove box configuration.
		patch().setNumberOfLaserBeams(12);
		patch().setSpanBeams(30);
		Timer dialog1 = answer(JOptionPane.YES_OPTION);
		edt(() -> choose(detail().getTypeComboBox(), Constantes.PATCH_TYPE.PATTERN));
		assertFalse(dialog1.isRunning());
		assertEquals(Constantes.PATCH_TYPE.PATTERN, patch().getType());
		assertTrue(typePanel() instanceof PatternTypePanel);
		assertNotNull(patch().getGrooveBoxConfiguration());
		assertEquals(8, patch().getLaserBeams().size());
		assertEquals(100, patch().getSpanBeams());

		// Refusing keeps the PATTERN type, and the combo is set back so it still shows PATTERN.
		Timer dialog2 = answer(JOptionPane.NO_OPTION);
		edt(() -> choose(detail().getTypeComboBox(), Constantes.PATCH_TYPE.PLAYBACK));
		assertFalse(dialog2.isRunning());
		assertEquals(Constantes.PATCH_TYPE.PATTERN, patch().getType());
		assertEquals(Constantes.PATCH_TYPE.PATTERN, ((ComboBoxItems.Item) detail().getTypeComboBox().getSelectedItem()).getIndex());
	}

	@Test
	void visualEffectsAreWrittenToThePatchAndFadeOutIsRefused() throws Exception {
		VisualEffectsConfigPanel ve = typePanel().getVisualEffectsConfigPanel();
		edt(() -> {
			choose(ve.getSpanBeamsComboBox(), 120);
			choose(ve.getHandHeightDetectionComboBox(), Constantes.HAND_HEIGHT_DETECTION_TYPE.MODULATION);
			choose(ve.getVisualStyleComboBox(), Constantes.VISUAL_STYLE_TYPE.VIBRATING);
			choose(ve.getVisualTriggerComboBox(), Constantes.VISUAL_TRIGGER_TYPE.NOTE_ON);
		});
		assertEquals(120, patch().getSpanBeams());
		assertEquals(Constantes.HAND_HEIGHT_DETECTION_TYPE.MODULATION, patch().getHandHeightDetection());
		assertEquals(Constantes.VISUAL_STYLE_TYPE.VIBRATING, patch().getVisualStyle());
		assertEquals(Constantes.VISUAL_TRIGGER_TYPE.NOTE_ON, patch().getVisualTrigger());
		// Any of these edits enables the patch.
		assertTrue(patch().isEnabled());

		// FADE_OUT raises a message that must be answered, after which the style is left at NONE.
		Timer dialog3 = answer(JOptionPane.OK_OPTION);
		edt(() -> choose(ve.getVisualStyleComboBox(), Constantes.VISUAL_STYLE_TYPE.FADE_OUT));
		assertFalse(dialog3.isRunning());
		assertEquals(Constantes.VISUAL_STYLE_TYPE.NONE, patch().getVisualStyle());
	}

	@Test
	void midiChannelsAndVelocityScalingAreWrittenToThePatch() throws Exception {
		MidiConfigPanel midi = typePanel().getMidiConfigPanel();
		edt(() -> {
			choose(midi.getMidiInputChannelComboBox(), 3);
			choose(midi.getMidiOutputChannelComboBox(), 16);
			// 0x7F is used as the item for velocity scaling on.
			choose(midi.getVelocityScalingOnComboBox(), 0x7F);
			choose(midi.getVelocityScalingOffComboBox(), Constantes.VELOCITY_SCALING_TYPE.NONE);
		});
		assertEquals(3, patch().getMidiInputChannel());
		assertEquals(16, patch().getMidiOutputChannel());
		assertEquals(0x7F, patch().getVelocityScalingOn());
		assertEquals(Constantes.VELOCITY_SCALING_TYPE.NONE, patch().getVelocityScalingOff());
		assertTrue(patch().isEnabled());
	}

	@Test
	void theSliderSetsTheNumberOfBeams() throws Exception {
		// Raising the slider to 13 enables beam 13. Lowering it to 3 shrinks the list, and beam
		// 4's panel is disabled.
		edt(() -> beams().getNumberOfBeamsSlider().setValue(13));
		assertEquals(13, patch().getLaserBeams().size());
		assertTrue(beam(13).getControler().isEnable());
		edt(() -> beams().getNumberOfBeamsSlider().setValue(3));
		assertEquals(3, patch().getLaserBeams().size());
		assertFalse(beam(4).getControler().isEnable());
	}

	@Test
	void beamsAreSelectedByClickCtrlAndShift() throws Exception {
		// A click selects beam 2, Shift extends the range to 2 through 5, Ctrl adds 7, and Ctrl
		// toggles 3 back off, leaving 2, 4, 5 and 7.
		clickBeam(2, 0);
		clickBeam(5, InputEvent.SHIFT_DOWN_MASK);
		clickBeam(7, InputEvent.CTRL_DOWN_MASK);
		clickBeam(3, InputEvent.CTRL_DOWN_MASK);
		boolean[] expected = { false, true, false, true, true, false, true, false };
		for (int i = 1; i <= 8; i++) {
			assertEquals(expected[i - 1], beam(i).getControler().isSelected(), "beam " + i);
		}
		// Beam 12 is past the eight beams, so the click leaves the selection as it was.
		clickBeam(12, 0); // beyond the number of beams: ignored
		assertTrue(beam(2).getControler().isSelected());
		// Selecting beams does not enable the patch.
		assertFalse(patch().isEnabled());
	}

	@Test
	void theCheckBoxActivatesABeam() throws Exception {
		clickBeam(4, 0);
		// Deactivating beam 4 also deselects it and blanks its notes label. A second click
		// reactivates it.
		edt(() -> beam(4).getActivatedBeamCheckBox().doClick());
		assertFalse(patch().getLaserBeams().get(3).isActivated());
		assertFalse(beam(4).getControler().isSelected());
		assertEquals("", beam(4).getNumberOfNotesLabel().getText());
		edt(() -> beam(4).getActivatedBeamCheckBox().doClick());
		assertTrue(patch().getLaserBeams().get(3).isActivated());
	}

	@Test
	void aPaletteClickColoursTheSelectedBeams() throws Exception {
		clickBeam(1, 0);
		clickBeam(2, InputEvent.CTRL_DOWN_MASK);
		ArrayList<ColorChooserPanel> palettes = new ArrayList<ColorChooserPanel>();
		// Only direct children of the beams panel are searched for palettes. The On palette gets
		// red and the other gets blue.
		for (Component c : beams().getComponents()) {
			if (c instanceof ColorChooserPanel) palettes.add((ColorChooserPanel) c);
		}
		for (ColorChooserPanel palette : palettes) {
			edt(() -> mouse(palette.getColorOnOff() == Constantes.Enums.ColorOnOffType.ON ? palette.getRedTextPane() : palette.getBlueTextPane(),
					MouseEvent.MOUSE_CLICKED, 0));
		}
		for (int i = 0; i < 2; i++) {
			assertEquals(Constantes.COLOR_TYPE.RED, patch().getLaserBeams().get(i).getColorsRgbOn());
			assertEquals(Constantes.COLOR_TYPE.BLUE, patch().getLaserBeams().get(i).getColorsRgbOff());
		}
		assertEquals(Constantes.RED, beam(1).getColorOnTextPane().getBackground());
		// Beam 3 was not selected, so its On colour stays DEFAULT.
		assertEquals(Constantes.COLOR_TYPE.DEFAULT, patch().getLaserBeams().get(2).getColorsRgbOn());
	}

	@Test
	void beamsAreInsertedDeletedAndMoved() throws Exception {
		ArrayList<LaserBeam> laserBeams = patch().getLaserBeams();
		LaserBeam third = laserBeams.get(2);
		clickBeam(3, 0);
		// With beam 3 selected, + inserts a beam before it, pushing the old third beam to index 3.
		edt(() -> mouse(button(beams(), "+"), MouseEvent.MOUSE_CLICKED, 0));
		assertEquals(9, laserBeams.size());
		assertSame(third, laserBeams.get(3));

		clickBeam(4, 0);
		// -> moves the selected beam, the old third, one place right to index 4, and the selection
		// follows it to beam 5.
		edt(() -> mouse(button(beams(), "->"), MouseEvent.MOUSE_CLICKED, 0));
		assertSame(third, laserBeams.get(4));
		assertTrue(beam(5).getControler().isSelected());

		// - deletes the selected beam, so the list is back to 8 beams without the old third.
		edt(() -> mouse(button(beams(), "-"), MouseEvent.MOUSE_CLICKED, 0));
		assertEquals(8, laserBeams.size());
		assertFalse(laserBeams.contains(third));
	}

	@Test
	void theMiniKeyboardSetsTheNotesOfTheSelectedBeam() throws Exception {
		MasterKeyboardPanel keyboard = ((NoteTypePanel) typePanel()).getMasterKeyboardPanel();
		clickBeam(2, 0);
		// Pressing a key adds its note to the selected beam 2 and enables the patch.
		edt(() -> mouse(keyboard.getIndexedNotes().get("C4"), MouseEvent.MOUSE_PRESSED, 0));
		ArrayList<MusicNote> notes = patch().getLaserBeams().get(1).getButtonsOrMusicNotes();
		assertEquals("C4", notes.get(0).getNoteName());
		assertEquals("1", beam(2).getNumberOfNotesLabel().getText());
		assertTrue(patch().isEnabled());

		// Moving right shifts the note up a semitone, C4 to C4#, and moving left brings it back.
		edt(() -> mouse(button(keyboard, localeKey("move_notes_right")), MouseEvent.MOUSE_CLICKED, 0));
		assertEquals("C4#", patch().getLaserBeams().get(1).getButtonsOrMusicNotes().get(0).getNoteName());
		edt(() -> mouse(button(keyboard, localeKey("move_notes_left")), MouseEvent.MOUSE_CLICKED, 0));
		assertEquals("C4", patch().getLaserBeams().get(1).getButtonsOrMusicNotes().get(0).getNoteName());
		edt(() -> mouse(button(keyboard, localeKey("clear_all_notes")), MouseEvent.MOUSE_CLICKED, 0));
		assertTrue(patch().getLaserBeams().get(1).getButtonsOrMusicNotes().isEmpty());

		// Prefilling asks for confirmation. YES writes one prefilled note as the first note of
		// each of the eight beams.
		Timer dialog4 = answer(JOptionPane.YES_OPTION);
		edt(() -> mouse(keyboard.getIndexedNotes().get("A4"), MouseEvent.MOUSE_PRESSED, 0));
		edt(() -> mouse(button(keyboard, localeKey("prefill_notes")), MouseEvent.MOUSE_CLICKED, 0));
		assertFalse(dialog4.isRunning());
		for (int i = 0; i < 8; i++) {
			assertEquals(Constantes.PREFILLED_NOTES[i], patch().getLaserBeams().get(i).getButtonsOrMusicNotes().get(0).getNoteName());
		}
	}

	private static String localeKey(String button) {
		return LocaleManager.instance.getString("mainframe.tabs.patch.panels.notes_selection.buttons." + button);
	}

	@Test
	void grooveboxPartsAreGivenToTheSelectedBeamAndSwitchedOnAndOff() throws Exception {
		pattern(5);
		select(5);
		GrooveboxPanel groovebox = ((PatternTypePanel) typePanel()).getGrooveBoxPanel();
		// With no beam selected, the part button changes nothing.
		edt(() -> mouse(groovebox.getSelectPartButtons().get(4), MouseEvent.MOUSE_PRESSED, 0));
		assertTrue(patch().getLaserBeams().get(0).getButtonsOrMusicNotes().isEmpty(), "no beam selected");

		clickBeam(2, 0);
		// Part button index 4, counted from zero, gives the selected beam a single note named 5,
		// and the beam's label shows 5.
		edt(() -> mouse(groovebox.getSelectPartButtons().get(4), MouseEvent.MOUSE_PRESSED, 0));
		ArrayList<MusicNote> notes = patch().getLaserBeams().get(1).getButtonsOrMusicNotes();
		assertEquals(1, notes.size());
		assertEquals("5", notes.get(0).getNoteName());
		assertEquals("5", beam(2).getNumberOfNotesLabel().getText());
		assertNotNull(groovebox.getSelectPartButtons().get(4).getIcon());
		assertTrue(patch().isEnabled());

		// Active part button index 4 toggles part 5 ON and then OFF. The button is painted opaque
		// while the part is on.
		edt(() -> mouse(groovebox.getActivePartButtons().get(4), MouseEvent.MOUSE_PRESSED, 0));
		assertEquals(Constantes.PART_STATE.ON, patch().getGrooveBoxConfiguration().getPartState(5));
		assertTrue(groovebox.getActivePartButtons().get(4).isOpaque());
		edt(() -> mouse(groovebox.getActivePartButtons().get(4), MouseEvent.MOUSE_PRESSED, 0));
		assertEquals(Constantes.PART_STATE.OFF, patch().getGrooveBoxConfiguration().getPartState(5));
	}

	@Test
	void aPatchIsCopiedToADisabledPatchAndErased() throws Exception {
		patch().setName("Solo");
		patch().setEnabled(true);
		// copyPatch opens a dialog, so it is queued without waiting. The test then polls the
		// windows on the event thread every 100 ms until the clone dialog shows.
		SwingUtilities.invokeLater(() -> patchesPanel.getControler().copyPatch());
		CloneObjectDialog[] dialog = new CloneObjectDialog[1];
		while (dialog[0] == null) {
			Thread.sleep(100);
			edt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof CloneObjectDialog && w.isShowing()) dialog[0] = (CloneObjectDialog) w;
				}
			});
		}
		edt(() -> {
			dialog[0].getDisabledObjectComboBox().setSelectedIndex(3); // patch 05
			dialog[0].getControler().cloneObject();
		});
		Patch copy = (Patch) model.getElementAt(4);
		assertEquals("Solo", copy.getName());
		// The copy takes the name and the enabled state but keeps its target's number, 5.
		assertEquals(5, copy.getNumero());
		assertTrue(copy.isEnabled());

		// After a YES, erasing disables the patch and empties its name but keeps its number, 1.
		Timer dialog5 = answer(JOptionPane.YES_OPTION);
		edt(() -> patchesPanel.getControler().erasePatch());
		assertFalse(dialog5.isRunning());
		assertFalse(patch().isEnabled());
		assertEquals("", patch().getName());
		assertEquals(1, patch().getNumero());

		// a ctrl-click clears the selection: copy and erase do nothing
		edt(() -> {
			// Selecting and then clearing leaves no patch selected before copy and erase are
			// called.
			patchesPanel.getPatchList().setSelectedIndex(4);
			patchesPanel.getPatchList().clearSelection();
			patchesPanel.getControler().copyPatch();
			patchesPanel.getControler().erasePatch();
		});
		assertTrue(copy.isEnabled());
	}
}
