package alviRix.ui.dialog;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import alviRix.Constantes;
import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiInfoDevice;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.instruments.MasterKeyboard;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcSlider;
import alviRix.ui.components.LhrcTextField;

/**
 * This controller binds the MIDI settings dialog to the shared MidiConfiguration. Each event
 * handler writes its change to the configuration immediately, and some also reinitialise devices
 * or send MIDI messages.
 */
public class MidiSettingsController extends BaseController {

	private MidiSettingsDialog dialog;
	private MidiConfiguration midiConfiguration;
	private MasterKeyboard masterKeyboard;
	private MidiPlugIn midiPlugIn;
	private MidiSettingsDialog.GeneralMidiSettingsPanel generalMidiSettingsPanel;
	private MidiSettingsDialog.VelocityScalingSettingsPanel velocityScalingSettingsPanel;

	/**
	 * These are added to the instrument index, so their values must stay -1 and 1.
	 */
	public static final int PREVIOUS_INSTRUMENT = -1;
	public static final int NEXT_INSTRUMENT = 1;

	/**
	 * These ids tell updateVelocitySettings which single velocity to store when the lock is off.
	 */
	private final int VELOCITY_NOTE_ON = 1;
	private final int VELOCITY_NOTE_OFF = 2;

	public MidiSettingsController(Component component) {
		super(component);

		dialog = (MidiSettingsDialog) getDialog();

		// Changes made here go straight into the shared configuration, not into a copy.
		midiPlugIn = MidiPlugIn.instance;
		midiConfiguration = midiPlugIn.getMidiConfiguration();

		generalMidiSettingsPanel = dialog.getGeneralMidiSettingsPanel();
		velocityScalingSettingsPanel = dialog.getVelocityScalingSettingsPanel();

		// master keyboard is used to test general midi instrument
		masterKeyboard = new MasterKeyboard();

		// The combo boxes must be filled and selected before initMidiPlugin runs, because
		// initMidiPlugin copies their current selections into the configuration. In the other
		// order, an empty box has index -1, and the configuration keeps its old devices.
		prepareComponents();
		// (re)init all MIDI devices after dialog setting changes
		initMidiPlugin();
	}

