/*
 * Collects the application's shared settings in one place: numeric limits and defaults,
 * preference-file key names, version strings, colours, fonts and image icons, plus int code tables
 * and Java enums for modes and simulator menu commands. Other code reads these static fields
 * directly. Fonts and images live in the static nested classes FontRessources and ImageRessources.
 * The JVM initialises each of those separately, the first time one of its fields is read, so the
 * resources are loaded then and not when Constantes itself is touched. ImageRessources builds
 * every icon through the outer buildImageIcon helper, and its two static blocks rely on the order
 * in which the fields above them are declared.
 */
package alviRix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * The String and primitive fields with literal initialisers are compile-time constants, so the
 * Java compiler copies their values into every class that reads them; changing one here means
 * rebuilding those classes as well, or they keep the old value.
 */
public class Constantes {

	public static final String APPLICATION_NAME = "Laser Harp Remote Controller";
	public static final String APPLICATION_SHORT_NAME = "LHRC";
	
	/**
	 * PREFILLED_NOTES below also holds eight names, so the two counts agree; changing one without
	 * the other breaks that match.
	 */
	public static final int DEFAULT_NUMBER_OF_LASER_BEAM = 8;
	
	/**
	 * Plain upper bounds: 20 for the note kind and 16 for the pattern kind, named after the NOTE
	 * and PATTERN codes of PATCH_TYPE. Nothing in this class enforces them, so any check happens
	 * in the code that reads these values.
	 */
	public static final int MAX_NUMBER_OF_LASER_BEAM_NOTE_TYPE = 20;
	public static final int MAX_NUMBER_OF_LASER_BEAM_PATTERN_TYPE = 16;
	public static final int MAX_NUMBER_OF_PATCH = 20;
	public static final int MAX_NUMBER_OF_PLAYLIST = 10;
	public static final int MAX_NUMBER_OF_PATCH_IN_PLAYLIST = 40;
	public static final int MAX_NUMBER_OF_GROOVEBOX_PART = 16;
	public static final int MAX_NUMBER_OF_NOTE_BY_LASER_BEAM = 5;
	/**
	 * Lengths are counted in characters: a patch name holds up to 13 and a playlist name up to 16.
	 */
	public static final int PATCH_NAME_MAX_LENGTH = 13;
	public static final int PLAYLIST_NAME_MAX_LENGTH = 16;
	
	/**
	 * For a worked number, 1000 bytes at 256 bytes per packet take four packets, the last one
	 * carrying the remaining 232 bytes.
	 */
	public static final int FIRMWARE_PACKET_SIZE = 256;	// Taille d'un paquet de firmware
	
	/**
	 * Each of these defaults is text of two-digit hex byte groups separated by spaces. In the
	 * first two, slashes split the text into parts: 3 and 3 bytes in DEFAULT_INIT_BANK, and 3, 3
	 * and 2 in DEFAULT_BANK. DEFAULT_SYSEX is one run of fifteen bytes.
	 */
	public static final String DEFAULT_INIT_BANK = "B0 00 00/B0 20 00";
	public static final String DEFAULT_BANK = "00 00 00/00 00 00/00 00";
	public static final String DEFAULT_SYSEX = "00 00 00 00 00 00 00 00 00 00 00 00 00 00 00";
	
	public static final int DEFAULT_SPAN_BEAMS = 100; // Etendue des faisceaux par défaut, entre SPAN_BEAMS_MIN et SPAN_BEAMS_MAX
	/**
	 * Inclusive bounds for the span; DEFAULT_SPAN_BEAMS, at 100, lies between them.
	 */
	public static final int SPAN_BEAMS_MIN = 1;
	public static final int SPAN_BEAMS_MAX = 200;
	
	public static final int SERIAL_PORT_TIMEOUT = 3;
	public static final int DEFAULT_MIDI_DEVICE_CHANNEL_NUMBER = 0; // Canal par défaut pour les périphériques MIDI entrants ou sortants
	public static final int MIDI_CHANNEL_NUMBER_MIN = 0; // 0=1er canal MIDI (1)
	public static final int MIDI_CHANNEL_NUMBER_MAX = 15; // 15=16e canal (16)
	/**
	 * A MIDI data byte carries seven bits, which gives 0 to 127. VELOCITY_SCALING_TYPE relies on
	 * 127 being the top, so its AUTO and NONE codes cannot be mistaken for a velocity.
	 */
	public static final int MIDI_VELOCITY_MIN = 0;
	public static final int MIDI_VELOCITY_MAX = 127;
	
	public static final String MINIMUM_FIRMWARE_VERSION = "01.05.05"; // Version minimale du firmware
	
	/**
	 * Scientific pitch names on the white keys, running from C4 up to C5. The eight entries match
	 * DEFAULT_NUMBER_OF_LASER_BEAM.
	 */
	public static final String[] PREFILLED_NOTES = {"C4", "D4", "E4", "F4", "G4", "A4", "B4", "C5"};
	/**
	 * The twelve pitch classes use sharps only, and each list index equals the number of semitones
	 * above C: "A" sits at index 9 and "B" at 11. Arrays.asList returns a fixed-size list, so add
	 * or remove throws UnsupportedOperationException, while set still works.
	 */
	public static final List<String> NOTE_NAMES = Arrays.asList("C","C#","D","D#","E","F","F#","G","G#","A","A#","B");
	
	public static final int MOVE_LEFT = 0;
	public static final int MOVE_RIGHT = 1;
	
