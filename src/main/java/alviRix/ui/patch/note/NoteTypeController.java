/*
 * Links the note-type patch panel to its master keyboard: on creation it registers itself with the
 * keyboard's controller, and it delegates instrument view reset, refresh and instrument lookup to
 * that controller. updateModel copies the hand-height-detection choice into the selected patch,
 * and a lazily created MIDI adapter routes incoming key events to the keyboard and bank changes
 * into both the bank field and the patch. Each patch change goes through updateSelectedPatch,
 * which enables a disabled patch before notifying observers.
 */
package alviRix.ui.patch.note;

import java.awt.Component;

import alviRix.io.midi.MidiAdapter;
import alviRix.io.midi.MidiBank;
import alviRix.model.Patch;
import alviRix.model.instruments.MidiInstrument;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.patch.common.BaseTypeController;

public class NoteTypeController extends BaseTypeController {

	// Members

	private NoteTypePanel panel;

	// Constructor
	public NoteTypeController(Component c) {
		super(c);

		// The cast assumes the superclass panel is a NoteTypePanel; this controller reads its
		// sub-panels directly.
		panel = (NoteTypePanel) getPanel();
		// Gives the keyboard controller a back-reference, so keyboard actions can reach this
		// controller.
		getMasterKeyboardControler().setNoteTypeControler(this);
		return;
	}

	@Override
	public void updateModel() {

		ComboBoxItems.Item item;

		// VisualEffectsConfig

		item = (ComboBoxItems.Item) panel.getVisualEffectsConfigPanel().getHandHeightDetectionComboBox().getSelectedItem();
		// Stores the combo item's index, not its label, as the detection setting.
		getSelectedPatch().setHandHeightDetection(item.getIndex());

		// Update List

		updateSelectedPatch();

		return;
	}

	private Patch getSelectedPatch() {

		return patchDetailControler.getPatchesControler().getSelectedPatch();
	}

	private void updateSelectedPatch() {

		Patch patch;

		patch = getSelectedPatch();
		// Any edit enables the patch, and the patch list is redrawn only when that flag actually
		// changes.
		if (!patch.isEnabled()) {
			patch.setEnabled(true);
			patchDetailControler.getPatchesControler().updatePatchListUI();
		}

		patch.notifyObservers();
	}

	@Override
	public void resetInstrumentView() {
		getMasterKeyboardControler().resetPanel();
	}

	@Override
	public void updateInstrumentView() {
		getMasterKeyboardControler().updateView();
	}

	@Override
	public MidiInstrument getMidiInstrument() {
		return getMasterKeyboardControler().getMasterKeyboard();
	}

	private MasterKeyboardController getMasterKeyboardControler() {
		return panel.getMasterKeyboardPanel().getControler();
	}

	@Override
	public MidiAdapter getMidiAdapter() {

		// Lazily create the adapter as an anonymous class

		if (midiAdapter == null) {
			// Created once and cached in the inherited midiAdapter field, so later calls return
			// the same instance.
			midiAdapter = new MidiAdapter() {

				@Override
				public void updateMidiInstrumentView(String keyName, int noteOnOffType, int velocity) {
					getMasterKeyboardControler().manageKeyNote(keyName, noteOnOffType, velocity);
				}

				@Override
				public void updateMidiBankView(MidiBank midiBank) {
					panel.getMidiConfigPanel().getMidiBankTextField().setText(midiBank.toString());
					// The bank text goes both to the visible field and into the patch, which
					// updateSelectedPatch then enables and broadcasts.
					getSelectedPatch().setBank(midiBank.toString());
					updateSelectedPatch();
				}

			};
		}

		return midiAdapter;
	}

}
