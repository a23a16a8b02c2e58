package alviRix.ui.components.virtualLaserHarp.colorHelper;

import alviRix.model.Patch;

/**
 * PLAYBACK patch: the virtual laser harp plays no sound
 */
public class VirtualLaserHarpColorHelperPlayback extends VirtualLaserHarpColorHelperBase {

	public VirtualLaserHarpColorHelperPlayback(Patch patch) {
		super(patch);
	}

	@Override
	public void changeBank(String bank) {
		// No sound
	}

	@Override
	protected void play(int index) {
		// No sound
	}

	@Override
	protected void stop(int index) {
		// No sound
	}
}
