package alviRix.ui.dialog.simulator;

import java.util.ArrayList;

import alviRix.Constantes;
import alviRix.model.General;
import alviRix.model.LaserBeam;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;
import alviRix.ui.components.simulator.LhrcSimuMenu;
import alviRix.ui.components.simulator.LhrcSimuMenuItem;
import alviRix.ui.components.simulator.LhrcSimuTextAreaScreen;

/**
 * Classe qui permet de remplir l'écran du simulateur de Playlist en fonction de l'état des éléments du modèle de données
 */
public class SimuScreenBuilder {
	
	// l'écran du simulateur
	private LhrcSimuTextAreaScreen screen;
	
	/**
	 * Constructeur
	 */
	public SimuScreenBuilder(LhrcSimuTextAreaScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * Affiche l'écran home après avoir nettoyé l'écran
	 * @param menu
	 */
	public void buildHomeScreen(LhrcSimuMenu menu) {
		// clearScreen comes first because addLine appends after whatever is already shown.
		screen.clearScreen();
		screen.addLine("    LASER HARP     3");
		screen.addLine(""); // c'est ici que le laser est dessiné
		screen.addLine(" WWW.VENDOR.EXAMPLE");
		screen.setCommandLineSimuMenuItem(menu);		
	}
	
	/**
	 * Animation du dessin du Harpe Laser, étape par étape
	 * @param animStep
	 */
	public void animateLaserHomeScreen(int animStep) {
		// The caller advances animStep from 0 to 26, one cell change per step. Any other value
		// leaves the screen unchanged.
		if(animStep==0) {
			screen.setStringAt(" \u0184 ", 1, 1);
			// Clears the three cells at column 16 of row 1 that step 26 fills. This lets the
			// animation restart from step 0 over a previously finished drawing.
			screen.setStringAt("   ", 16, 1);
			screen.setStringAt(" \u0185               ", 1, 2);
		}else if(animStep==1) {
			screen.setCharAt('\u0193', 3, 1);
		}else if(animStep==2) {
			screen.setCharAt('\u0194', 2, 1);
		}else if(animStep==3) {
			screen.setCharAt('\u0195', 1, 1);
		}else if(animStep==4) {
			screen.setCharAt('\u0196', 1, 2);
		}else if(animStep==5) {
			screen.setCharAt('\u0197', 1, 2);
		}else if(animStep==6) {
			screen.setCharAt('\u0198', 2, 2);
		}else if(animStep==7) {
			screen.setCharAt('\u0199', 3, 2);
		}else if(animStep==8) {
			screen.setCharAt('\u019a', 3, 2);
		}else if(animStep==9) {
			screen.setStringAt(" \u0184 ", 1, 1);
			screen.setStringAt(" \u0185\u0180", 1, 2);
		}else if(animStep>9 && animStep<23) {
			// Steps 10 to 22 draw on row 2 at columns 4 to 16 (animStep-6). This continues right
			// after the three characters that step 9 wrote from column 1. Step 23 then closes the
			// row at column 17.
			screen.setCharAt('\u0180', animStep-6, 2);
		}else if(animStep==23) {
			screen.setCharAt('\u0181', 17, 2);
		}else if(animStep==24) {
			screen.setCharAt('\u019b', 17, 1);
		}else if(animStep==25) {
			screen.setCharAt('\u0186', 17, 1);
		}else if(animStep==26) {
			screen.setStringAt("\\\u0186/", 16, 1);
		}
			
		
	}
	
	/**
	 * Construit l'écran d'information concernant le contenu du patch
	 * @param menu
	 * @param patch
	 */
	public void buildPatchContentScreen(LhrcSimuMenu menu, Patch patch) {
		// The data line is ">" + 2 digits + 1 type symbol + name + padding + 2 digits. It is 20
		// characters when the name is at most 14 characters long. Example: "Piano" (5) gives
		// 16-5-2 = 9 spaces, so 1+2+1+5+9+2 = 20. A name of 14 or more characters gives zero or
		// fewer, and getSpaces then returns "".
		int nbSpaces = 16-patch.getName().length()-2;
		String text;
		screen.clearScreen();
		// ligne de données
		text = ">";
		text+= Tools.getFormattedNumber(patch.getNumero());
		text+= Tools.getPatchTypeSymbol(patch);
		text+= patch.getName();
		text+= Tools.getSpaces(nbSpaces);
		text+= Tools.getFormattedNumber(patch.getLaserBeams().size());
		screen.addLine(text);
		// ligne des notes
		text = "";
		// n commence à 1
		int n=1;
		// n is the beam's position starting at 1. It is incremented for inactive beams too, so the
		// part number passed to getPartState always matches the beam's position.
		for(LaserBeam laserbeam : patch.getLaserBeams()) {
			if(laserbeam.isActivated()) {
				if(patch.getType()==Constantes.PATCH_TYPE.PATTERN) {
					try {
						// si la partie est activée
						if(patch.getGrooveBoxConfiguration().getPartState(n)==Constantes.PART_STATE.ON)
							text+="\u019d";
						else
							text+="\u019c";
					}catch(Exception ex) {}
				}else {
					text+="\u019c";
				}
			}else {
				// An inactive beam still takes one column, so each note symbol stays above the
				// color letter of the same beam on the next line.
				text+=" ";
			}
			n++;
		}
		screen.addLine(text);
		// ligne des lettres de couleurs
		text = "";
		n=1;
		// This loop must walk the beams in the same order as the note loop so the letters line up
		// under their symbols.
		for(LaserBeam laserbeam : patch.getLaserBeams()) {
			if(laserbeam.isActivated()) {
				boolean isOn = false;
				if(patch.getType()==Constantes.PATCH_TYPE.PATTERN) {
					try {
						// si la partie est activée
						if(patch.getGrooveBoxConfiguration().getPartState(n)==Constantes.PART_STATE.ON)
							isOn=true;
					}catch(Exception ex) {}
				}
				// The "on" color is used only for a PATTERN patch whose part is ON. Every other
				// activated beam shows its "off" color letter.
				text+=Tools.getColorLetter(laserbeam, isOn);
			}else {
				text+=" ";
			}
			n++;
		}
		screen.addLine(text);
		// ligne de commande
		screen.setCommandLineSimuMenuItem(menu);
		
	}
	
	/**
	 * Construit l'écran d'information concernant le contenu de la playlist
	 * @param menu
	 * @param playlist
	 */
	public void buildPlayListContentScreen(LhrcSimuMenu menu, PlayList playlist) {
		screen.clearScreen();
		// on modifie la position du scroll
		screen.setScrollPosition(menu.getSelectedSimuMenuItemIndex());
		String text;
		// 5 éléments de playlist par ligne
		int nPlaylistElement = 0;
		text = "";
		// Each element is open symbol + 2-digit patch number + close symbol. That is 4 characters
		// with known modes, so five elements give 20 characters. getPatch() must not return null
		// here.
		for(PlayListElement element : playlist.getPlayListElements()) {
			int o = element.getOpenMode();
			int n = element.getPatch().getNumero();
			int c = element.getCloseMode();
			text+=Tools.getOpeningClosingModeSymbol(o);
			text+=Tools.getFormattedNumber(n);
			text+=Tools.getOpeningClosingModeSymbol(c);
			nPlaylistElement++;
			// Every fifth element flushes a full line.
			if(nPlaylistElement%5==0) {
				screen.addLine(text);
				text = "";
			}
		}
		// Flushes the last, partial line. An empty playlist adds no data lines, only the command
		// line.
		if(text.length()>0)
			screen.addLine(text);
		screen.setCommandLineSimuMenuItem(menu);
	}
	
	/**
	 * Affiche un écran permettant de choisir la position des faisceaux
	 * @param menu
	 * @param general
	 */
	public void buildBeamPositionScreen(LhrcSimuMenu menu, General general) {
		screen.clearScreen();
		// A position that is neither BEHIND nor FRONT leaves only the command line on the cleared
		// screen.
		if(general.getBeamsPosition()==Constantes.BEAMS_POSITION_TYPE.BEHIND) {
			screen.addLine(" ####");
			screen.addLine(" #>---- Beam behind");
			screen.addLine(" ####");
		}else if(general.getBeamsPosition()==Constantes.BEAMS_POSITION_TYPE.FRONT) {
			screen.addLine("               ####");
			screen.addLine(" Beam front ---#<");
			screen.addLine("               ####");
		}
		screen.setCommandLineSimuMenuItem(menu);		
	}
	
	/**
	 * Affiche un écran pour le mini sniffer MIDI
	 */
	public void buildMidiSnifferScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("-- -- -- -- -- -- --");
		screen.addLine("-- -- -- -- -- -- --");
		screen.addLine("-- -- -- -- -- -- --");
		screen.setCommandLineSimuMenuItem(menu);		
	}
	
