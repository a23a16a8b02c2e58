/*
 * Simulates the menus of the laser harp control box, which has a blue, a white and a red screen
 * button. pressScreenButton takes the command bound to the pressed color on the screen's current
 * command line and passes it to run, a switch that acts as a state machine. run builds each screen
 * through SimuScreenBuilder and drives the virtual laser harp. The constructor builds the menus
 * once from the configuration's general settings, patches and playlists, and the patch edit menus
 * are rebuilt each time a patch is chosen for editing. States that would write the configuration
 * show an unavailable screen whose Exit leads to the command of the same name with "_EXIT"
 * appended. While a patch's content is shown, the virtual harp calls back to update the trigger
 * LED, the screen and the pitch bend.
 */
package alviRix.ui.dialog.simulator;

import static alviRix.Constantes.Enums.SimuMenuCommandType.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import alviRix.Constantes;
import alviRix.Constantes.Enums.SimuCommandColorType;
import alviRix.Constantes.Enums.SimuMenuCommandType;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.General;
import alviRix.model.LaserBeam;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.ui.BaseController;
import alviRix.ui.components.simulator.LhrcSimuMenu;
import alviRix.ui.components.simulator.LhrcSimuMenuItem;
import alviRix.ui.components.simulator.LhrcSimuTextAreaScreen;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;
import alviRix.ui.dialog.simulator.SimuScreenBuilder.Tools;

/**
 * Parcourt les menus du boîtier de la harpe laser : chaque bouton lit la commande de la ligne de commande,
 * passe dans l'état correspondant et construit l'écran. Les états qui écriraient la configuration
 * affichent un écran "non disponible".
 */
public class SimulatorController extends BaseController {

	/**
	 * Short aliases for the three screen button colors, used as the keys of setCommand and
	 * getCommand.
	 */
	private static final SimuCommandColorType BLUE = SimuCommandColorType.BLUE;
	private static final SimuCommandColorType WHITE = SimuCommandColorType.WHITE;
	private static final SimuCommandColorType RED = SimuCommandColorType.RED;

	private SimulatorDialog dialog;
	private General general;
	/**
	 * The item index of a list menu is used directly as the array index, so line i of a patch or
	 * playlist menu stands for patches[i] or playLists[i].
	 */
	private Patch[] patches;
	private PlayList[] playLists;

	private LhrcSimuTextAreaScreen screen;
	private SimuScreenBuilder builder;
	private LhrcVirtualLaserHarp virtualLaserHarp;

	// animation de l'écran d'accueil
	private Timer homeTimer;
	/**
	 * Cycles through 0..39 at one step per timer tick. Steps 0..26 draw an animation frame and
	 * steps 27..39 leave the last frame up as a pause.
	 */
	private int animStep;

	private LhrcSimuMenu homeMenu, startMenu, confMenu, learnMenu;
	private LhrcSimuMenu playPlayListsMenu, newPlayListsMenu, editPlayListsMenu, deletePlayListsMenu;
	private LhrcSimuMenu viewPatchesMenu, newPatchesMenu, editPatchesMenu, deletePatchesMenu;
	private LhrcSimuMenu remoteSwitchesMenu, midiSettingsMenu, laserModulationMenu, systemMenu;
	private LhrcSimuMenu playMenu, viewMenu, editPlayListMenu, editPlayListStartMenu;
	private LhrcSimuMenu editPatchMenu, midiNbrMenu, visuFxMenu, handHMenu, recBeamsMenu, recBeamsTestMenu;
	/**
	 * Command lines shown instead of the content screen for playback-type patches. The Play one
	 * offers Next and Exit, and the View one offers only Exit.
	 */
	private LhrcSimuMenuItem playbackPlayItem, playbackViewItem;

	// patch affiché sur la harpe et l'écran de contenu (lecture ou visualisation)
	private Patch shownPatch;
	/**
	 * Holds either playMenu or viewMenu, and showPatchContent uses identity with playMenu to
	 * choose the Open/Close commands.
	 */
	private LhrcSimuMenu patchMenu;
	/**
	 * True only while the patch content screen is up. run clears it on every command, so beam
	 * callbacks redraw nothing on other screens.
	 */
	private boolean patchContentShown;
	private PlayList playedPlayList;
	/**
	 * Position in playedPlayList's elements. It starts at 0 on each selection and wraps on Next.
	 */
	private int playedElementIndex;