	// fill comboboxes and set check-/radio- buttons with current values
	private void prepareComponents() {

		// The device lists must be refreshed before they are read below.
		midiPlugIn.findMidiInfoDevices();

		// choose output MIDI device
		LhrcComboBox cb = dialog.getOutputMidiDeviceComboBox();
		for (MidiInfoDevice midiInfoDevice : midiPlugIn.getOutputMidiInfoDevices()) {
			cb.addItem(midiInfoDevice);
		}
		selectComboBoxItem(cb, midiConfiguration.getOutputMidiInfoDevice());

		// choose input MIDI device
		cb = dialog.getInputMidiDeviceComboBox();
		for (MidiInfoDevice midiInfoDevice : midiPlugIn.getInputMidiInfoDevices()) {
			cb.addItem(midiInfoDevice);
		}
		selectComboBoxItem(cb, midiConfiguration.getInputMidiInfoDevice());

		// choose MIDI channel
		ComboBoxItems cbInstance = ComboBoxItems.getInstance();
		cb = dialog.getOutputChannelComboBox();
		cb.setModel(new DefaultComboBoxModel<ComboBoxItems.Item>(cbInstance.getMidiDeviceChannelItems()));
		cbInstance.selectComboBoxItem(cb, midiConfiguration.getOutputMidiChannel());

		// choose MIDI instrument
		cb = generalMidiSettingsPanel.getMidiInstrumentComboBox();
		cb.setModel(new DefaultComboBoxModel<ComboBoxItems.Item>(cbInstance.getMidiInstrumentItems()));
		cbInstance.selectComboBoxItem(cb, midiConfiguration.getGeneralMidiProgramNumber());

		// update general midi settings section
		boolean isUseGeneralMidi = midiConfiguration.isUseGeneralMidiInstrument();
		dialog.getUseGeneralMidiCheckbox().setSelected(isUseGeneralMidi);
		// This depends on the instrument selection made above.
		updatePreviousNextInstrumentButtons();

		// set sustain slider and its text field
		int sustainValue = midiConfiguration.getGeneralMidiSustain();
		generalMidiSettingsPanel.getSustainSlider().setValue(sustainValue);
		generalMidiSettingsPanel.getSustainTextField().setText(Integer.toString(sustainValue));

		// This runs after the checkbox and instrument box are set, because it also calls
		// updateMidiInstrument. That call reads both, writes the configuration and, if checked,
		// sends a program change.
		setMidiSettingsEnabled(isUseGeneralMidi);

		// update velocity scaling settings section
		boolean useSendNoteOnAsNoteOff = midiConfiguration.isUseSendNoteOnAsNoteOff();
		dialog.getSendNoteOnAsNoteOffCheckbox().setSelected(useSendNoteOnAsNoteOff);

		// take affect that 'send note-on as note-off' option is on
		if (useSendNoteOnAsNoteOff) {
			setSendNoteOnAsNoteOffEnabled(useSendNoteOnAsNoteOff);
		} else {
			// set check-/radio- buttons by stored state
			boolean isUseCustomVelocityScaling = midiConfiguration.isUseCustomVelocityScaling();
			dialog.getUseCustomVelocityScalingCheckbox().setSelected(isUseCustomVelocityScaling);
			setCustomVelocityScalingSettingsEnabled(isUseCustomVelocityScaling);

			boolean useNoteOnVelocity = midiConfiguration.isUseNoteOnVelocity();
			velocityScalingSettingsPanel.getNoteOnVelocityCheckbox().setSelected(useNoteOnVelocity);
			boolean useNoteOffVelocity = midiConfiguration.isUseNoteOffVelocity();
			velocityScalingSettingsPanel.getNoteOffVelocityCheckbox().setSelected(useNoteOffVelocity);

			// set velocity sliders and its text fields
			int noteOffVelocity = midiConfiguration.getNoteOffVelocity();
			velocityScalingSettingsPanel.getNoteOffVelocitySlider().setValue(noteOffVelocity);
			velocityScalingSettingsPanel.getNoteOffVelocityTextField().setText(Integer.toString(noteOffVelocity));

			int noteOnVelocity = midiConfiguration.getNoteOnVelocity();
			velocityScalingSettingsPanel.getNoteOnVelocitySlider().setValue(noteOnVelocity);
			velocityScalingSettingsPanel.getNoteOnVelocityTextField().setText(Integer.toString(noteOnVelocity));

			// enable/disable velocity settings components
			velocityScalingSettingsPanel.getNoteOffVelocityLabel().setEnabled(isUseCustomVelocityScaling && useNoteOffVelocity);
			velocityScalingSettingsPanel.getNoteOffVelocitySlider().setEnabled(isUseCustomVelocityScaling && useNoteOffVelocity);
			velocityScalingSettingsPanel.getNoteOffVelocityTextField().setEnabled(isUseCustomVelocityScaling && useNoteOffVelocity);
			velocityScalingSettingsPanel.getNoteOnVelocityLabel().setEnabled(isUseCustomVelocityScaling && useNoteOnVelocity);
			velocityScalingSettingsPanel.getNoteOnVelocitySlider().setEnabled(isUseCustomVelocityScaling && useNoteOnVelocity);
			velocityScalingSettingsPanel.getNoteOnVelocityTextField().setEnabled(isUseCustomVelocityScaling && useNoteOnVelocity);

			// if 'lock slider' button checked, choose lock slider checkbox and set image icon
			boolean noteOnOffVelocityLocked = midiConfiguration.isNoteOnOffVelocityLocked();
			velocityScalingSettingsPanel.getLockSliderCheckbox().setSelected(noteOnOffVelocityLocked);
			// The lock is usable only when scaling is on and both velocities are used, matching
			// updateNoteOnOffVelocityLocked.
			velocityScalingSettingsPanel.getLockSliderCheckbox().setEnabled(isUseCustomVelocityScaling && useNoteOffVelocity	&& useNoteOnVelocity);
			velocityScalingSettingsPanel.setLockLabelIcon(noteOnOffVelocityLocked);
		}
	}

	// init midi input and output devices
	// invoke after something in the dialog changed
	private void initMidiPlugin() {
		updateInputMidiDevice();
		updateOutputMidiDevice();
		updateOutputChannel();
	}

