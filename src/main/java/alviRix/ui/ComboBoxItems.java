/*
 * Builds localized option lists for Swing combo boxes and selects an entry in a combo box by its
 * stored id. Each public getter creates a new private ListItems subclass. That subclass's
 * constructor fills a Vector with Item pairs, each holding an int id and a display string, and the
 * getter returns that Vector. Display strings come from LocaleManager lookups made at that moment,
 * through the localeManager reference captured when the ComboBoxItems object was built. The combo
 * box shows each Item's toString text, and selectComboBoxItem maps a stored id back to a list
 * position.
 */
package alviRix.ui;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import alviRix.Constantes;
import alviRix.LocaleManager;

public final class ComboBoxItems {
	
	/**
	 * Holds the shared instance, which getInstance creates on its first call and returns on every
	 * later call. The constructor is public, so other ComboBoxItems objects can also exist, and
	 * each keeps its own localeManager reference.
	 */
	private static ComboBoxItems instance = null;
	/**
	 * Read by every ListItems subclass through the enclosing ComboBoxItems instance, because those
	 * classes are inner (non-static) classes.
	 */
	private LocaleManager localeManager;
	
	/**
	 * Creates the instance lazily, so its constructor, and the read of LocaleManager.instance
	 * inside it, runs on the first call rather than at class load.
	 */
	public static ComboBoxItems getInstance() {
		if(instance==null) {
			instance = new ComboBoxItems();
		}
		return instance;
	}
	
	public ComboBoxItems() {
		// Copies whatever LocaleManager.instance holds at this moment, and later changes to that
		// static field are not seen here. If it is still null at this point, each getter below
		// that calls getString throws a NullPointerException. MidiDeviceChannelItems and
		// SpanBeamsItems make no getString call, so they do not.
		localeManager = LocaleManager.instance;
	}
 	
	/**
	 * Pairs the id that the rest of the program stores with the text shown to the user. As an
	 * inner class, each Item keeps a reference to the ComboBoxItems object that created it.
	 */
	public class Item {
	    /**
	     * The id, such as a Constantes value or a MIDI number, which is not necessarily the item's
	     * position in its list.
	     */
	    private int index;
	    private String value;
	 
	    public Item(int index, String value) {
	        this.index = index;
	        this.value = value;
	    }
	    
	    /**
	     * Returns the stored id, which selectComboBoxItem compares against the requested id.
	     */
	    public int getIndex() {
			return index;
		}
	 
	    @Override
	    public String toString() {
	        return value;
	    }
	
	}
	
	/**
	 * Scans the combo box model from position 0 upward and selects the first item whose id equals
	 * id. If no item matches, the current selection is left unchanged and nothing is reported. For
	 * example, with the velocity list, id 64 selects the entry labelled "40", at position 2 + (64
	 * - MIDI_VELOCITY_MIN), provided neither AUTO nor NONE is also 64.
	 */
	public void selectComboBoxItem(JComboBox<Item> cb, int id) { 
        ComboBoxModel<Item> cbModel = cb.getModel();
        int modelSize = cbModel.getSize();
        for (int i = 0; i < modelSize; i++)
        {
            // The model is typed to Item, so a model holding null elements would make the
            // following getIndex call throw.
            Item item = cbModel.getElementAt(i);
            if (item.getIndex() == id) {
                // Selecting by position instead of passing the Item itself avoids relying on Item
                // equality, which is not overridden and would compare references. Listeners on the
                // combo box may be notified as for a user selection.
                cb.setSelectedIndex(i);
                // Stops at the first match, so when two items share an id, the one earlier in the
                // list always wins.
                break;
            }
        }
	 }
	
	/**
	 * Every getter call builds a fresh Vector and re-reads the localized strings, so callers may
	 * add to or remove from the returned list without affecting other combo boxes.
	 */
	public Vector<Item> getOpenCloseModeTypeItems(){
		return (new OpenCloseModeTypeItems()).getItems();
	}
	
	public Vector<Item> getPatchTypeItems(){
		return (new PatchTypeItems()).getItems();
	}
	
