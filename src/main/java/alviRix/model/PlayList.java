/*
 * Holds a numbered, named playlist with its ordered steps. toString gives the label shown in the
 * playlist list, and clone copies the steps while keeping the patches they point to.
 */
package alviRix.model;

import java.util.ArrayList;

public class PlayList implements Cloneable {

	private int numero = 0;
	private String name = "";
	private boolean enable = false;
	private ArrayList<PlayListElement> playListElements = new ArrayList<PlayListElement>();

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public ArrayList<PlayListElement> getPlayListElements() {
		return playListElements;
	}

	public void setPlayListElements(ArrayList<PlayListElement> playListElements) {
		this.playListElements = playListElements;
	}

	@Override
	public String toString() {
		String num;
		// Numbers under 10 get a leading zero so labels line up: number 3 named "Live" gives "03 :
		// Live", number 12 gives "12 : Live".
		if (this.numero < 10)
			num = "0" + this.numero;
		else
			num = "" + this.numero;

		return num + " : " + this.name;
	}

	/**
	 * Returns a copy of this playlist whose elements point to the same patches
	 */
	@Override
	public Object clone() {
		PlayList newPlayList = new PlayList();
		newPlayList.setNumero(this.numero);
		newPlayList.setName(this.name);
		newPlayList.setEnable(this.enable);
		for (PlayListElement element : this.playListElements) {
			PlayListElement newElement = new PlayListElement();
			// The patch is shared, not copied, so a patch edited in the patch list appears changed
			// in every cloned playlist too; only the step objects are new.
			newElement.setPatch(element.getPatch());
			newElement.setOpenMode(element.getOpenMode());
			newElement.setCloseMode(element.getCloseMode());
			newPlayList.getPlayListElements().add(newElement);
		}
		return newPlayList;
	}
}