	public static final long WAIT_STATE_BEEP = 100;
	
	// Clefs utilisé pour sauvegarder les préférences dans le fichier lhrc.ini
	public static final String LHRC_INI_FILENAME = "lhrc.ini";
	/**
	 * These strings name the entries in lhrc.ini, not the values stored there. Renaming one means
	 * settings already saved under the old name are no longer found under the new one.
	 */
	public static final String LHRC_INI_SAVES_DIRECTORY = "SavesDirectory";
	public static final String LHRC_INI_FIRMWARE_DIRECTORY = "FirmwareDirectory";
	public static final String LHRC_INI_MIDI_FILE_DIRECTORY = "MidiFileDirectory";
	public static final String LHRC_INI_COM_PORT_NAME = "ComPortName";
	public static final String LHRC_INI_MIDI_INPUT_DEVICE_NAME = "MidiInputDeviceName";
	public static final String LHRC_INI_MIDI_OUTPUT_DEVICE_NAME = "MidiOutputDeviceName";
	public static final String LHRC_INI_MIDI_OUTPUT_CHANNEL_NUMBER = "MidiOutputChannelNumber";
	public static final String LHRC_INI_USE_GENERAL_MIDI = "UseGeneralMidi";
	public static final String LHRC_INI_GM_PROGRAM_NUMBER = "GmProgramNumber";
	public static final String LHRC_INI_GM_SUSTAIN_LEVEL = "GmSustainLevel";
	public static final String LHRC_INI_USE_SEND_NOTE_ON_AS_NOTE_OFF = "UseSendNoteOnAsNoteOff";
	public static final String LHRC_INI_USE_NOTE_OFF_VELOCITY = "UseNoteOffVelocity";
	public static final String LHRC_INI_USE_NOTE_ON_VELOCITY = "UseNoteOnVelocity";
	public static final String LHRC_INI_NOTE_OFF_VELOCITY = "NoteOffVelocity";
	public static final String LHRC_INI_NOTE_ON_VELOCITY = "NoteOnVelocity";
	public static final String LHRC_INI_USE_CUSTOM_VELOCITY_SCALING = "UseCustomVelocityScaling";
	public static final String LHRC_INI_IS_NOTE_ON_OFF_VELOCITY_LOCKED = "IsNoteOnOffVelocityLocked";
	public static final String LHRC_INI_STARTUP_SHOW_STARTUP_OPTIONS_WIZARD = "ShowStartupOptionsWizard";
	public static final String LHRC_INI_STARTUP_AUTO_CHECK_UPDATES = "AutoCheckUpdates";
	public static final String LHRC_INI_LANGUAGE = "Language";

	// URL permettant la mise à jour de l'application
	public static final String URL_APP_VERSION_FILE = "http://www.update-server.example/files/LHRC/appVersion.txt"; 
	public static final String APP_NAME = "AlviRix";
	/**
	 * This archive sits in the same remote directory as the version file declared just above; both
	 * strings are used as they stand, with no building of paths here.
	 */
	public static final String URL_APP_REMOTE_ZIP_FILE = "http://www.update-server.example/files/LHRC/AlviRix.zip";
	
	public static final String VERSION = "1.18"; // Version de l'éditeur
	public static final String VERSION_DATE = "23/01/2021";
	
	// Simulateur
	public static final String SIMU_FIRMWARE_VERSION = "1.17";
	public static final String SIMU_FIRMWARE_DATE = "13/09/2020";
	
	/**
	 * BLUE to WHITE follow the same order as codes 1 to 7 in COLOR_TYPE and Enums.ColorType.
	 * TURQUOISE and PURPLE use custom RGB values. BLACK and the grays have no code in those
	 * tables.
	 */
	public static final Color BLUE = new Color(0, 0, 255);
	public static final Color GREEN = new Color(0, 255, 0);
	public static final Color TURQUOISE = new Color(64, 224, 208);
	public static final Color RED = new Color(255, 0, 0);
	public static final Color PURPLE = new Color(186, 85, 211);
	public static final Color YELLOW = new Color(255, 255, 0);
	public static final Color WHITE = new Color(255, 255, 255);
	public static final Color BLACK = new Color(0, 0, 0);
	/**
	 * DARK_GRAY's components, 160 to 168, sit close to GRAY's 165, so it is far lighter than
	 * java.awt.Color.DARK_GRAY at 64.
	 */
	public static final Color GRAY = new Color(165, 165, 165);
	public static final Color LIGHT_GRAY = new Color(236, 236, 236);
	public static final Color DARK_GRAY = new Color(160, 164, 168);
	
	
	// ===== FONTS ===============================================================

	public static class FontRessources{
		
		/**
		 * Loads the simulator's TrueType font from the classpath. Any exception during loading,
		 * including a missing resource, is caught, so the method returns null instead of failing
		 * class initialisation.
		 */
		private static final Font getSimulatorFont(){
			Font font = null;

			// Try-with-resources closes the stream whether createFont succeeds or throws, so a
			// failed load does not leave the stream open.
			try (InputStream fontStream = Constantes.class.getResourceAsStream("/alviRix/resources/font/LHRC_Font.ttf")) {
				Font f = Font.createFont(Font.TRUETYPE_FONT, fontStream);
				// Font.createFont returns a font at a point size of 1, so deriveFont is needed to
				// give the 16-point face that is stored.
				font = f.deriveFont(16f);
			} catch (Exception e) {
				// Police indisponible : null est renvoyé
			}

			return font;
		}


