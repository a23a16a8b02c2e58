package alviRix.model;

/**
 * The whole configuration of a laser harp box: general parameters, 20 patches and 10 playlists.
 */
public class LaserHarpConfiguration {

	private General general;
	private Patch[] patches;
	private PlayList[] playLists;

	public LaserHarpConfiguration(General general, Patch[] patches, PlayList[] playLists) {
		this.general = general;
		this.patches = patches;
		this.playLists = playLists;
	}

	public General getGeneral() {
		return general;
	}

	public Patch[] getPatches() {
		return patches;
	}

	public PlayList[] getPlayLists() {
		return playLists;
	}
}