	public void dispose() {
		// orderly release the dialog without any bugs
		dialog.releaseEvents();
		dialog.setVisible(false);
		dialog.dispose();
	}

	// event: input midi device selected
	public void updateInputMidiDevice() {
		LhrcComboBox cb = dialog.getInputMidiDeviceComboBox();
		int i = cb.getSelectedIndex();
		// Index -1 means the box is empty or nothing is selected. The configured device is then
		// left unchanged, but the device is still reinitialised.
		if (i >= 0) {
			midiConfiguration.setInputMidiInfoDevice((MidiInfoDevice) cb.getItemAt(i));
		}
		// init input midi device
		midiPlugIn.initInputMidiDevice();
	}

	// event: output midi device selected
	public void updateOutputMidiDevice() {
		LhrcComboBox cb = dialog.getOutputMidiDeviceComboBox();
		int i = cb.getSelectedIndex();
		if (i >= 0) {
			midiConfiguration.setOutputMidiInfoDevice((MidiInfoDevice) cb.getItemAt(i));
		}
		// init output midi device
		midiPlugIn.initOutputMidiDevice();
		// send configured instrument
		updateMidiInstrument();
	}

	// event: output channel index selected
	public void updateOutputChannel() {
		ComboBoxItems.Item item = (ComboBoxItems.Item) dialog.getOutputChannelComboBox().getSelectedItem();
		midiConfiguration.setOutputMidiChannel(item.getIndex());
	}

	// event: use-general-midi checkbox click
	public void setMidiSettingsEnabled(boolean selected) {
		Component[] comp = generalMidiSettingsPanel.getComponents();
		for (int i = 0; i < comp.length; i++) {
			comp[i].setEnabled(selected);
		}
		// Toggling the panel re-applies the instrument. Switching on sends the selected program
		// again.
		updateMidiInstrument();
	}

	// event: selection midi instrument from dialog was changed
	public void updateMidiInstrument() {
		boolean isChecked = dialog.getUseGeneralMidiCheckbox().isSelected();
		midiConfiguration.setUseGeneralMidiInstrument(isChecked);

		if (isChecked) {
			LhrcComboBox cb = generalMidiSettingsPanel.getMidiInstrumentComboBox();
			ComboBoxItems.Item item = (ComboBoxItems.Item) cb.getSelectedItem();
			int programNumber = item.getIndex();
			// update midi configuration
			midiConfiguration.setGeneralMidiProgramNumber(programNumber);
			midiPlugIn.sendGeneralMidiProgramChange(programNumber);
			// update previous/next midi instrument button unable states
			// in case the instrument box itself was used to switch the instrument
			updatePreviousNextInstrumentButtons();
		}
		// Observers are notified even when General MIDI is unchecked, so they see the flag turn
		// off.
		midiConfiguration.notifyObservers(); // update IDE -- IFS
	}

	// play sound of selected midi instrument
	public void playGeneralMidiInstrument() {
		// This plays on a separate MasterKeyboard. The stop call must use the same note name.
		masterKeyboard.playSound("C4");
	}

	// stop sound of selected midi instrument
	public void stopGeneralMidiInstrument() {
		masterKeyboard.stopSound("C4");
	}

	/**
	 * Devices are matched by description, not identity, because the stored device and the listed
	 * ones are separate objects. A null target, or no match, leaves the selection unchanged.
	 */
	private void selectComboBoxItem(JComboBox<MidiInfoDevice> comboBox, MidiInfoDevice midiInfoDeviceToSelect) {
		if (midiInfoDeviceToSelect == null)
			return;

		for (int i = 0; i < comboBox.getItemCount(); i++) {
			MidiInfoDevice midiInfoDevice = comboBox.getItemAt(i);
			if (midiInfoDevice.getDescription().equals(midiInfoDeviceToSelect.getDescription())) {
				comboBox.setSelectedIndex(i);
				break;
			}
		}
	}