		/**
		 * Computed once, when FontRessources is first initialised, and never retried. It stays
		 * null if loading failed, so code that reads it must handle null; the Tahoma fonts below
		 * have no such case.
		 */
		public static final Font SIMULATOR_FONT = getSimulatorFont();
		/**
		 * Each of these is built by family name, style and point size: 9 for the pedal, 11 for
		 * FONT, 12 for the rest. Only FRAME_FONT, ABOUT_FONT and THUMBNAIL_FONT are bold.
		 */
		public static final Font SIMULATOR_PEDAL_FONT = new Font("Tahoma", Font.PLAIN, 9);
		public static final Font FONT = new Font("Tahoma", Font.PLAIN, 11);
		public static final Font BUTTON_FONT = new Font("Tahoma", Font.PLAIN, 12);
		public static final Font LIST_FONT = new Font("Tahoma", Font.PLAIN, 12);
		public static final Font COMBOBOX_FONT = new Font("Tahoma", Font.PLAIN, 12);
		public static final Font TEXT_FONT = new Font("Tahoma", Font.PLAIN, 12);
		public static final Font LABEL_FONT = new Font("Tahoma", Font.PLAIN, 12);
		public static final Font MENU_FONT = new Font("Tahoma", Font.PLAIN, 12);
		public static final Font FRAME_FONT = new Font("Tahoma", Font.BOLD, 12);
		public static final Font ABOUT_FONT = new Font("Tahoma", Font.BOLD, 12);
		public static final Font THUMBNAIL_FONT = new Font("Tahoma", Font.BOLD, 12);
	}
	
	// ===== IMAGES ===============================================================

	public static class ImageRessources{
		
