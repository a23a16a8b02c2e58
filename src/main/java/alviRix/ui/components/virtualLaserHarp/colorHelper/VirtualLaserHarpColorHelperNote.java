/*
 * The base class's playSound and stopSound reach play and stop only while sound is enabled; these
 * look up the laser beam at that index in the patch and hand its notes to this helper's own
 * MasterKeyboard, whose bank changeBank switches.
 */
package alviRix.ui.components.virtualLaserHarp.colorHelper;

import alviRix.model.Patch;
import alviRix.model.instruments.MasterKeyboard;

/**
 * NOTE patch: a crossed laser beam plays its notes through the master keyboard
 */
public class VirtualLaserHarpColorHelperNote extends VirtualLaserHarpColorHelperBase {

	private MasterKeyboard masterKeyboard;

	public VirtualLaserHarpColorHelperNote(Patch patch) {
		super(patch);
		masterKeyboard = new MasterKeyboard();
	}

	@Override
	public void changeBank(String bank) {
		masterKeyboard.changeBank(bank);
	}

	@Override
	protected void play(int index) {
		masterKeyboard.playSounds(patch.getLaserBeams().get(index).getButtonsOrMusicNotes());
	}

	@Override
	protected void stop(int index) {
		masterKeyboard.stopSounds(patch.getLaserBeams().get(index).getButtonsOrMusicNotes());
	}
}