	// set the sustain value and update the sustain textfield
	public void updateSustain(boolean isAdjustingValue) {
		int sustainValue = generalMidiSettingsPanel.getSustainSlider().getValue();
		generalMidiSettingsPanel.getSustainTextField().setText(Integer.toString(sustainValue));
		// Sustain is sent and stored only for the final slider value; while dragging, only the
		// text field follows.
		if (!isAdjustingValue) {
			midiPlugIn.sendControlChangeSustain(sustainValue);
			midiConfiguration.setGeneralMidiSustain(sustainValue);
		}
	}

	// select and set previous or next instrument from the midi instrument combobox
	public void updateMidiInstrumentComboBox(int direction) {
		// This is paired with attachEvents at the end. Any return added between the two would
		// leave the dialog's events released.
		dialog.releaseEvents(); // orderly release the IFS -- IDE relation
		LhrcComboBox cb = generalMidiSettingsPanel.getMidiInstrumentComboBox();
		int i = cb.getSelectedIndex();
		int min = 0;
		int max = cb.getModel().getSize() - 1;
		// Previous at index 0 and next at the last index do nothing. For example, with 128 items
		// max is 127, so next at 127 is ignored. The move is i + direction, which relies on
		// PREVIOUS_INSTRUMENT being -1 and NEXT_INSTRUMENT being 1.
		if ((direction == PREVIOUS_INSTRUMENT && i > min)
				|| (direction == NEXT_INSTRUMENT && i < max)) {
			cb.setSelectedIndex(i + direction);
			updateMidiInstrument();
		}
		updatePreviousNextInstrumentButtons();
		MidiPlugIn.instance.getMidiConfiguration().notifyObservers(); // update IDE -- IFS
		dialog.attachEvents(); // re-attach the IFS -- IDE relation
	}

	// (un)lock the previous/next buttons of the midi instrument combobox
	private void updatePreviousNextInstrumentButtons() {
		LhrcComboBox cb = generalMidiSettingsPanel.getMidiInstrumentComboBox();
		int index = cb.getSelectedIndex();
		// With nothing selected (index -1), both buttons stay enabled.
		int max = cb.getModel().getSize() - 1;
		generalMidiSettingsPanel.getMidiInstrumentPreviousButton().setEnabled(index != 0);
		generalMidiSettingsPanel.getMidiInstrumentNextButton().setEnabled(index != max);
	}

	// take action when send note-on as note-off is triggered
	public void setSendNoteOnAsNoteOffEnabled(boolean selected) {
		// Note-on is forced to the maximum velocity and note-off to the minimum. The lock is
		// cleared first, so the two sliders can hold different values.
		if (selected) {
			// full note-on velocity, zero note-off velocity
			int on = Constantes.MIDI_VELOCITY_MAX;
			int off = Constantes.MIDI_VELOCITY_MIN;
			velocityScalingSettingsPanel.getLockSliderCheckbox().setSelected(false);
			velocityScalingSettingsPanel.setLockLabelIcon(false);
			velocityScalingSettingsPanel.getNoteOnVelocityCheckbox().setSelected(true);
			velocityScalingSettingsPanel.getNoteOffVelocityCheckbox().setSelected(true);
			velocityScalingSettingsPanel.getNoteOnVelocityTextField().setText(String.valueOf(on));
			velocityScalingSettingsPanel.getNoteOffVelocityTextField().setText(String.valueOf(off));
			velocityScalingSettingsPanel.getNoteOnVelocitySlider().setValue(on);
			velocityScalingSettingsPanel.getNoteOffVelocitySlider().setValue(off);
		}

		midiConfiguration.setUseSendNoteOnAsNoteOff(selected);

		// set enable to use custom vel. scaling checkbox
		LhrcCheckBox checkbox = dialog.getUseCustomVelocityScalingCheckbox();
		// While note-on-as-note-off is on, the custom scaling box is shown ticked but cannot be
		// changed. All scaling components are disabled either way.
		checkbox.setSelected(selected);
		checkbox.setEnabled(!selected);
		setCustomVelocityScalingSettingsEnabled(false);
	}