	public SimulatorController(SimulatorDialog dialog, LaserHarpConfiguration laserHarpConfiguration) {
		super(dialog);
		this.dialog = dialog;
		general = laserHarpConfiguration.getGeneral();
		patches = laserHarpConfiguration.getPatches();
		playLists = laserHarpConfiguration.getPlayLists();
		screen = dialog.getScreen();
		builder = new SimuScreenBuilder(screen);
		virtualLaserHarp = dialog.getVirtualLaserHarp();
		// The harp starts without animation and with its frame closed. Only showPatchContent turns
		// the animation on, and only the open commands and patch editing open the frame.
		virtualLaserHarp.setAnimation(false);
		virtualLaserHarp.setOpenedFrame(false);
		// A Swing Timer ticking every 100 ms. From step 0, frames 0..26 take 2.7 s, then 13 idle
		// ticks (1.3 s) pass before animStep wraps back to 0.
		homeTimer = new Timer(100, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (animStep <= 26)
					builder.animateLaserHomeScreen(animStep);
				animStep = (animStep + 1) % 40;
			}
		});
		// The menus must exist before the first run, because START_EXIT builds the home screen
		// from homeMenu and starts the animation.
		buildMenus();
		run(START_EXIT);
		// After run, the button labels are refreshed from the command line item the screen now
		// holds.
		dialog.updateScreenButtons(screen.getCommandLineSimuMenuItem());
	}

	// ----------------------------------------------------------------------------------------------
	// Menus
	// ----------------------------------------------------------------------------------------------

	private static LhrcSimuMenu menu(String blue, SimuMenuCommandType b, String white, SimuMenuCommandType w, String red,
			SimuMenuCommandType r, LhrcSimuMenuItem... items) {
		// Null labels and commands are passed through unchanged, giving buttons with no action;
		// for example, Exit-only screens pass null for blue and white.
		LhrcSimuMenu menu = new LhrcSimuMenu();
		menu.setCommand(BLUE, blue, b);
		menu.setCommand(WHITE, white, w);
		menu.setCommand(RED, red, r);
		for (LhrcSimuMenuItem item : items)
			menu.addSimuMenuItem(item);
		return menu;
	}

	// un item dont le bouton blanc (Select du menu) mène à la commande donnée
	private static LhrcSimuMenuItem item(String text, SimuMenuCommandType select) {
		// Used for the items of the Start, Conf and Learn menus, where the *_SELECT cases read
		// this white command from the selected item.
		return new LhrcSimuMenuItem(text).setCommand(WHITE, "Select", select);
	}

	/**
	 * An item with no commands of its own; in list menus the menu's Down/Select/Exit commands
	 * apply.
	 */
	private static LhrcSimuMenuItem line(String text) {
		return new LhrcSimuMenuItem(text);
	}

	/**
	 * One line per playlist, in array order, which keeps the item indexes aligned with playLists.
	 */
	private LhrcSimuMenu playListsMenu(SimuMenuCommandType down, SimuMenuCommandType select, SimuMenuCommandType exit) {
		LhrcSimuMenu menu = menu("Down", down, "Select", select, "Exit", exit);
		for (PlayList playList : playLists)
			menu.addSimuMenuItem(line(Tools.getFormattedPlayListName(playList)));
		return menu;
	}

	private LhrcSimuMenu patchesMenu(SimuMenuCommandType down, SimuMenuCommandType select, SimuMenuCommandType exit) {
		LhrcSimuMenu menu = menu("Down", down, "Select", select, "Exit", exit);
		for (Patch patch : patches)
			menu.addSimuMenuItem(line(Tools.getFormattedPatchName(patch)));
		return menu;
	}

	/**
	 * Built once, so the settings lines show the values read from general at construction and are
	 * not refreshed afterwards.
	 */
	private void buildMenus() {
		homeMenu = menu("Start", START, "Conf", CONF, "Learn", LEARN);
		startMenu = menu("Down", START_DOWN, "Select", START_SELECT, "Exit", START_EXIT,
				item(" Play", START_PLAY), item(" New", START_NEW), item(" Edit", START_EDIT), item(" Delete", START_DELETE));
		confMenu = menu("Down", CONF_DOWN, "Select", CONF_SELECT, "Exit", CONF_EXIT,
				item(" USB remote control", CONF_USB_REMOTE_CONTROL), item(" Beams position", CONF_BEAM_POSITION),
				item(" Remote switches", CONF_REMOTE_SWITCHES), item(" MIDI settings", CONF_MIDI_SETTINGS),
				item(" Laser modulation", CONF_LASER_MODULATION), item(" System", CONF_SYSTEM),
				item(" MIDI sniffer", CONF_MIDI_SNIFFER), item(" Firmware version", CONF_FIRMWARE_VERSION),
				item(" Licence according", CONF_LICENCE_ACCORDING), item(" About Laser Harp", CONF_ABOUT_HARPELASER));
		learnMenu = menu("Down", LEARN_DOWN, "Select", LEARN_SELECT, "Exit", LEARN_EXIT,
				item(" View", LEARN_VIEW), item(" New", LEARN_NEW), item(" Edit", LEARN_EDIT), item(" Delete", LEARN_DELETE));

		playPlayListsMenu = playListsMenu(START_PLAY_DOWN, START_PLAY_SELECT, START_PLAY_EXIT);
		newPlayListsMenu = playListsMenu(START_NEW_DOWN, START_NEW_SELECT, START_NEW_EXIT);
		editPlayListsMenu = playListsMenu(START_EDIT_DOWN, START_EDIT_SELECT, START_EDIT_EXIT);
		deletePlayListsMenu = playListsMenu(START_DELETE_DOWN, START_DELETE_SELECT, START_DELETE_EXIT);
		viewPatchesMenu = patchesMenu(LEARN_VIEW_DOWN, LEARN_VIEW_SELECT, LEARN_VIEW_EXIT);
		newPatchesMenu = patchesMenu(LEARN_NEW_DOWN, LEARN_NEW_SELECT, LEARN_NEW_EXIT);
		editPatchesMenu = patchesMenu(LEARN_EDIT_DOWN, LEARN_EDIT_SELECT, LEARN_EDIT_EXIT);
		deletePatchesMenu = patchesMenu(LEARN_DELETE_DOWN, LEARN_DELETE_SELECT, LEARN_DELETE_EXIT);

		remoteSwitchesMenu = menu("Down", CONF_REMOTE_SWITCHES_DOWN, "Hold", CONF_REMOTE_SWITCHES_HOLD, "Exit", CONF_REMOTE_SWITCHES_EXIT,
				line(" Blue : " + Tools.getRemoteSwitchText(general.getRemoteSwitchBlue())),
				line(" White: " + Tools.getRemoteSwitchText(general.getRemoteSwitchWhite())),
				line(" Red  : " + Tools.getRemoteSwitchText(general.getRemoteSwitchRed())),
				line(" Green: " + Tools.getRemoteSwitchText(general.getRemoteSwitchGreen())),
				line(" Pedal: " + Tools.getRemotePedalText(general.getRemoteSwitchPedal())));
		midiSettingsMenu = menu("Down", CONF_MIDI_SETTINGS_DOWN, "Switch", CONF_MIDI_SETTINGS_SWITCH, "Exit", CONF_MIDI_SETTINGS_EXIT,
				line(" Thru       : " + Tools.getOnOffText(general.isMidiThru())),
				line(" SysEx      : " + Tools.getOnOffText(general.isMidiSysEx())),
				line(" Prog change: " + Tools.getOnOffText(general.isMidiProgramChange())));
		laserModulationMenu = menu("Down", CONF_LASER_MODULATION_DOWN, "Switch", CONF_LASER_MODULATION_SWITCH, "Exit", CONF_LASER_MODULATION_EXIT,
				line(" Red  : " + Tools.getOnOffText(general.isLaserModulationRed())),
				line(" Green: " + Tools.getOnOffText(general.isLaserModulationGreen())),
				line(" Blue : " + Tools.getOnOffText(general.isLaserModulationBlue())));
		systemMenu = menu("Down", CONF_SYSTEM_DOWN, "Switch", CONF_SYSTEM_SWITCH, "Exit", CONF_SYSTEM_EXIT,
				line(" Beep         : " + Tools.getOnOffText(general.isSystemBeep())),
				line(" Notes defines: " + Tools.getOnOffText(general.isSystemNotesDefines())));

		// The blue button of these two menus is overwritten by showPatchContent, which toggles it
		// between Open and Close.
		playMenu = menu("Open", START_PLAY_SELECT_OPEN, "Next", START_PLAY_SELECT_NEXT, "Exit", START_PLAY_SELECT_EXIT);
		viewMenu = menu("Open", LEARN_VIEW_SELECT_OPEN, "Next", LEARN_VIEW_SELECT_NEXT, "Exit", LEARN_VIEW_SELECT_EXIT);
		playbackPlayItem = line("").setCommand(WHITE, "Next", START_PLAY_SELECT_NEXT).setCommand(RED, "Exit", START_PLAY_SELECT_EXIT);
		playbackViewItem = line("").setCommand(RED, "Exit", LEARN_VIEW_SELECT_PATCH_EXIT);
		editPlayListMenu = menu("Start", START_EDIT_SELECT_START, "Next", START_EDIT_SELECT_NEXT, "Hold", START_EDIT_SELECT_HOLD);
		editPlayListStartMenu = menu("Down", START_EDIT_SELECT_START_DOWN, "Hold", START_EDIT_SELECT_START_HOLD, "Exit", START_EDIT_SELECT_START_EXIT);
		recBeamsTestMenu = menu("Color", LEARN_EDIT_SELECT_START_REC_BEAMS_COLOR, "Next", LEARN_EDIT_SELECT_START_REC_BEAMS_NEXT,
				"Stop", LEARN_EDIT_SELECT_START_REC_BEAMS_TEST_EXIT);
	}

	// les menus du patch édité
	private void buildEditPatchMenus(Patch patch) {
		// Replaces the edit, MIDI, visual effects, hand height and beam-recording menus with new
		// ones built from the chosen patch, so their contents and selection come from the new menu
		// objects.
		String down = "Down";
		SimuMenuCommandType d = LEARN_EDIT_SELECT_DOWN;
		SimuMenuCommandType save = LEARN_EDIT_SELECT_SAVE;
		// The menu itself has no commands because each line carries its own. showEditPatch makes
		// the selected line the command line, so the buttons change as the selection moves. Only
		// the Name line has Next on red, and the Save line has nothing on red.
		editPatchMenu = menu(null, null, null, null, null, null,
				line(" Name : " + patch.getName()).setCommand(BLUE, down, d).setCommand(WHITE, "Hold", LEARN_EDIT_SELECT_HOLD).setCommand(RED, "Next", LEARN_EDIT_SELECT_NEXT),
				line(" Type : " + Tools.getPatchType(patch)).setCommand(BLUE, down, d).setCommand(WHITE, "Switch", LEARN_EDIT_SELECT_SWITCH).setCommand(RED, "Exit", save),
				line(" Beams: " + Tools.getFormattedNumber(patch.getLaserBeams().size())).setCommand(BLUE, down, d).setCommand(WHITE, "Hold", LEARN_EDIT_SELECT_HOLD).setCommand(RED, "Exit", save),
				line(" Open : " + Tools.getOpeningClosingMode(patch.getOpenMode())).setCommand(BLUE, down, d).setCommand(WHITE, "Switch", LEARN_EDIT_SELECT_SWITCH).setCommand(RED, "Exit", save),
				line(" Off  : " + Tools.getGlobalColorName(patch.getLaserBeams(), false)).setCommand(BLUE, down, d).setCommand(WHITE, "-", LEARN_EDIT_SELECT_COLOR_MOINS).setCommand(RED, "+", LEARN_EDIT_SELECT_COLOR_PLUS),
				line(" On   : " + Tools.getGlobalColorName(patch.getLaserBeams(), true)).setCommand(BLUE, down, d).setCommand(WHITE, "-", LEARN_EDIT_SELECT_COLOR_MOINS).setCommand(RED, "+", LEARN_EDIT_SELECT_COLOR_PLUS),
				line(" Close: " + Tools.getOpeningClosingMode(patch.getCloseMode())).setCommand(BLUE, down, d).setCommand(WHITE, "Switch", LEARN_EDIT_SELECT_SWITCH).setCommand(RED, "Exit", save),
				line(" Bank: " + Tools.getFormattedBank(patch.getBank())).setCommand(BLUE, down, d).setCommand(WHITE, "Hold", LEARN_EDIT_SELECT_HOLD).setCommand(RED, "Exit", save),
				line(" Enter").setCommand(BLUE, down, d).setCommand(WHITE, "Enter", LEARN_EDIT_SELECT_ENTER).setCommand(RED, "Exit", save),
				line(" Start").setCommand(BLUE, down, d).setCommand(WHITE, "Start", LEARN_EDIT_SELECT_START).setCommand(RED, "Exit", save),
				line(" Save").setCommand(BLUE, down, d).setCommand(WHITE, "Save", save));
		midiNbrMenu = menu(down, LEARN_EDIT_SELECT_ENTER_MIDI_NBR_DOWN, "Hold", LEARN_EDIT_SELECT_ENTER_MIDI_NBR_HOLD, "Next", LEARN_EDIT_SELECT_ENTER_MIDI_NBR_EXIT,
				line(" In channel : " + Tools.getFormattedChannel(patch.getMidiInputChannel())),
				line(" Out channel: " + Tools.getFormattedChannel(patch.getMidiOutputChannel())),
				line(" Velocity on : " + Tools.getFormattedVelocity(patch.getVelocityScalingOn())),
				line(" Velocity off: " + Tools.getFormattedVelocity(patch.getVelocityScalingOff())));
		visuFxMenu = menu(down, LEARN_EDIT_SELECT_ENTER_VISU_FX_DOWN, "Hold", LEARN_EDIT_SELECT_ENTER_VISU_FX_HOLD, "Next", LEARN_EDIT_SELECT_ENTER_VISU_FX_EXIT,
				line(" Span   : " + Tools.getFormattedBeamsSpan(patch.getSpanBeams())),
				line(" Style  : " + Tools.getFormattedStyle(patch.getVisualStyle())),
				line(" Trigger: " + Tools.getFormattedTrigger(patch.getVisualTrigger())));
		handHMenu = menu(down, LEARN_EDIT_SELECT_ENTER_HAND_H_DOWN, "Edit", LEARN_EDIT_SELECT_ENTER_HAND_H_EDIT, "Exit", LEARN_EDIT_SELECT_ENTER_HAND_H_EXIT,
				line(" Hand: " + Tools.getRemotePedalText(patch.getHandHeightDetection())));
		recBeamsMenu = menu(down, LEARN_EDIT_SELECT_START_REC_BEAMS_DOWN, "Test", LEARN_EDIT_SELECT_START_REC_BEAMS_TEST, "Exit", LEARN_EDIT_SELECT_START_REC_BEAMS_EXIT);
		// One line per beam, showing its number, its On color name and a part. For PATTERN patches
		// the part is the 1-based beam number; for example, index 2 gives "3". Otherwise it is the
		// first note name, or "---" when the beam has none.
		for (int i = 0; i < patch.getLaserBeams().size(); i++) {
			LaserBeam beam = patch.getLaserBeams().get(i);
			String part;
			if (patch.getType() == Constantes.PATCH_TYPE.PATTERN)
				part = "" + (i + 1);
			else
				part = beam.getButtonsOrMusicNotes().isEmpty() ? "---" : beam.getButtonsOrMusicNotes().get(0).getNoteName();
			recBeamsMenu.addSimuMenuItem(line(" " + Tools.getFormattedNumber(i + 1) + " " + Tools.getColorNamePadded(beam.getColorsRgbOn())
					+ " " + Tools.getFormattedPartNumber(part)));
		}
	}

	// ----------------------------------------------------------------------------------------------
	// Boutons, bouton rotatif
	// ----------------------------------------------------------------------------------------------

	/**
	 * Un bouton de l'écran est pressé : la commande de la ligne de commande pour ce bouton est exécutée
	 */
	public void pressScreenButton(SimuCommandColorType color) {
		// A null command is a button with no action on this screen, so nothing runs and the labels
		// stay as they are.
		SimuMenuCommandType command = screen.getCommandLineSimuMenuItem().getCommand(color);
		if (command == null)
			return;
		run(command);
		dialog.updateScreenButtons(screen.getCommandLineSimuMenuItem());
	}

	/**
	 * Le bouton rotatif est tourné : fonction réservée au boîtier
	 */
	public void turnKnob() {
		// Stopping the timer keeps the home animation from drawing over the unavailable screen.
		homeTimer.stop();
		builder.buildUnavailableKnobFeatureScreen();
	}

	// ----------------------------------------------------------------------------------------------
	// Etats
	// ----------------------------------------------------------------------------------------------

	private void run(SimuMenuCommandType command) {
		// Every command starts from this reset. Only the home case restarts the timer and only
		// showPatchContent sets the flag and the harp animation again.
		homeTimer.stop();
		patchContentShown = false;
		virtualLaserHarp.setAnimation(false);
		switch (command) {
		// accueil
		case START_EXIT: case CONF_EXIT: case LEARN_EXIT:
			builder.buildHomeScreen(homeMenu);
			animStep = 0;
			homeTimer.start();
			break;
		// sélection dans les menus Start, Conf, Learn : la commande de l'item sélectionné
		case START_SELECT: run(startMenu.getSelectedSimuMenuItem().getCommand(WHITE)); break;
		case CONF_SELECT: run(confMenu.getSelectedSimuMenuItem().getCommand(WHITE)); break;
		case LEARN_SELECT: run(learnMenu.getSelectedSimuMenuItem().getCommand(WHITE)); break;
		// menus et listes
		case START: case START_PLAY_EXIT: case START_NEW_EXIT: case START_EDIT_EXIT: case START_DELETE_EXIT:
			show(startMenu); break;
		case START_DOWN: down(startMenu); break;
		case CONF: case CONF_USB_REMOTE_CONTROL_EXIT: case CONF_BEAM_POSITION_EXIT: case CONF_REMOTE_SWITCHES_EXIT:
		case CONF_MIDI_SETTINGS_EXIT: case CONF_LASER_MODULATION_EXIT: case CONF_SYSTEM_EXIT: case CONF_MIDI_SNIFFER_EXIT:
		case CONF_FIRMWARE_VERSION_EXIT: case CONF_LICENCE_ACCORDING_EXIT: case CONF_ABOUT_HARPELASER_EXIT:
			show(confMenu); break;
		case CONF_DOWN: down(confMenu); break;
		case LEARN: case LEARN_VIEW_EXIT: case LEARN_NEW_EXIT: case LEARN_EDIT_EXIT: case LEARN_DELETE_EXIT:
			show(learnMenu); break;
		case LEARN_DOWN: down(learnMenu); break;
		// Returning to a patch or playlist list closes the harp frame that a shown patch may have
		// left open.
		case START_PLAY: case START_PLAY_SELECT_EXIT:
			virtualLaserHarp.closeFrame();
			show(playPlayListsMenu); break;
		case START_PLAY_DOWN: down(playPlayListsMenu); break;
		case START_NEW: case START_NEW_SELECT_EXIT: show(newPlayListsMenu); break;
		case START_NEW_DOWN: down(newPlayListsMenu); break;
		case START_EDIT: case START_EDIT_SELECT_START_EMPTY_PLAYLIST_EXIT: case START_EDIT_SELECT_START_EXIT_NO:
		case START_EDIT_SELECT_START_EXIT_YES_EXIT:
			show(editPlayListsMenu); break;
		case START_EDIT_DOWN: down(editPlayListsMenu); break;
		case START_DELETE: case START_DELETE_SELECT_EXIT: show(deletePlayListsMenu); break;
		case START_DELETE_DOWN: down(deletePlayListsMenu); break;
		case LEARN_VIEW: case LEARN_VIEW_SELECT_EXIT: case LEARN_VIEW_SELECT_PATCH_EXIT:
			virtualLaserHarp.closeFrame();
			show(viewPatchesMenu); break;
		case LEARN_VIEW_DOWN: down(viewPatchesMenu); break;
		case LEARN_NEW: case LEARN_NEW_SELECT_EXIT: show(newPatchesMenu); break;
		case LEARN_NEW_DOWN: down(newPatchesMenu); break;
		case LEARN_EDIT: case LEARN_EDIT_SELECT_SAVE_NO: case LEARN_EDIT_SELECT_SAVE_YES_EXIT:
			virtualLaserHarp.closeFrame();
			show(editPatchesMenu); break;
		case LEARN_EDIT_DOWN: down(editPatchesMenu); break;
		case LEARN_DELETE: case LEARN_DELETE_SELECT_EXIT: show(deletePatchesMenu); break;
		case LEARN_DELETE_DOWN: down(deletePatchesMenu); break;
		// Start > Play : les patchs de la playlist se suivent sur la harpe
		case START_PLAY_SELECT:
			// The selected line index is used as the playlist index.
			playedPlayList = playLists[playPlayListsMenu.getSelectedSimuMenuItemIndex()];
			playedElementIndex = 0;
			// A disabled or empty playlist gets a warning whose only button is Exit back to the
			// list, and playElement is never called for it.
			if (!playedPlayList.isEnable() || playedPlayList.getPlayListElements().isEmpty())
				builder.buildEmptyPlaylistWarningScreen(menu(null, null, null, null, "Exit", START_PLAY_SELECT_EXIT));
			else
				playElement();
			break;
		case START_PLAY_SELECT_NEXT:
			// Wraps to the first element after the last; for example, with 3 elements, index 2
			// goes to 0.
			playedElementIndex = (playedElementIndex + 1) % playedPlayList.getPlayListElements().size();
			playElement();
			break;
		// Opens the harp frame and redraws the content with the blue button now set to Close.
		case START_PLAY_SELECT_OPEN: case LEARN_VIEW_SELECT_OPEN:
			virtualLaserHarp.openFrame();
			showPatchContent(true);
			break;
		case START_PLAY_SELECT_CLOSE: case LEARN_VIEW_SELECT_CLOSE:
			virtualLaserHarp.closeFrame();
			showPatchContent(false);
			break;
		// Learn > View
		case LEARN_VIEW_SELECT:
			// Shows the patch at the list's selected index, with the frame closed and the content
			// screen or the playback screen.
			showPatch(viewMenu, playbackViewItem, patches[viewPatchesMenu.getSelectedSimuMenuItemIndex()]);
			break;
		case LEARN_VIEW_SELECT_NEXT:
			// Next moves the list selection itself, so going back to the list keeps the last patch
			// viewed.
			viewPatchesMenu.selectNextSimuMenuItem();
			showPatch(viewMenu, playbackViewItem, patches[viewPatchesMenu.getSelectedSimuMenuItemIndex()]);
			break;
		// Start > Edit
		case START_EDIT_SELECT: case START_EDIT_SELECT_NEXT_EXIT:
			builder.buildPlayListContentScreen(editPlayListMenu, playLists[editPlayListsMenu.getSelectedSimuMenuItemIndex()]);
			break;
		case START_EDIT_SELECT_START: case START_EDIT_SELECT_START_DOWN:
			PlayList playList = playLists[editPlayListsMenu.getSelectedSimuMenuItemIndex()];
			// Elements are shown five per line, so lineCount is the ceiling of size / 5; for
			// example, 12 elements give (12 + 4) / 5 = 3 lines and 0 elements give 0, which leads
			// to the warning.
			int lineCount = (playList.getPlayListElements().size() + 4) / 5;
			if (lineCount == 0) {
				builder.buildEmptyPlaylistWarningScreen(menu(null, null, null, null, "Exit", START_EDIT_SELECT_START_EMPTY_PLAYLIST_EXIT));
				break;
			}
			editPlayListStartMenu.setSelectedSimuMenuItemIndex(
					command == START_EDIT_SELECT_START ? 0 : (editPlayListStartMenu.getSelectedSimuMenuItemIndex() + 1) % lineCount);
			builder.buildPlayListContentScreen(editPlayListStartMenu, playList);
			break;
		case START_EDIT_SELECT_START_EXIT:
			builder.buildSaveThisPlaylistScreen(menu("Yes", START_EDIT_SELECT_START_EXIT_YES, null, null, "No", START_EDIT_SELECT_START_EXIT_NO));
			break;
		// Conf
		case CONF_BEAM_POSITION: case CONF_BEAM_POSITION_SWITCH_EXIT:
			builder.buildBeamPositionScreen(menu("Switch", CONF_BEAM_POSITION_SWITCH, null, null, "Exit", CONF_BEAM_POSITION_EXIT), general);
			break;
		case CONF_REMOTE_SWITCHES: show(remoteSwitchesMenu); break;
		case CONF_REMOTE_SWITCHES_DOWN: down(remoteSwitchesMenu); break;
		case CONF_MIDI_SETTINGS: case CONF_MIDI_SETTINGS_SWITCH_EXIT: show(midiSettingsMenu); break;
		case CONF_MIDI_SETTINGS_DOWN: down(midiSettingsMenu); break;
		case CONF_LASER_MODULATION: case CONF_LASER_MODULATION_SWITCH_EXIT: show(laserModulationMenu); break;
		case CONF_LASER_MODULATION_DOWN: down(laserModulationMenu); break;
		case CONF_SYSTEM: case CONF_SYSTEM_SWITCH_EXIT: show(systemMenu); break;
		case CONF_SYSTEM_DOWN: down(systemMenu); break;
		case CONF_MIDI_SNIFFER: case CONF_MIDI_SNIFFER_CLEAR:
			builder.buildMidiSnifferScreen(menu("Clear", CONF_MIDI_SNIFFER_CLEAR, "Test", CONF_MIDI_SNIFFER_TEST, "Exit", CONF_MIDI_SNIFFER_EXIT));
			break;
		case CONF_MIDI_SNIFFER_TEST:
			builder.buildUnavailableFeatureScreenWithoutCommandLine();
			break;
		case CONF_FIRMWARE_VERSION:
			builder.buildFirmwareVersionScreen(menu(null, null, null, null, "Exit", CONF_FIRMWARE_VERSION_EXIT));
			break;
		case CONF_LICENCE_ACCORDING:
			builder.buildLicenceAccordingScreen(menu(null, null, null, null, "Exit", CONF_LICENCE_ACCORDING_EXIT));
			break;
		case CONF_ABOUT_HARPELASER:
			builder.buildAboutHarpeLaserScreen(menu(null, null, null, null, "Exit", CONF_ABOUT_HARPELASER_EXIT));
			break;
		// Learn > Edit
		case LEARN_EDIT_SELECT:
			// buildEditPatchMenus must run before showEditPatch, which reads editPatchMenu. The
			// frame is opened after the patch is loaded.
			Patch patch = patches[editPatchesMenu.getSelectedSimuMenuItemIndex()];
			buildEditPatchMenus(patch);
			loadPatch(patch);
			virtualLaserHarp.setOpenedFrame(true);
			showEditPatch();
			break;
		case LEARN_EDIT_SELECT_DOWN:
			editPatchMenu.selectNextSimuMenuItem();
			showEditPatch();
			break;
		// These exits come back from unavailable or sub-screens to the edit screen at the line
		// that was selected.
		case LEARN_EDIT_SELECT_SWITCH_EXIT: case LEARN_EDIT_SELECT_COLOR_MOINS_EXIT: case LEARN_EDIT_SELECT_COLOR_PLUS_EXIT:
		case LEARN_EDIT_SELECT_NEXT_EXIT: case LEARN_EDIT_SELECT_ENTER_HAND_H_EXIT: case LEARN_EDIT_SELECT_START_EXIT:
		case LEARN_EDIT_SELECT_START_REC_BEAMS_EXIT:
			showEditPatch();
			break;
		// The Enter screens form a chain: the MIDI numbers menu's red Next leads to visual
		// effects, whose red Next leads to hand height.
		case LEARN_EDIT_SELECT_ENTER: case LEARN_EDIT_SELECT_ENTER_MIDI_NBR: show(midiNbrMenu); break;
		case LEARN_EDIT_SELECT_ENTER_MIDI_NBR_DOWN: down(midiNbrMenu); break;
		case LEARN_EDIT_SELECT_ENTER_MIDI_NBR_EXIT: case LEARN_EDIT_SELECT_ENTER_VISU_FX: show(visuFxMenu); break;
		case LEARN_EDIT_SELECT_ENTER_VISU_FX_DOWN: down(visuFxMenu); break;
		case LEARN_EDIT_SELECT_ENTER_VISU_FX_EXIT: case LEARN_EDIT_SELECT_ENTER_HAND_H: case LEARN_EDIT_SELECT_ENTER_HAND_H_EDIT_EXIT:
			show(handHMenu); break;
		case LEARN_EDIT_SELECT_ENTER_HAND_H_DOWN: down(handHMenu); break;
		case LEARN_EDIT_SELECT_START: case LEARN_EDIT_SELECT_START_REC_BEAMS: case LEARN_EDIT_SELECT_START_REC_BEAMS_COLOR_EXIT:
			showRecordingBeams();
			break;
		case LEARN_EDIT_SELECT_START_REC_BEAMS_DOWN:
			recBeamsMenu.selectNextSimuMenuItem();
			showRecordingBeams();
			break;
		case LEARN_EDIT_SELECT_START_REC_BEAMS_TEST:
			// Lights the selected beam, then replaces only the command line with Color/Next/Stop
			// while the beam list stays as drawn.
			virtualLaserHarp.testLaserBeam(recBeamsMenu.getSelectedSimuMenuItemIndex(), true);
			builder.buildCommandLineScreen(recBeamsTestMenu);
			break;
		// The order matters: the current beam goes dark, the selection moves, the list is redrawn,
		// and only then are the new beam lit and the test command line put back over the rebuilt
		// screen.
		case LEARN_EDIT_SELECT_START_REC_BEAMS_NEXT:
			virtualLaserHarp.testLaserBeam(recBeamsMenu.getSelectedSimuMenuItemIndex(), false);
			recBeamsMenu.selectNextSimuMenuItem();
			showRecordingBeams();
			virtualLaserHarp.testLaserBeam(recBeamsMenu.getSelectedSimuMenuItemIndex(), true);
			builder.buildCommandLineScreen(recBeamsTestMenu);
			break;
		case LEARN_EDIT_SELECT_START_REC_BEAMS_TEST_EXIT:
			virtualLaserHarp.testLaserBeam(recBeamsMenu.getSelectedSimuMenuItemIndex(), false);
			showRecordingBeams();
			break;
		case LEARN_EDIT_SELECT_SAVE:
			builder.buildSaveThisTrackScreen(menu("Yes", LEARN_EDIT_SELECT_SAVE_YES, null, null, "No", LEARN_EDIT_SELECT_SAVE_NO));
			break;
		// le bouton rotatif
		case START_EDIT_SELECT_HOLD: case START_EDIT_SELECT_START_HOLD: case CONF_REMOTE_SWITCHES_HOLD: case LEARN_EDIT_SELECT_HOLD:
		case LEARN_EDIT_SELECT_ENTER_MIDI_NBR_HOLD: case LEARN_EDIT_SELECT_ENTER_VISU_FX_HOLD:
			builder.buildUnavailableKnobFeatureScreen();
			break;
		case LEARN_EDIT_SELECT_START_REC_BEAMS_COLOR:
			// The tested beam goes dark before the unavailable screen, whose Exit,
			// LEARN_EDIT_SELECT_START_REC_BEAMS_COLOR_EXIT, returns to the beam list.
			virtualLaserHarp.testLaserBeam(recBeamsMenu.getSelectedSimuMenuItemIndex(), false);
			unavailable(command);
			break;
		// les états qui écriraient la configuration : écran "non disponible", sa sortie est l'état <état>_EXIT
		case START_NEW_SELECT: case START_DELETE_SELECT: case START_EDIT_SELECT_NEXT: case START_EDIT_SELECT_START_EXIT_YES:
		case CONF_USB_REMOTE_CONTROL: case CONF_BEAM_POSITION_SWITCH: case CONF_MIDI_SETTINGS_SWITCH: case CONF_LASER_MODULATION_SWITCH:
		case CONF_SYSTEM_SWITCH: case LEARN_NEW_SELECT: case LEARN_DELETE_SELECT: case LEARN_EDIT_SELECT_SWITCH:
		case LEARN_EDIT_SELECT_COLOR_MOINS: case LEARN_EDIT_SELECT_COLOR_PLUS: case LEARN_EDIT_SELECT_NEXT:
		case LEARN_EDIT_SELECT_ENTER_HAND_H_EDIT: case LEARN_EDIT_SELECT_SAVE_YES:
			unavailable(command);
			break;
		// Unlisted commands build nothing, but the reset at the top of run has already been
		// applied.
		default:
			break;
		}
	}

	/**
	 * Redraws the whole menu with its current selection highlighted.
	 */
	private void show(LhrcSimuMenu menu) {
		builder.buildScreen(menu, menu.getSelectedSimuMenuItemIndex());
	}

	/**
	 * The selection moves before the redraw, so the screen shows the next item selected.
	 */
	private void down(LhrcSimuMenu menu) {
		menu.selectNextSimuMenuItem();
		show(menu);
	}

	private void unavailable(SimuMenuCommandType command) {
		// The Exit command is derived by name; for example, LEARN_NEW_SELECT gives
		// LEARN_NEW_SELECT_EXIT, which shows the patch list again.
		builder.buildUnavailableFeatureScreen(line("").setCommand(RED, "Exit", SimuMenuCommandType.valueOf(command.name() + "_EXIT")));
	}

	// la ligne de commande de l'édition d'un patch est celle de la ligne sélectionnée
	private void showEditPatch() {
		show(editPatchMenu);
		// Must come after show, because it overrides the command line that the build installed
		// with the selected line's own commands.
		screen.setCommandLineSimuMenuItem(editPatchMenu.getSelectedSimuMenuItem());
	}

	private void showRecordingBeams() {
		int selected = recBeamsMenu.getSelectedSimuMenuItemIndex();
		// Scrolls the beam list so the selected item sits on row NUMBER_OF_LINES - 1 once it
		// reaches that row. Before that, position is 0 and the row equals selected.
		int position = Math.max(0, selected - (LhrcSimuTextAreaScreen.NUMBER_OF_LINES - 1));
		builder.buildRecordingBeamScreen(recBeamsMenu, position, selected - position);
	}

	// le patch de l'élément courant de la playlist, ouvert et fermé dans les modes de l'élément
	private void playElement() {
		PlayListElement element = playedPlayList.getPlayListElements().get(playedElementIndex);
		// The clone takes the element's open and close modes, so the patch stored in the
		// configuration keeps its own modes.
		Patch patch = (Patch) element.getPatch().clone();
		patch.setOpenMode(element.getOpenMode());
		patch.setCloseMode(element.getCloseMode());
		showPatch(playMenu, playbackPlayItem, patch);
	}

	// la harpe joue le patch
	private void loadPatch(Patch patch) {
		virtualLaserHarp.update(patch);
		// Sound is switched on each time a patch is loaded onto the harp.
		virtualLaserHarp.getHelper().setSoundEnable(true);
	}

	// charge le patch sur la harpe, cadre fermé, et affiche son contenu
	private void showPatch(LhrcSimuMenu menu, LhrcSimuMenuItem playbackItem, Patch patch) {
		shownPatch = patch;
		patchMenu = menu;
		loadPatch(patch);
		// Each patch shown starts with the frame closed, which matches the Open command set on the
		// content screen.
		virtualLaserHarp.setOpenedFrame(false);
		// PLAYBACK patches get the unavailable playback screen, and patchContentShown stays false,
		// so beam callbacks do not redraw for them.
		if (patch.getType() == Constantes.PATCH_TYPE.PLAYBACK)
			builder.buildUnavailablePlaybackFeatureScreen(playbackItem);
		else
			showPatchContent(false);
	}

	private void showPatchContent(boolean opened) {
		// Picks the Play or the View open/close commands by checking which menu showPatch stored.
		boolean play = patchMenu == playMenu;
		if (opened)
			patchMenu.setCommand(BLUE, "Close", play ? START_PLAY_SELECT_CLOSE : LEARN_VIEW_SELECT_CLOSE);
		else
			patchMenu.setCommand(BLUE, "Open", play ? START_PLAY_SELECT_OPEN : LEARN_VIEW_SELECT_OPEN);
		builder.buildPatchContentScreen(patchMenu, shownPatch);
		patchContentShown = true;
		virtualLaserHarp.setAnimation(true);
	}

	// ----------------------------------------------------------------------------------------------
	// Appelés par la harpe virtuelle
	// ----------------------------------------------------------------------------------------------

	public void setTriggerLedState(boolean state) {
		// The second flag is true only when the trigger is on and the harp's sound is enabled.
		dialog.setTriggerLedState(state, state && virtualLaserHarp.getHelper().isSoundEnable());
	}

	/**
	 * Affiche une note et la lettre de la couleur On du faisceau coupé dans sa colonne (-1 : aucun faisceau)
	 */
	public void updateSimuScreenLaserBeamIconAndColor(int layerIndex) {
		// Rebuilds the content screen on each call to clear the previous mark, then writes a note
		// icon at column 2 and the cut beam's On color letter at column 3, using the beam index as
		// the row.
		if (!patchContentShown)
			return;
		builder.buildPatchContentScreen(patchMenu, shownPatch);
		if (layerIndex != -1) {
			screen.setStringAt(Tools.getNoteIcons(1), layerIndex, 2);
			screen.setStringAt(Tools.getColorLetter(shownPatch.getLaserBeams().get(layerIndex), true), layerIndex, 3);
		}
	}

	/**
	 * Envoie le pitch bend selon la hauteur de la main (0..100) si le patch détecte la hauteur de la main ; 0 sans faisceau coupé
	 */
	public void changePitch(int handHeight, int layerIndex) {
		if (shownPatch == null)
			return;
		// Only the two pitch bend detection types send anything; every other detection type
		// returns here.
		int detection = shownPatch.getHandHeightDetection();
		if (detection != Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_MINUS
				&& detection != Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_PLUS)
			return;
		// A hand height of 0..100 becomes 0..40 with integer division; for example, 75 gives 30,
		// which is sent as -30 for PITCH_BEND_MINUS. With no beam cut, 0 is sent.
		int bend = (layerIndex == -1) ? 0 : handHeight * 40 / 100;
		MidiPlugIn.instance.sendPitchBend(detection == Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_MINUS ? -bend : bend);
	}

	/**
	 * Fermeture : arrête l'animation, remet le pitch à 0
	 */
	public void dispose() {
		homeTimer.stop();
		// Sends a pitch bend of 0 so the pitch is not left bent after closing.
		MidiPlugIn.instance.sendPitchBend(0);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