		/*** Enregistrement des images (ImageIcon) contenues dans le répertoire "resources/images/" et utilisées par le programme ***/
		public static final ImageIcon animatedLogo = buildImageIcon("animatedLogo.gif");
		/**
		 * Each icon is created during ImageRessources class initialisation, in declaration order,
		 * from a file name relative to the images resource folder.
		 */
		public static final ImageIcon logoHarpe100x37Transp = buildImageIcon("LogoHarpe_100x37Transp.png");
		public static final ImageIcon handColorOn = buildImageIcon("handColorOn.png");
		public static final ImageIcon handColorOff = buildImageIcon("handColorOff.png");
		public static final ImageIcon musicNote = buildImageIcon("musicNote.png");
		public static final ImageIcon clavierMidi = buildImageIcon("clavierMidi.png");
		public static final ImageIcon groovebox = buildImageIcon("groovebox.png");
		public static final ImageIcon selectPartButton = buildImageIcon("selectPartButton.png");
		public static final ImageIcon activePartButton = buildImageIcon("activePartButton.png");
		public static final ImageIcon activePartIndicator = buildImageIcon("activePartIndicator.png");
		public static final ImageIcon warningIcon = buildImageIcon("warningIcon.gif");
		public static final ImageIcon settingsIcon = buildImageIcon("settingsIcon.png");
		public static final ImageIcon aboutIcon = buildImageIcon("aboutIcon.png");
		public static final ImageIcon save = buildImageIcon("save.png");
		public static final ImageIcon openFileIcon = buildImageIcon("openFileIcon.png");
		public static final ImageIcon newConfigIcon = buildImageIcon("newConfigIcon.png");
		public static final ImageIcon exitIcon = buildImageIcon("exitIcon.png");
		/**
		 * The static block that fills iconImageList reads this field and the other mainAppIcon
		 * sizes, so they must stay declared above that block.
		 */
		public static final ImageIcon mainAppIcon16x16 = buildImageIcon("mainAppIcon_16x16.png");
		public static final ImageIcon updateIcon = buildImageIcon("updateIcon.gif");
		public static final ImageIcon importIcon = buildImageIcon("importIcon.png");
		public static final ImageIcon exportIcon = buildImageIcon("exportIcon.png");
		public static final ImageIcon copyrightIcon = buildImageIcon("copyrightIcon.png");
		public static final ImageIcon patchNoteTypeEnable = buildImageIcon("patchNoteTypeEnable.png");
		public static final ImageIcon patchNoteTypeDisable = buildImageIcon("patchNoteTypeDisable.png");
		public static final ImageIcon patchPatternTypeEnable = buildImageIcon("patchPatternTypeEnable.png");
		public static final ImageIcon patchPatternTypeDisable = buildImageIcon("patchPatternTypeDisable.png");
		public static final ImageIcon patchNoType = buildImageIcon("patchNoType.png");
		public static final ImageIcon playListEnable = buildImageIcon("playListEnable.png");
		public static final ImageIcon playListDisable = buildImageIcon("playListDisable.png");
		public static final ImageIcon midiIcon = buildImageIcon("midiIcon.png");
		public static final ImageIcon arrowAdd = buildImageIcon("arrowAdd.png");
		public static final ImageIcon arrowBottom = buildImageIcon("arrowBottom.png");
		public static final ImageIcon arrowDown = buildImageIcon("arrowDown.png");
		public static final ImageIcon arrowTop = buildImageIcon("arrowTop.png");
		public static final ImageIcon arrowUp = buildImageIcon("arrowUp.png");
		public static final ImageIcon removePatchIcon = buildImageIcon("removePatchIcon.png");
		public static final ImageIcon remoteConfig = buildImageIcon("remoteConfig.png");
		public static final ImageIcon mergeIcon = buildImageIcon("mergeIcon.png");
		public static final ImageIcon ledOffIcon = buildImageIcon("ledOffIcon.png");
		public static final ImageIcon ledOnIcon = buildImageIcon("ledOnIcon.png");
		public static final ImageIcon plugDisconnectIcon = buildImageIcon("plugDisconnectIcon.png");
		public static final ImageIcon plugConnectedIcon = buildImageIcon("plugConnectedIcon.png");
		public static final ImageIcon midiKeyboard = buildImageIcon("midiKeyboard.png");
		public static final ImageIcon mainAppIcon24x24 = buildImageIcon("mainAppIcon_24x24.png");
		public static final ImageIcon mainAppIcon32x32 = buildImageIcon("mainAppIcon_32x32.png");
		public static final ImageIcon mainAppIcon48x48 = buildImageIcon("mainAppIcon_48x48.png");
		public static final ImageIcon mainAppIcon64x64 = buildImageIcon("mainAppIcon_64x64.png");
		public static final ImageIcon mainAppIcon96x96 = buildImageIcon("mainAppIcon_96x96.png");
		public static final ImageIcon mainAppIcon128x128 = buildImageIcon("mainAppIcon_128x128.png");
		public static final ImageIcon soundOff = buildImageIcon("sound_off.png");
		public static final ImageIcon soundOn = buildImageIcon("sound_on.png");
		public static final ImageIcon loupe = buildImageIcon("loupe.png");
		public static final ImageIcon handOff = buildImageIcon("handOff.png");
		public static final ImageIcon handOn = buildImageIcon("handOn.png");
		public static final ImageIcon virtualLHOff = buildImageIcon("virtualLH_off.png");
		public static final ImageIcon virtualLHOn = buildImageIcon("virtualLH_on.png");
		public static final ImageIcon patchPlaybackTypeEnable = buildImageIcon("patchPlaybackTypeEnable.png");
		public static final ImageIcon patchPlaybackTypeDisable = buildImageIcon("patchPlaybackTypeDisable.png");
		public static final ImageIcon lockClose = buildImageIcon("lockClose.png");
		public static final ImageIcon lockOpen = buildImageIcon("lockOpen.png");
		public static final ImageIcon deleteNotes = buildImageIcon("deleteNotes.png");
		public static final ImageIcon recordNotesIcon = buildImageIcon("recordNotesIcon.png");
		public static final ImageIcon generalMidiIcon = buildImageIcon("generalMidiIcon.gif");
		public static final ImageIcon bulletBallGlassBlue = buildImageIcon("bullet_ball_glass_blue.png");
		public static final ImageIcon bulletBallGlassWhite = buildImageIcon("bullet_ball_glass_white.png");
		public static final ImageIcon bulletBallGlassRed = buildImageIcon("bullet_ball_glass_red.png");
		public static final ImageIcon bulletBallGlassGreen = buildImageIcon("bullet_ball_glass_green.png");
		public static final ImageIcon openCloseSlow = buildImageIcon("openCloseSlow.png");
		public static final ImageIcon openCloseFast = buildImageIcon("openCloseFast.png");
		public static final ImageIcon openCloseFan = buildImageIcon("openCloseFan.png");
		public static final ImageIcon savedFilesFolder = buildImageIcon("savedFilesFolder.gif");
		public static final ImageIcon folderUpIcon = buildImageIcon("folderUpIcon.png");
		public static final ImageIcon folderIcon = buildImageIcon("folderIcon.png");
		public static final ImageIcon fileIcon = buildImageIcon("fileIcon.png");
		public static final ImageIcon appCnxFailed = buildImageIcon("appCnxFailed.png");
		public static final ImageIcon appDownloadOn = buildImageIcon("appDownloadOn.png");
		public static final ImageIcon appUpToDate = buildImageIcon("appUpToDate.png");
		public static final ImageIcon appDownloadOff = buildImageIcon("appDownloadOff.png");
		public static final ImageIcon simuLaserHarpIcon = buildImageIcon("simuLaserHarpIcon.png");
		public static final ImageIcon simuBackground = buildImageIcon("simuBackground.png");
		public static final ImageIcon simuScreenBackLight = buildImageIcon("simuScreenBackLight.png");
		public static final ImageIcon simuLedOff = buildImageIcon("simuLedOff.png");
		public static final ImageIcon simuScreenButtonOff = buildImageIcon("simuScreenButtonOff.png");
		public static final ImageIcon simuScreenButtonOnBlue = buildImageIcon("simuScreenButtonOnBlue.png");
		public static final ImageIcon simuScreenButtonOnWhite = buildImageIcon("simuScreenButtonOnWhite.png");
		public static final ImageIcon simuScreenButtonOnRed = buildImageIcon("simuScreenButtonOnRed.png");
		public static final ImageIcon simuPedaleOff = buildImageIcon("simuPedaleOff.png");
		public static final ImageIcon simuPedaleLedOff = buildImageIcon("simuPedaleLedOff.png");
		public static final ImageIcon simuPedaleLedBlueOn = buildImageIcon("simuPedaleLedBlueOn.png");
		public static final ImageIcon simuPedaleLedWhiteOn = buildImageIcon("simuPedaleLedWhiteOn.png");
		public static final ImageIcon simuPedaleLedRedOn = buildImageIcon("simuPedaleLedRedOn.png");
		public static final ImageIcon simuPedaleLedGreenOn = buildImageIcon("simuPedaleLedGreenOn.png");
		public static final ImageIcon positionBehind = buildImageIcon("positionBehind.png");
		public static final ImageIcon positionFront = buildImageIcon("positionFront.png");
		public static final ImageIcon simuPedaleEtiquette = buildImageIcon("simuPedaleEtiquette.png");
		public static final ImageIcon simuTriggerLedOn = buildImageIcon("simuTriggerLedOn.png");
		public static final ImageIcon simuMidiOutLedOn = buildImageIcon("simuMidiOutLedOn.png");
		public static final ImageIcon simuMidiInLedOn = buildImageIcon("simuMidiInLedOn.png");
		public static final ImageIcon simuPedaleOn = buildImageIcon("simuPedaleOn.png");
		public static final ImageIcon loupeSniffer = buildImageIcon("loupeSniffer.png");