	public Vector<Item> getHandHeightDetectionTypeItems(){
		return (new HandHeightDetectionTypeItems()).getItems();
	}
	
	public Vector<Item> getMidiChannelItems(){
		return (new MidiChannelItems()).getItems();
	}
	
	public Vector<Item> getMidiDeviceChannelItems(){
		return (new MidiDeviceChannelItems()).getItems();
	}
	
	public Vector<Item> getVelocityItems(){
		return (new VelocityItems()).getItems();
	}
	
	public Vector<Item> getRemoteColorSwitchesItems(){
		return (new RemoteColorSwitchesItems()).getItems();
	}
	
	public Vector<Item> getBeamsPositionItems(){
		return (new BeamsPositionItems()).getItems();
	}
	
	public Vector<Item> getSpanBeamsItems(){
		return (new SpanBeamsItems()).getItems();
	}
	
	public Vector<Item> getVisualStyleItems(){
		return (new VisualStyleItems()).getItems();
	}
	
	public Vector<Item> getVisualTriggerItems(){
		return (new VisualTriggerItems()).getItems();
	}
	
	public Vector<Item> getMidiInstrumentItems(){
		return (new MidiInstrumentItems()).getItems();
	}

	//private classes, each filling the base class itemList returned by the getter methods
	private class ListItems {
		/**
		 * Filled by each subclass constructor after super() has run, so this field is already an
		 * empty Vector when the subclass adds to it.
		 */
		protected Vector<Item> itemList;
		
		public ListItems() {
			itemList = new Vector<Item>();
		}
		
		/**
		 * Returns the same Vector that was filled, not a copy.
		 */
		public Vector<Item> getItems(){
			return itemList;
		}
	}
	
	private class OpenCloseModeTypeItems extends ListItems {
		public OpenCloseModeTypeItems() {
			super();
			// The order of the add calls sets the display order, so SLOW is at position 0, FAST at
			// 1 and FAN at 2.
			itemList.add(new Item(Constantes.OPEN_CLOSE_MODE_TYPE.SLOW, localeManager.getString("mainframe.tabs.patch.panels.patch_description.comboboxes.open_close_mode.slow")));
			itemList.add(new Item(Constantes.OPEN_CLOSE_MODE_TYPE.FAST, localeManager.getString("mainframe.tabs.patch.panels.patch_description.comboboxes.open_close_mode.fast")));
			itemList.add(new Item(Constantes.OPEN_CLOSE_MODE_TYPE.FAN, localeManager.getString("mainframe.tabs.patch.panels.patch_description.comboboxes.open_close_mode.fan")));
		}
	}
	
	private class PatchTypeItems extends ListItems {
		public PatchTypeItems() {
			super();
			// NOTE is first, so a combo box built from this list starts at the notes entry unless
			// selectComboBoxItem picks another id.
			itemList.add(new Item(Constantes.PATCH_TYPE.NOTE, localeManager.getString("mainframe.tabs.patch.panels.patch_description.comboboxes.type.notes")));
			itemList.add(new Item(Constantes.PATCH_TYPE.PATTERN, localeManager.getString("mainframe.tabs.patch.panels.patch_description.comboboxes.type.pattern")));
			itemList.add(new Item(Constantes.PATCH_TYPE.PLAYBACK, localeManager.getString("mainframe.tabs.patch.panels.patch_description.comboboxes.type.playback")));
		}
	}	
	