	// event: use custom velocity scaling checkbox checked/unchecked
	public void setCustomVelocityScalingEnabled(boolean selected) {
		setCustomVelocityScalingSettingsEnabled(selected);

		LhrcCheckBox noteOnVelocityCheckbox = velocityScalingSettingsPanel.getNoteOnVelocityCheckbox();
		LhrcCheckBox noteOffVelocityCheckbox = velocityScalingSettingsPanel.getNoteOffVelocityCheckbox();
		// This relies on setCustomVelocityScalingSettingsEnabled having just set the checkboxes'
		// enabled state. A note velocity counts as used only if scaling is on and its box is
		// ticked.
		updateNoteOnVelocity(noteOnVelocityCheckbox.isEnabled() && noteOnVelocityCheckbox.isSelected());
		updateNoteOffVelocity(noteOffVelocityCheckbox.isEnabled() && noteOffVelocityCheckbox.isSelected());

		// This runs after the per-note updates, so the stored lock state and slider values come
		// from the final component state.
		updateCustomVelocityScalingSettings();
	}

	// (un)lock the custom velocity scaling settings components
	private void setCustomVelocityScalingSettingsEnabled(boolean enabled) {
		Component[] comp = velocityScalingSettingsPanel.getComponents();
		for (int i = 0; i < comp.length; i++) {
			String name = comp[i].getName();
			// Components named LOCK_NAME keep their enabled state here. The lock checkbox is
			// handled by the note velocity rules.
			if (name != velocityScalingSettingsPanel.LOCK_NAME) {
				comp[i].setEnabled(enabled);
			}
		}
		// update buttons icon images matched to its disable status
		velocityScalingSettingsPanel.updateUI();
	}

	// update the midi configuration hooked with the velocity scaling settings
	private void updateCustomVelocityScalingSettings() {
		boolean isChecked = dialog.getUseCustomVelocityScalingCheckbox().isSelected();
		midiConfiguration.setUseCustomVelocityScaling(isChecked);
		midiConfiguration.setUseNoteOffVelocity(velocityScalingSettingsPanel.getNoteOffVelocityCheckbox().isSelected());
		midiConfiguration.setUseNoteOnVelocity(velocityScalingSettingsPanel.getNoteOnVelocityCheckbox().isSelected());
		midiConfiguration.setNoteOffVelocity(velocityScalingSettingsPanel.getNoteOffVelocitySlider().getValue());
		midiConfiguration.setNoteOnVelocity(velocityScalingSettingsPanel.getNoteOnVelocitySlider().getValue());
		midiConfiguration.setNoteOnOffVelocityLocked(velocityScalingSettingsPanel.getLockSliderCheckbox().isSelected());
	}

	// event: change slider value
	public void updateVelocity(LhrcSlider slider, boolean isAdjustingValue) {
		if (slider == velocityScalingSettingsPanel.getNoteOffVelocitySlider()) {
			updateVelocitySettings(velocityScalingSettingsPanel.getNoteOffVelocitySlider(), velocityScalingSettingsPanel.getNoteOnVelocitySlider(),
					velocityScalingSettingsPanel.getNoteOffVelocityTextField(), velocityScalingSettingsPanel.getNoteOnVelocityTextField(),
					isAdjustingValue, VELOCITY_NOTE_OFF);
		} else if (slider == velocityScalingSettingsPanel.getNoteOnVelocitySlider()) {
			updateVelocitySettings(velocityScalingSettingsPanel.getNoteOnVelocitySlider(), velocityScalingSettingsPanel.getNoteOffVelocitySlider(),
					velocityScalingSettingsPanel.getNoteOnVelocityTextField(), velocityScalingSettingsPanel.getNoteOffVelocityTextField(),
					isAdjustingValue, VELOCITY_NOTE_ON);
		}
	}