		// Images du bouton rotatif du simulateur
		public static final ArrayList<ImageIcon> KnobImgList = new ArrayList<ImageIcon>();
		static	{
				// The frames are added in file order, so list index n holds simuKnob n. That gives
				// 70 entries, indices 0 to 69, and a caller picking a frame must stay inside that
				// range. Paths with a "simuKnob/" prefix resolve to a subfolder of the images
				// folder.
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob0.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob1.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob2.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob3.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob4.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob5.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob6.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob7.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob8.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob9.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob10.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob11.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob12.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob13.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob14.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob15.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob16.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob17.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob18.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob19.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob20.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob21.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob22.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob23.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob24.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob25.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob26.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob27.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob28.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob29.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob30.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob31.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob32.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob33.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob34.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob35.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob36.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob37.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob38.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob39.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob40.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob41.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob42.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob43.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob44.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob45.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob46.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob47.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob48.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob49.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob50.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob51.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob52.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob53.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob54.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob55.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob56.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob57.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob58.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob59.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob60.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob61.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob62.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob63.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob64.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob65.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob66.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob67.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob68.png"));
				KnobImgList.add(buildImageIcon("simuKnob/simuKnob69.png"));
			};
			
		// Images de l'éditeur de notes
		public static final ImageIcon noteA0 = buildImageIcon("noteA0.png");
		public static final ImageIcon noteCx = buildImageIcon("noteCx.png");
		public static final ImageIcon noteDx = buildImageIcon("noteDx.png");
		public static final ImageIcon noteEx = buildImageIcon("noteEx.png");
		public static final ImageIcon noteFx = buildImageIcon("noteFx.png");
		public static final ImageIcon noteGx = buildImageIcon("noteGx.png");
		public static final ImageIcon noteAx = buildImageIcon("noteAx.png");
		public static final ImageIcon noteBx = buildImageIcon("noteBx.png");
		public static final ImageIcon noteC8 = buildImageIcon("noteC8.png");
		public static final ImageIcon noteDiese = buildImageIcon("noteDiese.png");
		
		// Icônes de l'application, dans plusieurs tailles
		public static final ArrayList<Image> iconImageList = new ArrayList<Image>();
		static	{
				// Java runs static initialisers in text order, so the seven mainAppIcon fields are
				// already built here; moving this block above them would call getImage on null.
				// The sizes are added from smallest, 16, to largest, 128.
				iconImageList.add(mainAppIcon16x16.getImage());
				iconImageList.add(mainAppIcon24x24.getImage());
				iconImageList.add(mainAppIcon32x32.getImage());
				iconImageList.add(mainAppIcon48x48.getImage());
				iconImageList.add(mainAppIcon64x64.getImage());
				iconImageList.add(mainAppIcon96x96.getImage());
				iconImageList.add(mainAppIcon128x128.getImage());
		};
		}
	
	/**
	 * Prefixes the name with the images folder inside alviRix/resources and resolves it through
	 * Class.getResource against the classpath. It is private to the outer class, and the nested
	 * ImageRessources can still call it because Java lets nested classes reach their enclosing
	 * class's private members.
	 */
	private static ImageIcon buildImageIcon(final String imageResourceName) {
		return new ImageIcon(Constantes.class.getResource("/alviRix/resources/images/" + imageResourceName));
	}
	

	// ===== ENUM ===============================================================
	public static final class PART_STATE {
		
		/**
		 * These code tables are plain static int fields rather than Java enums. Callers compare
		 * raw numbers, so two tables can share a value, such as 0 here and 0 in COLOR_TYPE, with
		 * nothing to tell them apart.
		 */
		public static int OFF = 0;
		public static int ON = 1;
		public static int ON_BLINK = 2;
	}
	
	public static final class REMOTE_COLOR_SWITCHES_TYPE {

		/**
		 * The codes run without gaps from 0 to 10.
		 */
		public static int NONE = 0;
		public static int OPEN_CLOSE_FRAME = 1;
		public static int PREVIOUS_TRACK = 2;
		public static int NEXT_TRACK = 3;
		public static int PREVIOUS_BANK = 4;
		public static int NEXT_BANK = 5;
		public static int OCTAVE_MOINS = 6;
		public static int OCTAVE_PLUS = 7;
		public static int HAND_HEIGHT = 8;
		public static int OPEN_FRAME = 9;
		public static int CLOSE_FRAME = 10;
		
		/**
		 * DEFAULT takes NONE's value, 0, when the class is initialised; it is a separate field,
		 * not a link, so a later change to NONE does not follow into it.
		 */
		public static int DEFAULT = NONE;
	
	}
	