	/**
	 * Affichage de la vesion du firmware
	 * @param menu
	 */
	public void buildFirmwareVersionScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("ID: LHRC firmware");
		screen.addLine("Version: 1.17");
		screen.addLine("Date: 13/09/2020");
		screen.setCommandLineSimuMenuItem(menu);		
	}
	
	/**
	 * Affiche le menu de la licence
	 * @param menu
	 */
	public void buildLicenceAccordingScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("        LHRC");
		screen.addLine(" www.vendor.example");
		screen.setCommandLineSimuMenuItem(menu);		
	}
	
	/**
	 * Affiche le menu A propos
	 * @param menu
	 */
	public void buildAboutHarpeLaserScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("Copyright VENDOR");
		screen.addLine("      contact@");
		screen.addLine("   vendor.example");
		screen.setCommandLineSimuMenuItem(menu);		
	}
	
	/**
	 * Affiche une page d'indication de non disponibilité d'un menu
	 * avec la ligne de commande du menu donné
	 * @param currentMenu
	 */
	public void buildUnavailableFeatureScreen(LhrcSimuMenuItem currentMenu) {
		// Reuses the shared text, then adds the command line of the given item.
		buildUnavailableFeatureScreenWithoutCommandLine();
		screen.setCommandLineSimuMenuItem(currentMenu);	
	}
	
	/**
	 * Affiche un écran d'indication sur la fonctionalité non disponible
	 */
	public void buildUnavailableFeatureScreenWithoutCommandLine() {
		screen.clearScreen();
		screen.addLine("   Only available");
		screen.addLine("       in the");
		screen.addLine("   Laser Harp box");
	}
	
	/**
	 * Affiche une page d'indication de non disponibilité d'un menu
	 * pour les patchs de type PLAYBACK
	 * @param currentMenu
	 */
	public void buildUnavailablePlaybackFeatureScreen(LhrcSimuMenuItem currentMenu) {
		screen.clearScreen();
		screen.addLine("   Playback patch   ");
		screen.addLine("  only available on ");
		screen.addLine(" the Laser Harp box ");
		screen.setCommandLineSimuMenuItem(currentMenu);	
	}
	
	/**
	 * Affiche un écran indiquant que l'action est réservée au knob Encoder
	 */
	public void buildUnavailableKnobFeatureScreen() {
		screen.clearScreen();
		screen.addLine("   Only available");
		screen.addLine("  with the knob of");
		screen.addLine(" the Laser Harp box");
	}
	
	/**
	 * Affiche un écran indiquant au Commander que la playlist est vide
	 * @param menu
	 */
	public void buildEmptyPlaylistWarningScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("    The playlist");
		screen.addLine("     is emply !");
		screen.setCommandLineSimuMenuItem(menu);
	}
	
	/**
	 * Affiche un écran demandant au Commander s'il faut sauvegarder la piste
	 * @param menu
	 */
	public void buildSaveThisTrackScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("");
		screen.addLine("Save this track ?");
		screen.addLine("");
		screen.setCommandLineSimuMenuItem(menu);
	}
	
	/**
	 * Affiche un écran demandant au Commander s'il faut sauvegarder la config
	 * @param menu
	 */
	public void buildSaveThisPlaylistScreen(LhrcSimuMenu menu) {
		screen.clearScreen();
		screen.addLine("");
		screen.addLine("Save this config ?");
		screen.addLine("");
		screen.setCommandLineSimuMenuItem(menu);
	}
	//----------------------------------------------------------------------------------------------------------------------------
	// Méthodes génériques pour remplir un menu complexe
	//----------------------------------------------------------------------------------------------------------------------------

	// menu recordPatch.Beam
	public void buildRecordingBeamScreen(LhrcSimuMenu menu, int position, int arrowPosition) {
		screen.clearScreen();
		screen.setScrollPosition(position);
		screen.setShowArrowMenuItem(true);
		// Unlike buildScreen, this also places the arrow on a given line.
		screen.setArrowPosition(arrowPosition);
		// on parcourt les menus item à afficher
		for(LhrcSimuMenuItem menuItem : menu.getSimuMenuItems()) {
			screen.addLine(menuItem.toString());
		}
		screen.setCommandLineSimuMenuItem(menu);
	}
	
	/**
	 * Construit et aficche l'écran correspondant au menu
	 * @param menu
	 */
	public void buildScreen(LhrcSimuMenu menu) {
		// Starts scrolled to the top.
		buildScreen(menu, 0);
	}
	
	/**
	 * Construit et aficche l'écran correspondant au menu
	 * @param menu
	 * @param scrollPosition
	 */
	public void buildScreen(LhrcSimuMenu menu, int scrollPosition) {
		screen.clearScreen();
		screen.setScrollPosition(scrollPosition);
		screen.setShowArrowMenuItem(true);
		// on parcourt les menus item à afficher
		for(LhrcSimuMenuItem menuItem : menu.getSimuMenuItems()) {
			screen.addLine(menuItem.toString());
		}
		screen.setCommandLineSimuMenuItem(menu);
	}
	
	/**
	 * Construit uniquement la ligne de commande de l'écran
	 */
	public void buildCommandLineScreen(LhrcSimuMenu menu) {
		screen.setCommandLineSimuMenuItem(menu);
	}
	
	
	
	//----------------------------------------------------------------------------------------------------------------------------
	// classe interne qui définie des méthodes d'aide pour l'affichage
	//----------------------------------------------------------------------------------------------------------------------------
	public static class Tools{
		
		
		/**
		 * Retourne le numero formaté sur 2 caràctères.
		 * Par exemple, si le numéro est 1, alors la méthode renvoie '01'
		 * @param n
		 * @return
		 */
		public static String getFormattedNumber(int n) {
			// Only values below 10 are padded: 7 gives "07", 42 gives "42". Values of 100 or more
			// give 3 characters, and a negative value such as -5 gives "0-5".
			return (n < 10) ? "0"+n : ""+n;
		}
		
		
		/**
		 * Formate le nom de la banque
		 * @param bank
		 * @return
		 */
		public static String getFormattedBank(String bank) {
				
			String formattedBank;
			// bank must be at least 17 characters long, otherwise substring throws. The result
			// keeps characters 0-1, 6-7 and 15-16, e.g. 7 characters "xx/xxxx".
			formattedBank = bank.substring(0, 2)+"/";
			formattedBank+= bank.substring(6, 8);
			formattedBank+= bank.substring(15, 17);
			// A length above 22 guarantees the 23 characters read by the next substrings. The
			// result then grows to 13 characters.
			if(bank.length()>22){
				formattedBank+= "/";
				formattedBank+= bank.substring(18, 20)+"-";
				formattedBank+= bank.substring(21, 23);
			}
							
			return formattedBank;
		}
		
		
		/**
		 * Retourne le texte ON ou OFF
		 * @param onOff
		 * @return
		 */
		public static String getOnOffText(boolean onOff) {
			return ( onOff ) ? "ON" : "OFF";
		}
		
		/**
		 * Retourne des espaces
		 * @param nbSpaces
		 */
		public static String getSpaces(int nbSpaces) {
			// Zero or negative counts return "", because String.format rejects a width of zero or
			// below. Callers may therefore pass a computed count that went negative.
			if(nbSpaces>0)
				return String.format("%-" +nbSpaces + "s", "");
			else
				return "";
		}
	
		/**
		 * Retourne le type de patch
		 * @param patch
		 * @return
		 */
		public static String getPatchType(Patch patch) {
			int t = patch.getType();
			if(t==Constantes.PATCH_TYPE.NOTE)
				return "Notes";
			else if(t==Constantes.PATCH_TYPE.PATTERN)
				return "Pattern";
			else if(t==Constantes.PATCH_TYPE.PLAYBACK)
				return "Playback";
			else
				return "";
		}
		
		/**
		 * Retourne le type de patch sous forme de symbole
		 * @param patch
		 * @return
		 */
		public static String getPatchTypeSymbol(Patch patch) {
			int t = patch.getType();
			if(t==Constantes.PATCH_TYPE.NOTE)
				return "\u0189";
			else if(t==Constantes.PATCH_TYPE.PATTERN)
				return "\u018a";
			else if(t==Constantes.PATCH_TYPE.PLAYBACK)
				return "\u018e";
			else
				return "";
		}
		
		/**
		 * Retourne le nom de la couleur appliquée si
		 * la couleur est appliquée de manière globale.
		 * Par exemple si tous les faisceaux sont bleus, 
		 * on retourne "Blue" sinon on retourne "------".
		 * @param laserBeams
		 * @return
		 */
		public static String getGlobalColorName(ArrayList<LaserBeam> laserBeams, boolean onOff) {
			boolean isAllSameColor = true;
			// on initialise a partir du 1er rgb dispo
			int c1;
			// laserBeams must not be empty, since get(0) throws on an empty list. The first beam
			// is compared with itself too, which is harmless.
			if(onOff)
				c1 = laserBeams.get(0).getColorsRgbOn();
			else
				c1 = laserBeams.get(0).getColorsRgbOff();
			// on compare avec chaque rgb
			for(LaserBeam lb : laserBeams) {
				int c2;
				if(onOff)
					c2 = lb.getColorsRgbOn();
				else
					c2 = lb.getColorsRgbOff();
				if(c1!=c2) {
					isAllSameColor = false;
					break;
				}
			}
			if(!isAllSameColor)
				return "------";
			String color = getColorName(c1);
			// en mode off, on limite a 6 caracteres
			if(color.length()>6 && !onOff)
				color=color.substring(0, 6);			
			return color;
		}
		
		/**
		 * Retourne le nom de la couleur associée au rgb
		 * le nom est cadré sur 6 cracteres 
		 * pour eviter de décaler la suite de la ligne
		 * @param c
		 * @return
		 */
		public static String getColorNamePadded(int c) {
			String color = getColorName(c);
			// Always returns exactly 6 characters: "Red" becomes "Red   " and "Turquoise" becomes
			// "Turquo".
			if(color.length()<6)
				color+=getSpaces(6-color.length());
			else if(color.length()>6)
				color=color.substring(0, 6);
			return color;
		}
		
		/**
		 * Retourne le nom de la couleur, ou "------" pour la couleur NONE
		 * @param colorType
		 * @return
		 */
		public static String getColorName(int colorType) {
			if(colorType==Constantes.COLOR_TYPE.BLUE)
				return "Blue";
			else if(colorType==Constantes.COLOR_TYPE.GREEN)
				return "Green";
			else if(colorType==Constantes.COLOR_TYPE.TURQUOISE)
				return "Turquoise";
			else if(colorType==Constantes.COLOR_TYPE.RED)
				return "Red";
			else if(colorType==Constantes.COLOR_TYPE.PURPLE)
				return "Purple";
			else if(colorType==Constantes.COLOR_TYPE.YELLOW)
				return "Yellow";
			else if(colorType==Constantes.COLOR_TYPE.WHITE)
				return "White";
			else if(colorType==Constantes.COLOR_TYPE.NONE)
				return "------";
			else
				return "";
		}
		
		/**
		 * Retourne une lettre symbolisant la couleur 
		 * @return
		 */
		public static String getColorLetter(int colorType) {
			String s = getColorName(colorType);
			// NONE yields "-". An unknown color yields "", so that beam adds no column.
			if(s.length()>0)
				return s.substring(0, 1);
			else
				return "";
		}
		
		/**
		 * Retourne une lettre symbolisant la couleur 
		 * @param laserbeam
		 * @param onOff
		 * @return
		 */
		public static String getColorLetter(LaserBeam laserbeam, boolean onOff) {
			int colorType = (onOff) ? laserbeam.getColorsRgbOn() : laserbeam.getColorsRgbOff();
			return getColorLetter(colorType);	
		}
		
		
		
		/**
		 * Retourne le mode d'ouverture/fermeture
		 * @param mode
		 * @return
		 */
		public static String getOpeningClosingMode(int mode) {
			if(mode==Constantes.OPEN_CLOSE_MODE_TYPE.FAST)
				return "Fast";
			else if(mode==Constantes.OPEN_CLOSE_MODE_TYPE.SLOW)
				return "Slow";
			else if(mode==Constantes.OPEN_CLOSE_MODE_TYPE.FAN)
				return "Fan";
			else
				return "";
		}
		
		/**
		 * Retourne le mode d'ouverture/fermeture
		 * sous forme de symbole. 
		 * @param mode
		 * @return
		 */
		public static String getOpeningClosingModeSymbol(int mode) {
			if(mode==Constantes.OPEN_CLOSE_MODE_TYPE.FAST)
				return "\u018c";
			else if(mode==Constantes.OPEN_CLOSE_MODE_TYPE.SLOW)
				return "\u018b";
			else if(mode==Constantes.OPEN_CLOSE_MODE_TYPE.FAN)
				return "/";
			else
				return "";
		}
		
		
		/**
		 * Retoure le texte correspondant au type d'action à lier au swith 1 ou au switch 2 (ouverture/fermeture)
		 * du controle à distance par couleur
		 * @param index
		 * @return
		 */
		public static String getRemoteSwitchText(int index) {
			if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.NONE)
				return "None";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.OPEN_CLOSE_FRAME)
				return "Open/Close";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.PREVIOUS_TRACK)
				return "Track dec";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.NEXT_TRACK)
				return "Track inc";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.PREVIOUS_BANK)
				return "Bank dec";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.NEXT_BANK)
				return "Bank inc";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.OCTAVE_MOINS)
				return "Octave -";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.OCTAVE_PLUS)
				return "Octave +";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.HAND_HEIGHT)
				return "Hand height";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.OPEN_FRAME)
				return "Open";
			else if(index==Constantes.REMOTE_COLOR_SWITCHES_TYPE.CLOSE_FRAME)
				return "Close";
			else
				return "";
		}
		
		/**
		 * Retoure le texte correspondant au type de controleur de distance a lier la pedale
		 * pour controle la hauteur de la main
		 * @param index
		 * @return
		 */
		public static String getRemotePedalText(int index) {
			if(index==Constantes.HAND_HEIGHT_DETECTION_TYPE.OFF)
				return "None";
			else if(index==Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_MINUS)
				return "Pitch Bend -";
			else if(index==Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_PLUS)
				return "Pitch Bend +";
			else if(index==Constantes.HAND_HEIGHT_DETECTION_TYPE.MODULATION)
				return "Modulation";
			else
				return "";
		}
		
		/**
		 *  Retoure le texte correspondant au réglage du canal MIDI à afficher
		 * @param midiChannel
		 * @return
		 */
		public static String getFormattedChannel(int midiChannel) {
			// AUTO is tested first. Other channels are shown in upper-case hexadecimal, e.g. 10
			// gives "A" and 15 gives "F".
			if (midiChannel == Constantes.MIDI_CHANNEL_TYPE.AUTO)
				return "Auto";
			else
				return Integer.toHexString(midiChannel).toUpperCase();
		}
		
		/**
		 *  Retoure le texte correspondant au réglage de la vélocité à afficher
		 * @param velocityScaling
		 * @return
		 */
		public static String getFormattedVelocity(int velocityScaling) {
			if (velocityScaling == Constantes.VELOCITY_SCALING_TYPE.AUTO)
				return "Auto";
			else if (velocityScaling == Constantes.VELOCITY_SCALING_TYPE.NONE)
				return "None";
			else
				return Integer.toHexString(velocityScaling).toUpperCase();
		}
		
		/**
		 * Retourne l'écartement des faisceaux en pourcentage cadré à droite sur 4 caractères
		 * @param spanBeams
		 * @return
		 */
		public static String getFormattedBeamsSpan(int spanBeams) {
			// Right-aligned on 4 characters: 5 gives "  5%", 42 gives " 42%", 100 gives "100%".
			// Values of 1000 or more are wider.
			if(spanBeams<10)
				return "  "+spanBeams+"%";
			else if(10<=spanBeams && spanBeams<100)
				return " "+spanBeams+"%";
			else
				return spanBeams+"%";
		}
		
		/**
		 * Retourne le texte du style visuel
		 * @param visualStyle
		 * @return
		 */
		public static String getFormattedStyle(int visualStyle) {
			if(visualStyle==Constantes.VISUAL_STYLE_TYPE.DELAY) {
				return "Delay";
			}else if(visualStyle==Constantes.VISUAL_STYLE_TYPE.VIBRATING) {
				return "Vibrating";
			}else if(visualStyle==Constantes.VISUAL_STYLE_TYPE.FADE_OUT) {
				return "Fate out";
			}else if(visualStyle==Constantes.VISUAL_STYLE_TYPE.NONE) {
				return "None";
			}
			return "";
		}
		
		/**
		 * Retourne le texte du déclencheur visuel
		 * @param visualTrigger
		 * @return
		 */
		public static String getFormattedTrigger(int visualTrigger) {
			if(visualTrigger==Constantes.VISUAL_TRIGGER_TYPE.NOTE_ON) {
				return "Note ON";
			}else if(visualTrigger==Constantes.VISUAL_TRIGGER_TYPE.NOTE_OFF) {
				return "Note OFF";
			}
			return "";
		}
		
		/**
		 * Retourne n symboles de note jouée, en alternant deux symboles
		 * @param n
		 * @return
		 */
		public static String getNoteIcons(int n) {
			String icons = "";
			// Even positions use the first symbol and odd ones the second. n of 0 or below returns
			// "".
			for(int i=0; i<n; i++) {
				if(i%2==0)
					icons+="\u0183";
				else
					icons+="\u0190";
			}
			return icons;
		}
		
		/**
		 * Retoure le numéro de la playlist sur 2 chiffres ainsi que son nom 
		 * @param p
		 * @return
		 */
		public static String getFormattedPlayListName(PlayList p) {
			String text = " ";
			text+=Tools.getFormattedNumber(p.getNumero());
			text+=" ";
			if(p.isEnable()) {
				text+=p.getName();
			}else{
				// A disabled playlist shows 15 placeholder symbols in place of its name.
				text+="\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187";
			}
			return text;
		}
		
		/**
		 * Retoure le numéro du patch sur 2 chiffres ainsi que son nom 
		 * et le symbole correspondant à son type
		 * @param p
		 * @return
		 */
		public static String getFormattedPatchName(Patch p) {
			String text = " ";
			text+=Tools.getFormattedNumber(p.getNumero());
			if(p.isEnabled()) {
				// n must be computed while text is still only " " plus the two-digit number (3
				// characters), before the type symbol is appended. The line is then 3 + 1 symbol +
				// name + n spaces + 1 space + 2 beam digits, which is exactly NUMBER_OF_COLUMNS
				// whenever n is not negative. A longer name, or an empty symbol or beam count,
				// changes the width.
				int n = LhrcSimuTextAreaScreen.NUMBER_OF_COLUMNS-text.length()-p.getName().length()-4;
				text+=getPatchTypeSymbol(p); 
				text+=p.getName()+getSpaces(n)+" ";
				text+=getFormattedNumberOfBeams(p);
			}else{
				text+=" \u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187\u0187 \u0188\u0188";
			}		
			return text;
		}
		
		/**
		 * Methode spécifique à l'affichage de la liste des patch
		 * Retourne le nombre de faisceaux sur 2 chiffres, ou "--" si le patch est un patch de type PLAYBACK
		 * @param patch
		 * @return
		 */
		public static String getFormattedNumberOfBeams(Patch patch) {
		    // Recupere le type du patch
			int patchType = patch.getType();
			// Only NOTE and PATTERN show a beam count. Any unknown type yields "", which shortens
			// the line built in getFormattedPatchName.
			if (patchType == Constantes.PATCH_TYPE.NOTE || patchType == Constantes.PATCH_TYPE.PATTERN) {
				return getFormattedNumber(patch.getLaserBeams().size());
			} else if (patchType == Constantes.PATCH_TYPE.PLAYBACK) {
				return "--";
			}
			return "";
		}
		
		
		/**
		 * Retourne le numero de la partie cadré à droite sur 3 caractères
		 * @param partNumber
		 * @return
		 */
		public static String getFormattedPartNumber(String partNumber) {
			int n = partNumber.length();
			// "7" gives "  7". Three or more characters are returned unpadded.
			return getSpaces(3-n)+partNumber;
		}

	}
}