	// update the velocity from slider to textfield (to midi)
	private void updateVelocitySettings(LhrcSlider slider1, LhrcSlider slider2, LhrcTextField textField1, LhrcTextField textField2, boolean isAdjustingValue, int velocityNoteType) {
		// This is paired with attachEvents at the end. Any return added between the two would
		// leave the panel's events released while slider2 is set.
		velocityScalingSettingsPanel.releaseEvents(); // orderly release the IFS -- IDE relation
		int velocityValue = slider1.getValue();
		textField1.setText(Integer.toString(velocityValue));

		// While locked, the other slider and its text field mirror this value, so both velocities
		// stay equal.
		if (velocityScalingSettingsPanel.getLockSliderCheckbox().isSelected()) {
			slider2.setValue(velocityValue);
			textField2.setText(Integer.toString(velocityValue));
		}

		// While a slider is dragged, only the text fields change. The configuration is written
		// once, with the final value. With the lock on, both velocities get the same value.
		if (!isAdjustingValue) {
			if (velocityScalingSettingsPanel.getLockSliderCheckbox().isSelected()) {
				midiConfiguration.setNoteOffVelocity(velocityValue);
				midiConfiguration.setNoteOnVelocity(velocityValue);

			} else {
				velocityValue = slider1.getValue();
				if (velocityNoteType == VELOCITY_NOTE_OFF) {
					midiConfiguration.setNoteOffVelocity(velocityValue);
				}
				if (velocityNoteType == VELOCITY_NOTE_ON) {
					midiConfiguration.setNoteOnVelocity(velocityValue);
				}
			}
		}
		velocityScalingSettingsPanel.attachEvents(); // re-attach the IFS -- IDE relation
	}

	// update lock/unlock icon images and sync sliders if lock on
	public void updateLockLabelIcon() {
		boolean isSelected = velocityScalingSettingsPanel.getLockSliderCheckbox().isSelected();
		velocityScalingSettingsPanel.setLockLabelIcon(isSelected);
		midiConfiguration.setNoteOnOffVelocityLocked(isSelected);

		// if lock slider button checked, lock sliders and take their value (note-off slider)
		updateVelocitySettings(velocityScalingSettingsPanel.getNoteOffVelocitySlider(), velocityScalingSettingsPanel.getNoteOnVelocitySlider(),
				velocityScalingSettingsPanel.getNoteOffVelocityTextField(), velocityScalingSettingsPanel.getNoteOnVelocityTextField(),
				false, VELOCITY_NOTE_ON);
	}

	// (un)lock the noteOn-off-velocity slider if any changes were made
	public void updateNoteOnVelocity(boolean isEnabled) {
		updateNoteOnOffVelocityLocked(velocityScalingSettingsPanel.getNoteOnVelocityLabel(), velocityScalingSettingsPanel.getNoteOnVelocitySlider(),
				velocityScalingSettingsPanel.getNoteOnVelocityTextField(), isEnabled);
		midiConfiguration.setUseNoteOnVelocity(isEnabled);
	}

	public void updateNoteOffVelocity(boolean isEnabled) {
		updateNoteOnOffVelocityLocked(velocityScalingSettingsPanel.getNoteOffVelocityLabel(), velocityScalingSettingsPanel.getNoteOffVelocitySlider(),
				velocityScalingSettingsPanel.getNoteOffVelocityTextField(), isEnabled);
		midiConfiguration.setUseNoteOffVelocity(isEnabled);
	}

	// enable/disable the velocity components and the lock slider checkbox
	private void updateNoteOnOffVelocityLocked(LhrcLabel label, LhrcSlider slider, LhrcTextField textField, boolean isEnabled) {
		label.setEnabled(isEnabled);
		slider.setEnabled(isEnabled);
		textField.setEnabled(isEnabled);

		LhrcCheckBox lockSliderCheckbox = velocityScalingSettingsPanel.getLockSliderCheckbox();
		boolean isCheckedOn = velocityScalingSettingsPanel.getNoteOnVelocityCheckbox().isSelected();
		boolean isCheckedOff = velocityScalingSettingsPanel.getNoteOffVelocityCheckbox().isSelected();
		// Locking needs both note-on and note-off velocity ticked. Otherwise the lock is cleared,
		// disabled and stored as false.
		if (isCheckedOn && isCheckedOff) {
			lockSliderCheckbox.setEnabled(isEnabled);
			velocityScalingSettingsPanel.setLockLabelIcon(lockSliderCheckbox.isSelected());
			midiConfiguration.setNoteOnOffVelocityLocked(lockSliderCheckbox.isSelected());
		} else {
			// locking is only possible if both note-on and note-off velocity are used
			lockSliderCheckbox.setSelected(false);
			lockSliderCheckbox.setEnabled(false);
			velocityScalingSettingsPanel.setLockLabelIcon(false);
			midiConfiguration.setNoteOnOffVelocityLocked(false);
		}
	}

}