	public static final class BEAMS_POSITION_TYPE {

		/**
		 * BEHIND is 0 and FRONT is 1; the positionBehind and positionFront icons carry the same
		 * two names.
		 */
		public static int BEHIND = 0;
		public static int FRONT = 1;
		
		public static int DEFAULT = BEHIND;
	
	}
	
	public static final class OPEN_CLOSE_MODE_TYPE {

		/**
		 * Three codes, 0 to 2, whose names match the openCloseSlow, openCloseFast and openCloseFan
		 * icons.
		 */
		public static int SLOW = 0;
		public static int FAST = 1;
		public static int FAN = 2;
		
		public static int DEFAULT = SLOW;
	
	}
	
	public static final class PATCH_TYPE {

		/**
		 * NOTE, PATTERN and PLAYBACK share their names with the patchNoteType, patchPatternType
		 * and patchPlaybackType icon pairs, each pair having an Enable and a Disable image.
		 */
		public static int NOTE = 0;
		public static int PATTERN = 1;
		public static int PLAYBACK = 2;

		public static int DEFAULT = NOTE;
	
	}
		
	public static final class HAND_HEIGHT_DETECTION_TYPE {

		/**
		 * OFF is 0, and the three detection modes take 1 to 3.
		 */
		public static int OFF = 0;
		public static int PITCH_BEND_MINUS = 1;
		public static int PITCH_BEND_PLUS = 2;
		public static int MODULATION = 3;
		
		public static int DEFAULT = OFF;
	
	}
	
	public static final class VELOCITY_SCALING_TYPE {

		public static int AUTO = 128;// Custom velocity scaling values : MUST BE ABOVE 127 (max MIDI velocity)
		public static int NONE = 129;
		/**
		 * Unlike AUTO (128) and NONE (129), these two values lie inside 0 to 127, so a stored 64
		 * or 0 reads the same as a literal velocity of that size.
		 */
		public static int STATIC_ON = 64;
		public static int STATIC_OFF = 0;
		
		public static int DEFAULT = AUTO;
		
		/**
		 * At -1 this lies outside both the 0 to 127 velocity range and the 128 and 129 codes, so
		 * it differs from every other value in the table.
		 */
		public static int UNKOWN = -1;
	}
	
	public static final class MIDI_CHANNEL_TYPE {

		/**
		 * AUTO is 0, the same number as MIDI_CHANNEL_NUMBER_MIN and
		 * DEFAULT_MIDI_DEVICE_CHANNEL_NUMBER.
		 */
		public static int AUTO = 0;
		
	}
	
	public static final class KEY_DOWN_TYPE {

		/**
		 * One code per state: 0 for no key, 1 for Control, 2 for Shift.
		 */
		public static int NONE = 0;
		public static int CONTROL = 1;
		public static int SHIFT = 2;
		
	}
	
	public static final class COLOR_TYPE {

		/**
		 * These numbers equal the values of Enums.ColorType, so ColorType.X.getValue() ==
		 * COLOR_TYPE.X holds for every colour, with NONE as 0.
		 */
		public static int NONE = 0;
		public static int BLUE = 1;
		public static int GREEN = 2;
		public static int TURQUOISE = 3;
		public static int RED = 4;
		public static int PURPLE = 5;
		public static int YELLOW = 6;
		public static int WHITE = 7;

		/**
		 * Copies GREEN's value, 2, when the class is initialised; Enums.ColorType.DEFAULT yields
		 * the same 2.
		 */
		public static int DEFAULT = GREEN;	
	}
	
	public static final class VISUAL_STYLE_TYPE {

		/**
		 * NONE is 0, and the three effects take 1 to 3.
		 */
		public static int NONE = 0;
		public static int VIBRATING = 1;
		public static int DELAY = 2;
		public static int FADE_OUT = 3;

		public static int DEFAULT = NONE;
	}
	
	public static final class VISUAL_TRIGGER_TYPE {

		/**
		 * NOTE_OFF is 0 and NOTE_ON is 1, with NOTE_OFF as the default.
		 */
		public static int NOTE_OFF = 0;
		public static int NOTE_ON = 1;
		
		public static int DEFAULT = NOTE_OFF;
	}

	public static final class Enums {
	/*** Types de couleurs utilisé pour activer un faisceau (ON) ou le désactiver (OFF) ***/
		
		public enum ColorOnOffType {
			
			/**
			 * Here ON is 0 and OFF is 1, the reverse of PART_STATE, where OFF is 0, so the two
			 * cannot be swapped by number.
			 */
			ON(0), OFF(1);
			
			private final int value;
			private ColorOnOffType(final int v) {
				this.value = v;
			}
		}

		public enum ColorPresetType {

			/**
			 * Numbering starts at 1, not 0, so a preset's value is its ordinal plus one; SINGLE
			 * has ordinal 0 and value 1.
			 */
			SINGLE(1), RAINBOW(2), PIANO(3), ONE_OVER_TWO(4), HALF_HALF(5);
			
			private final int value;
			private ColorPresetType(final int v) {
				this.value = v;
			}
		}

		public enum ColorType {

			/**
			 * DEFAULT is a separate constant, so DEFAULT != GREEN as enum instances, yet
			 * DEFAULT.getValue() returns 2 just like GREEN. Enum constants are built in
			 * declaration order, so GREEN must stay declared before DEFAULT; otherwise GREEN would
			 * still be null when DEFAULT's constructor reads it.
			 */
			NONE(0), BLUE(1), GREEN(2), TURQUOISE(3), RED(4), PURPLE(5), YELLOW(6), WHITE(7), DEFAULT(GREEN);
			
