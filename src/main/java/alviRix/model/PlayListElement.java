package alviRix.model;

import alviRix.Constantes;

/**
 * One step of a playlist: a patch and the way its frame opens and closes.
 */
public class PlayListElement {

	private Patch patch;
	private int openMode = Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT;
	private int closeMode = Constantes.OPEN_CLOSE_MODE_TYPE.DEFAULT;

	public Patch getPatch() {
		return patch;
	}

	public void setPatch(Patch patch) {
		this.patch = patch;
	}

	public int getOpenMode() {
		return openMode;
	}

	public void setOpenMode(int openMode) {
		this.openMode = openMode;
	}

	public int getCloseMode() {
		return closeMode;
	}

	public void setCloseMode(int closeMode) {
		this.closeMode = closeMode;
	}
}