	private class HandHeightDetectionTypeItems extends ListItems {
		public HandHeightDetectionTypeItems() {
			super();
			// OFF is added first and so becomes position 0, the entry a new combo box shows before
			// any selection is made.
			itemList.add(new Item(Constantes.HAND_HEIGHT_DETECTION_TYPE.OFF, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.hand_height_detection.off")));
			itemList.add(new Item(Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_MINUS, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.hand_height_detection.pitch_bend_minus")));
			itemList.add(new Item(Constantes.HAND_HEIGHT_DETECTION_TYPE.PITCH_BEND_PLUS, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.hand_height_detection.pitch_bend_plus")));
			itemList.add(new Item(Constantes.HAND_HEIGHT_DETECTION_TYPE.MODULATION, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.hand_height_detection.modulation")));
		}
	}
	
	private class MidiChannelItems extends ListItems {
		public MidiChannelItems() {
			super();
			// Here each id equals its displayed number, so id 5 shows as "5". With the AUTO entry
			// placed first, the list has 17 items and channel n sits at position n.
			int min = 1;
			int max = 16;
			// AUTO goes in front of the numeric channels. If its value lay in 1..16,
			// selectComboBoxItem would find it before the numbered entry with the same id.
			itemList.add(new Item(Constantes.MIDI_CHANNEL_TYPE.AUTO, localeManager.getString("mainframe.tabs.patch.panels.midi_settings.comboboxes.midi_channel_auto")));
			for(int i=min;i<=max;i++) {
				itemList.add(new Item(i,Integer.toString(i)));
			}
		}
	}	
	
	private class MidiDeviceChannelItems extends ListItems {
		public MidiDeviceChannelItems() {
			super();
			// Uses bounds from Constantes instead of the fixed 1..16 of MidiChannelItems, and both
			// bounds are inclusive.
			int min = Constantes.MIDI_CHANNEL_NUMBER_MIN;
			int max = Constantes.MIDI_CHANNEL_NUMBER_MAX;
			for(int i=min;i<=max;i++) {
				// The label is one more than the id, so an id of 0 shows as "1" and an id of 15
				// shows as "16". This differs from MidiChannelItems, where the label and the id
				// are the same.
				itemList.add(new Item(i,Integer.toString(i+1)));
			}
		}
	}	
	
	private class VelocityItems extends ListItems {
		public VelocityItems() {
			super();
			// AUTO and NONE go first, so they always occupy positions 0 and 1 ahead of the numeric
			// velocities.
			itemList.add(new Item(Constantes.VELOCITY_SCALING_TYPE.AUTO, localeManager.getString("mainframe.tabs.patch.panels.midi_settings.comboboxes.velocity_scaling_auto")));
			itemList.add(new Item(Constantes.VELOCITY_SCALING_TYPE.NONE, localeManager.getString("mainframe.tabs.patch.panels.midi_settings.comboboxes.velocity_scaling_none")));
			int min = Constantes.MIDI_VELOCITY_MIN;
			int max = Constantes.MIDI_VELOCITY_MAX;
			// Both bounds are inclusive, which gives MIDI_VELOCITY_MAX - MIDI_VELOCITY_MIN + 1
			// numeric entries.
			for(int i=min;i<=max;i++) {
				// Formats the id as uppercase hexadecimal, padded to at least two digits. For
				// example, 5 becomes "05", 10 becomes "0A" and 127 becomes "7F", while a value
				// above 255 would produce three digits.
				itemList.add(new Item(i,String.format("%02x", i).toUpperCase()));
			}
		}
	}	
	
	private class RemoteColorSwitchesItems extends ListItems {
		public RemoteColorSwitchesItems() {
			super();
			// NONE is added first, so it sits at position 0, and the other ten switch actions
			// follow in the listed order.
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.NONE, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.none")));
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.OPEN_CLOSE_FRAME, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.open/close_frame")));
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.PREVIOUS_TRACK, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.previous_track")));	
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.NEXT_TRACK, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.next_track")));	
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.PREVIOUS_BANK, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.previous_bank")));	
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.NEXT_BANK, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.next_bank")));	
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.OCTAVE_MOINS, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.octave_minus")));	
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.OCTAVE_PLUS, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.octave_plus")));
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.HAND_HEIGHT, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.hand_height")));
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.OPEN_FRAME, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.open_frame")));
			itemList.add(new Item(Constantes.REMOTE_COLOR_SWITCHES_TYPE.CLOSE_FRAME, localeManager.getString("mainframe.tabs.general.panels.remote_switches.comboboxes.colors.close_frame")));	
		}
	}
	
	private class BeamsPositionItems extends ListItems {
		public BeamsPositionItems() {
			super();
			// BEHIND is added first and sits at position 0, with FRONT at position 1.
			itemList.add(new Item(Constantes.BEAMS_POSITION_TYPE.BEHIND, localeManager.getString("mainframe.tabs.general.panels.beams.comboboxes.position.behind")));
			itemList.add(new Item(Constantes.BEAMS_POSITION_TYPE.FRONT, localeManager.getString("mainframe.tabs.general.panels.beams.comboboxes.position.front")));

		}
	}
	
	private class SpanBeamsItems extends ListItems {
		public SpanBeamsItems() {
			super();
			// Both bounds are inclusive, and each id is the percentage value itself.
			int min = Constantes.SPAN_BEAMS_MIN;
			int max = Constantes.SPAN_BEAMS_MAX;
			for(int i=min;i<=max;i++) {
				// Appends a percent sign to the number, so an id of 50 is shown as "50%".
				itemList.add(new Item(i,Integer.toString(i)+"%"));
			}
		}
	}	
	
	private class VisualStyleItems extends ListItems {
		public VisualStyleItems() {
			super();
			// NONE comes first, followed by VIBRATING, DELAY and FADE_OUT at positions 1 to 3.
			itemList.add(new Item(Constantes.VISUAL_STYLE_TYPE.NONE, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.style.none")));
			itemList.add(new Item(Constantes.VISUAL_STYLE_TYPE.VIBRATING, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.style.vibrating")));
			itemList.add(new Item(Constantes.VISUAL_STYLE_TYPE.DELAY, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.style.delay")));
			itemList.add(new Item(Constantes.VISUAL_STYLE_TYPE.FADE_OUT, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.style.fade_out")));
		}
	}
	
	private class VisualTriggerItems extends ListItems {
		public VisualTriggerItems() {
			super();
			// NOTE_OFF is at position 0 and NOTE_ON at position 1.
			itemList.add(new Item(Constantes.VISUAL_TRIGGER_TYPE.NOTE_OFF, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.trigger.off")));
			itemList.add(new Item(Constantes.VISUAL_TRIGGER_TYPE.NOTE_ON, localeManager.getString("mainframe.tabs.patch.panels.visual_effects.comboboxes.trigger.on")));
		}
	}
	
	private class MidiInstrumentItems extends ListItems {
		public MidiInstrumentItems() {
			super();
			// Lists the 128 General MIDI programs in standard order as zero-based program numbers
			// 0 to 127. Because ids start at 0 and increase by one per line, each item's id equals
			// its list position.
			itemList.add(new Item(0, localeManager.getString("general_midi.Piano_Acoustic_Grand_Piano")));
			itemList.add(new Item(1, localeManager.getString("general_midi.Piano_Bright_Acoustic_Piano")));
			itemList.add(new Item(2, localeManager.getString("general_midi.Piano_Electric_Grand_Piano")));
			itemList.add(new Item(3, localeManager.getString("general_midi.Piano_Honky_tonk_Piano")));
			itemList.add(new Item(4, localeManager.getString("general_midi.Piano_Electric_Piano1")));
			itemList.add(new Item(5, localeManager.getString("general_midi.Piano_Electric_Piano2")));
			itemList.add(new Item(6, localeManager.getString("general_midi.Piano_Harpsichord")));
			itemList.add(new Item(7, localeManager.getString("general_midi.Piano_Clavinet")));
			itemList.add(new Item(8, localeManager.getString("general_midi.Chromatic_Percussion_Celesta")));
			itemList.add(new Item(9, localeManager.getString("general_midi.Chromatic_Percussion_Glockenspiel")));
			itemList.add(new Item(10, localeManager.getString("general_midi.Chromatic_Percussion_Music_Box")));
			itemList.add(new Item(11, localeManager.getString("general_midi.Chromatic_Percussion_Vibraphone")));
			itemList.add(new Item(12, localeManager.getString("general_midi.Chromatic_Percussion_Marimba")));
			itemList.add(new Item(13, localeManager.getString("general_midi.Chromatic_Percussion_Xylophone")));
			itemList.add(new Item(14, localeManager.getString("general_midi.Chromatic_Percussion_Tubular_Bells")));
			itemList.add(new Item(15, localeManager.getString("general_midi.Chromatic_Percussion_Dulcimer")));
			itemList.add(new Item(16, localeManager.getString("general_midi.Organ_Drawbar_Organ")));
			itemList.add(new Item(17, localeManager.getString("general_midi.Organ_Percussive_Organ")));
			itemList.add(new Item(18, localeManager.getString("general_midi.Organ_Rock_Organ")));
			itemList.add(new Item(19, localeManager.getString("general_midi.Organ_Church_Organ")));
			itemList.add(new Item(20, localeManager.getString("general_midi.Organ_Reed_Organ")));
			itemList.add(new Item(21, localeManager.getString("general_midi.Organ_Accordion")));
			itemList.add(new Item(22, localeManager.getString("general_midi.Organ_Harmonica")));
			itemList.add(new Item(23, localeManager.getString("general_midi.Organ_Tango_Accordion")));
			itemList.add(new Item(24, localeManager.getString("general_midi.Guitar_Acoustic_Guitar_nylon")));
			itemList.add(new Item(25, localeManager.getString("general_midi.Guitar_Acoustic_Guitar_steel")));
			itemList.add(new Item(26, localeManager.getString("general_midi.Guitar_Electric_Guitar_jazz")));
			itemList.add(new Item(27, localeManager.getString("general_midi.Guitar_Electric_Guitar_clean")));
			itemList.add(new Item(28, localeManager.getString("general_midi.Guitar_Electric_Guitar_muted")));
			itemList.add(new Item(29, localeManager.getString("general_midi.Guitar_Overdriven_Guitar")));
			itemList.add(new Item(30, localeManager.getString("general_midi.Guitar_Distortion_Guitar")));
			itemList.add(new Item(31, localeManager.getString("general_midi.Guitar_Guitar_Harmonics")));
			itemList.add(new Item(32, localeManager.getString("general_midi.Bass_Acoustic_Bass")));
			itemList.add(new Item(33, localeManager.getString("general_midi.Bass_Electric_Bass_finger")));
			itemList.add(new Item(34, localeManager.getString("general_midi.Bass_Electric_Bass_pick")));
			itemList.add(new Item(35, localeManager.getString("general_midi.Bass_Fretless_Bass")));
			itemList.add(new Item(36, localeManager.getString("general_midi.Bass_Slap_Bass1")));
			itemList.add(new Item(37, localeManager.getString("general_midi.Bass_Slap_Bass2")));
			itemList.add(new Item(38, localeManager.getString("general_midi.Bass_Synth_Bass1")));
			itemList.add(new Item(39, localeManager.getString("general_midi.Bass_Synth_Bass2")));
			// Ids 40 to 47 follow the General MIDI strings group, including the timpani entry at
			// 47, and the next groups continue the same order.
			itemList.add(new Item(40, localeManager.getString("general_midi.Strings_Violin")));
			itemList.add(new Item(41, localeManager.getString("general_midi.Strings_Viola")));
			itemList.add(new Item(42, localeManager.getString("general_midi.Strings_Cello")));
			itemList.add(new Item(43, localeManager.getString("general_midi.Strings_Contrabass")));
			itemList.add(new Item(44, localeManager.getString("general_midi.Strings_Tremolo_Strings")));
			itemList.add(new Item(45, localeManager.getString("general_midi.Strings_Pizzicato_Strings")));
			itemList.add(new Item(46, localeManager.getString("general_midi.Strings_Orchestral_Harp")));
			itemList.add(new Item(47, localeManager.getString("general_midi.Strings_Timpani")));
			itemList.add(new Item(48, localeManager.getString("general_midi.Ensemble_String_Ensemble1")));
			itemList.add(new Item(49, localeManager.getString("general_midi.Ensemble_String_Ensemble2")));
			itemList.add(new Item(50, localeManager.getString("general_midi.Ensemble_Synth_Strings1")));
			itemList.add(new Item(51, localeManager.getString("general_midi.Ensemble_Synth_Strings2")));
			itemList.add(new Item(52, localeManager.getString("general_midi.Ensemble_Choir_Aahs")));
			itemList.add(new Item(53, localeManager.getString("general_midi.Ensemble_Voice_Oohs")));
			itemList.add(new Item(54, localeManager.getString("general_midi.Ensemble_Synth_Choir")));
			itemList.add(new Item(55, localeManager.getString("general_midi.Ensemble_Orchestra_Hit")));
			itemList.add(new Item(56, localeManager.getString("general_midi.Brass_Trumpet")));
			itemList.add(new Item(57, localeManager.getString("general_midi.Brass_Trombone")));
			itemList.add(new Item(58, localeManager.getString("general_midi.Brass_Tuba")));
			itemList.add(new Item(59, localeManager.getString("general_midi.Brass_Muted_Trumpet")));
			itemList.add(new Item(60, localeManager.getString("general_midi.Brass_French_Horn")));
			itemList.add(new Item(61, localeManager.getString("general_midi.Brass_Brass_Section")));
			itemList.add(new Item(62, localeManager.getString("general_midi.Brass_Synth_Brass1")));
			itemList.add(new Item(63, localeManager.getString("general_midi.Brass_Synth_Brass2")));
			itemList.add(new Item(64, localeManager.getString("general_midi.Reed_Soprano_Sax")));
			itemList.add(new Item(65, localeManager.getString("general_midi.Reed_Alto_Sax")));
			itemList.add(new Item(66, localeManager.getString("general_midi.Reed_Tenor_Sax")));
			itemList.add(new Item(67, localeManager.getString("general_midi.Reed_Baritone_Sax")));
			itemList.add(new Item(68, localeManager.getString("general_midi.Reed_Oboe")));
			itemList.add(new Item(69, localeManager.getString("general_midi.Reed_English_Horn")));
			itemList.add(new Item(70, localeManager.getString("general_midi.Reed_Bassoon")));
			itemList.add(new Item(71, localeManager.getString("general_midi.Reed_Clarinet")));
			itemList.add(new Item(72, localeManager.getString("general_midi.Pipe_Piccolo")));
			itemList.add(new Item(73, localeManager.getString("general_midi.Pipe_Flute")));
			itemList.add(new Item(74, localeManager.getString("general_midi.Pipe_Recorder")));
			itemList.add(new Item(75, localeManager.getString("general_midi.Pipe_Pan_Flute")));
			itemList.add(new Item(76, localeManager.getString("general_midi.Pipe_Blown_bottle")));
			itemList.add(new Item(77, localeManager.getString("general_midi.Pipe_Shakuhachi")));
			itemList.add(new Item(78, localeManager.getString("general_midi.Pipe_Whistle")));
			itemList.add(new Item(79, localeManager.getString("general_midi.Pipe_Ocarina")));
			itemList.add(new Item(80, localeManager.getString("general_midi.Synth_Lead_Lead_1_square")));
			itemList.add(new Item(81, localeManager.getString("general_midi.Synth_Lead_Lead_2_sawtooth")));
			itemList.add(new Item(82, localeManager.getString("general_midi.Synth_Lead_Lead_3_calliope")));
			itemList.add(new Item(83, localeManager.getString("general_midi.Synth_Lead_Lead_4_chiff")));
			itemList.add(new Item(84, localeManager.getString("general_midi.Synth_Lead_Lead_5_charang")));
			itemList.add(new Item(85, localeManager.getString("general_midi.Synth_Lead_Lead_6_voice")));
			itemList.add(new Item(86, localeManager.getString("general_midi.Synth_Lead_Lead_7_fifths")));
			itemList.add(new Item(87, localeManager.getString("general_midi.Synth_Lead_Lead_8_bass_lead")));
			itemList.add(new Item(88, localeManager.getString("general_midi.Synth_Pad_Pad_1_new_age")));
			itemList.add(new Item(89, localeManager.getString("general_midi.Synth_Pad_Pad_2_warm")));
			itemList.add(new Item(90, localeManager.getString("general_midi.Synth_Pad_Pad_3_polysynth")));
			itemList.add(new Item(91, localeManager.getString("general_midi.Synth_Pad_Pad_4_choir")));
			itemList.add(new Item(92, localeManager.getString("general_midi.Synth_Pad_Pad_5_bowed")));
			itemList.add(new Item(93, localeManager.getString("general_midi.Synth_Pad_Pad_6_metallic")));
			itemList.add(new Item(94, localeManager.getString("general_midi.Synth_Pad_Pad_7_halo")));
			itemList.add(new Item(95, localeManager.getString("general_midi.Synth_Pad_Pad_8_sweep")));
			itemList.add(new Item(96, localeManager.getString("general_midi.Synth_Effects_FX_1_rain")));
			itemList.add(new Item(97, localeManager.getString("general_midi.Synth_Effects_FX_2_soundtrack")));
			itemList.add(new Item(98, localeManager.getString("general_midi.Synth_Effects_FX_3_crystal")));
			itemList.add(new Item(99, localeManager.getString("general_midi.Synth_Effects_FX_4_atmosphere")));
			itemList.add(new Item(100, localeManager.getString("general_midi.Synth_Effects_FX_5_brightness")));
			itemList.add(new Item(101, localeManager.getString("general_midi.Synth_Effects_FX_6_goblins")));
			itemList.add(new Item(102, localeManager.getString("general_midi.Synth_Effects_FX_7_echoes")));
			itemList.add(new Item(103, localeManager.getString("general_midi.Synth_Effects_FX_8_sci_fi")));
			itemList.add(new Item(104, localeManager.getString("general_midi.Ethnic_Sitar")));
			itemList.add(new Item(105, localeManager.getString("general_midi.Ethnic_Banjo")));
			itemList.add(new Item(106, localeManager.getString("general_midi.Ethnic_Shamisen")));
			itemList.add(new Item(107, localeManager.getString("general_midi.Ethnic_Koto")));
			itemList.add(new Item(108, localeManager.getString("general_midi.Ethnic_Kalimba")));
			itemList.add(new Item(109, localeManager.getString("general_midi.Ethnic_Bagpipe")));
			itemList.add(new Item(110, localeManager.getString("general_midi.Ethnic_Fiddle")));
			itemList.add(new Item(111, localeManager.getString("general_midi.Ethnic_Shanai")));
			itemList.add(new Item(112, localeManager.getString("general_midi.Percussive_Tinkle_Bell")));
			itemList.add(new Item(113, localeManager.getString("general_midi.Percussive_Agogo")));
			itemList.add(new Item(114, localeManager.getString("general_midi.Percussive_Steel_Drums")));
			itemList.add(new Item(115, localeManager.getString("general_midi.Percussive_Woodblock")));
			itemList.add(new Item(116, localeManager.getString("general_midi.Percussive_Taiko_Drum")));
			itemList.add(new Item(117, localeManager.getString("general_midi.Percussive_Melodic_Tom")));
			itemList.add(new Item(118, localeManager.getString("general_midi.Percussive_Synth_Drum")));
			itemList.add(new Item(119, localeManager.getString("general_midi.Percussive_Reverse_Cymbal")));
			itemList.add(new Item(120, localeManager.getString("general_midi.Sound_effects_Guitar_Fret_Noise")));
			itemList.add(new Item(121, localeManager.getString("general_midi.Sound_effects_Breath_Noise")));
			itemList.add(new Item(122, localeManager.getString("general_midi.Sound_effects_Seashore")));
			itemList.add(new Item(123, localeManager.getString("general_midi.Sound_effects_Bird_Tweet")));
			itemList.add(new Item(124, localeManager.getString("general_midi.Sound_effects_Telephone_Ring")));
			itemList.add(new Item(125, localeManager.getString("general_midi.Sound_effects_Helicopter")));
			itemList.add(new Item(126, localeManager.getString("general_midi.Sound_effects_Applause")));
			// The last entry, 127, completes the range that a single MIDI data byte can carry. Any
			// id outside 0 to 127 has no match, so selectComboBoxItem leaves the current selection
			// unchanged.
			itemList.add(new Item(127, localeManager.getString("general_midi.Sound_effects_Gunshot")));
		}
	}

}