			private final int value;
			private ColorType(final int v) {
				this.value = v;
			}

			/**
			 * Copies the number of another constant instead of keeping a reference to it, so the
			 * result is an int value with no link back to that constant.
			 */
			private ColorType(final ColorType vEnum) {
				this.value = vEnum.getValue();
			}

			public int getValue() {
				return this.value;
			}

		}
		
		public enum AppVersionType {

			/**
			 * The four constants share their names with the appCnxFailed, appDownloadOn,
			 * appDownloadOff and appUpToDate icons, numbered 0 to 3.
			 */
			APP_CNX_FAILED(0), APP_DOWNLOAD_ON(1), APP_DOWNLOAD_OFF(2), APP_UP_TO_DATE(3);

			private final int value;
			private AppVersionType(final int v) {
				this.value = v;
			}
		}
		
		public enum SimuMenuCommandType	{
			/**
			 * Every value equals the constant's ordinal, from START at 0 to LEARN_DELETE_EXIT at
			 * 148. Adding a constant mid-list means renumbering every later value to keep that
			 * match. Each name extends the name of the step above it: START_PLAY_SELECT_OPEN
			 * extends START_PLAY_SELECT, which extends START_PLAY.
			 */
			START(0),
			START_DOWN(1),
			START_SELECT(2),
			START_EXIT(3),
			START_PLAY(4),
			START_PLAY_DOWN(5),
			START_PLAY_SELECT(6),
			START_PLAY_SELECT_OPEN(7),
			START_PLAY_SELECT_CLOSE(8),
			START_PLAY_SELECT_NEXT(9),
			START_PLAY_SELECT_EXIT(10),
			START_PLAY_EXIT(11),
			START_NEW(12),
			START_NEW_DOWN(13),
			START_NEW_SELECT(14),
			START_NEW_SELECT_EXIT(15),
			START_NEW_EXIT(16),
			START_EDIT(17),
			START_EDIT_DOWN(18),
			START_EDIT_SELECT(19),
			START_EDIT_SELECT_START(20),
			START_EDIT_SELECT_START_DOWN(21),
			START_EDIT_SELECT_START_HOLD(22),
			START_EDIT_SELECT_START_EXIT(23),
			START_EDIT_SELECT_START_EXIT_YES(24),
			START_EDIT_SELECT_START_EXIT_YES_EXIT(25),
			START_EDIT_SELECT_START_EXIT_NO(26),
			START_EDIT_SELECT_START_EMPTY_PLAYLIST_EXIT(27),
			START_EDIT_SELECT_HOLD(28),
			START_EDIT_SELECT_NEXT(29),
			START_EDIT_SELECT_NEXT_EXIT(30),
			START_EDIT_EXIT(31),
			START_DELETE(32),
			START_DELETE_DOWN(33),
			START_DELETE_SELECT(34),
			START_DELETE_SELECT_EXIT(35),
			START_DELETE_EXIT(36),
			/**
			 * The CONF group takes values 37 to 75, right after the START group's 0 to 36.
			 */
			CONF(37),
			CONF_DOWN(38),
			CONF_SELECT(39),
			CONF_EXIT(40),
			CONF_USB_REMOTE_CONTROL(41),
			CONF_USB_REMOTE_CONTROL_EXIT(42),
			CONF_BEAM_POSITION(43),
			CONF_BEAM_POSITION_SWITCH(44),
			CONF_BEAM_POSITION_SWITCH_EXIT(45),
			CONF_BEAM_POSITION_EXIT(46),
			CONF_REMOTE_SWITCHES(47),
			CONF_REMOTE_SWITCHES_DOWN(48),
			CONF_REMOTE_SWITCHES_HOLD(49),
			CONF_REMOTE_SWITCHES_EXIT(50),
			CONF_MIDI_SETTINGS(51),
			CONF_MIDI_SETTINGS_DOWN(52),
			CONF_MIDI_SETTINGS_SWITCH(53),
			CONF_MIDI_SETTINGS_SWITCH_EXIT(54),
			CONF_MIDI_SETTINGS_EXIT(55),
			CONF_LASER_MODULATION(56),
			CONF_LASER_MODULATION_DOWN(57),
			CONF_LASER_MODULATION_SWITCH(58),
			CONF_LASER_MODULATION_SWITCH_EXIT(59),
			CONF_LASER_MODULATION_EXIT(60),
			CONF_SYSTEM(61),
			CONF_SYSTEM_DOWN(62),
			CONF_SYSTEM_SWITCH(63),
			CONF_SYSTEM_SWITCH_EXIT(64),
			CONF_SYSTEM_EXIT(65),
			CONF_MIDI_SNIFFER(66),
			CONF_MIDI_SNIFFER_CLEAR(67),
			CONF_MIDI_SNIFFER_TEST(68),
			CONF_MIDI_SNIFFER_EXIT(69),
			CONF_FIRMWARE_VERSION(70),
			CONF_FIRMWARE_VERSION_EXIT(71),
			CONF_LICENCE_ACCORDING(72),
			CONF_LICENCE_ACCORDING_EXIT(73),
			CONF_ABOUT_HARPELASER(74),
			CONF_ABOUT_HARPELASER_EXIT(75),
			/**
			 * The LEARN group takes values 76 to 148, the last block of the enum.
			 */
			LEARN(76),
			LEARN_DOWN(77),
			LEARN_SELECT(78),
			LEARN_EXIT(79),
			LEARN_VIEW(80),
			LEARN_VIEW_DOWN(81),
			LEARN_VIEW_SELECT(82),
			LEARN_VIEW_SELECT_OPEN(83),
			LEARN_VIEW_SELECT_CLOSE(84),
			LEARN_VIEW_SELECT_NEXT(85),
			LEARN_VIEW_SELECT_EXIT(86),
			LEARN_VIEW_SELECT_PATCH_EXIT(87),
			LEARN_VIEW_EXIT(88),
			LEARN_NEW(89),
			LEARN_NEW_DOWN(90),
			LEARN_NEW_SELECT(91),
			LEARN_NEW_SELECT_EXIT(92),
			LEARN_NEW_EXIT(93),
			LEARN_EDIT(94),
			LEARN_EDIT_DOWN(95),
			LEARN_EDIT_SELECT(96),
			LEARN_EDIT_SELECT_NAME(97),
			LEARN_EDIT_SELECT_TYPE(98),
			LEARN_EDIT_SELECT_NUMBER_OF_BEAMS(99),
			LEARN_EDIT_SELECT_OPEN_MODE(100),
			LEARN_EDIT_SELECT_COLOR_OFF(101),
			LEARN_EDIT_SELECT_COLOR_ON(102),
			LEARN_EDIT_SELECT_CLOSE_MODE(103),
			LEARN_EDIT_SELECT_BANK(104),
			LEARN_EDIT_SELECT_DOWN(105),
			LEARN_EDIT_SELECT_HOLD(106),
			LEARN_EDIT_SELECT_SWITCH(107),
			LEARN_EDIT_SELECT_SWITCH_EXIT(108),
			LEARN_EDIT_SELECT_COLOR_MOINS(109),
			LEARN_EDIT_SELECT_COLOR_MOINS_EXIT(110),
			LEARN_EDIT_SELECT_COLOR_PLUS(111),
			LEARN_EDIT_SELECT_COLOR_PLUS_EXIT(112),
			LEARN_EDIT_SELECT_NEXT(113),
			LEARN_EDIT_SELECT_NEXT_EXIT(114),
			LEARN_EDIT_SELECT_ENTER(115),
			LEARN_EDIT_SELECT_ENTER_MIDI_NBR(116),
			LEARN_EDIT_SELECT_ENTER_MIDI_NBR_DOWN(117),
			LEARN_EDIT_SELECT_ENTER_MIDI_NBR_HOLD(118),
			LEARN_EDIT_SELECT_ENTER_MIDI_NBR_EXIT(119),
			LEARN_EDIT_SELECT_ENTER_VISU_FX(120),
			LEARN_EDIT_SELECT_ENTER_VISU_FX_DOWN(121),
			LEARN_EDIT_SELECT_ENTER_VISU_FX_HOLD(122),
			LEARN_EDIT_SELECT_ENTER_VISU_FX_EXIT(123),
			LEARN_EDIT_SELECT_ENTER_HAND_H(124),
			LEARN_EDIT_SELECT_ENTER_HAND_H_DOWN(125),
			LEARN_EDIT_SELECT_ENTER_HAND_H_EDIT(126),
			LEARN_EDIT_SELECT_ENTER_HAND_H_EDIT_EXIT(127),
			LEARN_EDIT_SELECT_ENTER_HAND_H_EXIT(128),
			LEARN_EDIT_SELECT_START(129),
			LEARN_EDIT_SELECT_START_REC_BEAMS(130),
			LEARN_EDIT_SELECT_START_REC_BEAMS_DOWN(131),
			LEARN_EDIT_SELECT_START_REC_BEAMS_COLOR(132),
			LEARN_EDIT_SELECT_START_REC_BEAMS_COLOR_EXIT(133),
			LEARN_EDIT_SELECT_START_REC_BEAMS_NEXT(134),
			LEARN_EDIT_SELECT_START_REC_BEAMS_TEST(135),
			LEARN_EDIT_SELECT_START_REC_BEAMS_TEST_EXIT(136),
			LEARN_EDIT_SELECT_START_REC_BEAMS_EXIT(137),
			LEARN_EDIT_SELECT_START_EXIT(138),
			LEARN_EDIT_SELECT_SAVE(139),
			LEARN_EDIT_SELECT_SAVE_YES(140),
			LEARN_EDIT_SELECT_SAVE_YES_EXIT(141),
			LEARN_EDIT_SELECT_SAVE_NO(142),
			LEARN_EDIT_EXIT(143),
			LEARN_DELETE(144),
			LEARN_DELETE_DOWN(145),
			LEARN_DELETE_SELECT(146),
			LEARN_DELETE_SELECT_EXIT(147),
			LEARN_DELETE_EXIT(148);

			private final int value;
			private SimuMenuCommandType(final int v) {
				this.value = v;
			}
		}
					
		public enum SimuCommandColorType {
			
			/**
			 * Numbering differs from ColorType, where BLUE is 1, RED is 4 and WHITE is 7, so a
			 * value from one enum cannot be used as a value of the other. The three names match
			 * the simulator's Blue, White and Red button and LED icons.
			 */
			BLUE(0), WHITE(1), RED(2);

			private final int value;
			private SimuCommandColorType(final int v) {
				this.value = v;
			}

			public int getValue() {
				return this.value;
			}
		}
		
	}
}
