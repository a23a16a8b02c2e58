package alviRix.ui.components.virtualLaserHarp.colorHelper;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.model.instruments.GrooveBox;

/**
 * PATTERN patch: a laser beam is lit when its groovebox part is ON.
 * As the laser harp does, a crossed laser beam starts its part when the part is ON, and stops it when released.
 */
public class VirtualLaserHarpColorHelperPattern extends VirtualLaserHarpColorHelperBase {

	private GrooveBox grooveBox;

	public VirtualLaserHarpColorHelperPattern(Patch patch) {
		super(patch);
		grooveBox = new GrooveBox();

		for (int i = 0; i < onOffLaserStates.length; i++) {
			try {
				// The part of a laser beam is the name of its only MusicNote
				int partNumber = Integer.valueOf(patch.getLaserBeams().get(i).getButtonsOrMusicNotes().get(0).getNoteName());
				onOffLaserStates[i] = (patch.getGrooveBoxConfiguration().getPartState(partNumber) == Constantes.PART_STATE.ON);
			} catch (Exception e) {
				// The laser beam has no configured part: it stays OFF
				onOffLaserStates[i] = false;
			}
		}
	}

	@Override
	public void changeBank(String bank) {
		grooveBox.changeBank(bank);
	}

	@Override
	protected void play(int index) {
		if (onOffLaserStates[index]) {
			grooveBox.playSounds(patch.getLaserBeams().get(index).getButtonsOrMusicNotes());
		} else {
			grooveBox.stopSounds(patch.getLaserBeams().get(index).getButtonsOrMusicNotes());
		}
	}

	@Override
	protected void stop(int index) {
		grooveBox.stopSounds(patch.getLaserBeams().get(index).getButtonsOrMusicNotes());
	}
}
