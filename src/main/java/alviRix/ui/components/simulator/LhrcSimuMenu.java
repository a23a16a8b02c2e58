package alviRix.ui.components.simulator;

import java.util.ArrayList;

/**
 * Un menu du simulateur : une liste ordonnée d'items avec un item sélectionné, et ses propres commandes
 */
public class LhrcSimuMenu extends LhrcSimuMenuItem {

	private ArrayList<LhrcSimuMenuItem> simuMenuItems = new ArrayList<LhrcSimuMenuItem>();
	private int selectedSimuMenuItemIndex = 0;

	public LhrcSimuMenu() {
		super("");
	}

	public void addSimuMenuItem(LhrcSimuMenuItem item) {
		simuMenuItems.add(item);
	}

	public ArrayList<LhrcSimuMenuItem> getSimuMenuItems() {
		return simuMenuItems;
	}

	public int getSelectedSimuMenuItemIndex() {
		return selectedSimuMenuItemIndex;
	}

	public void setSelectedSimuMenuItemIndex(int index) {
		selectedSimuMenuItemIndex = index;
	}

	public LhrcSimuMenuItem getSelectedSimuMenuItem() {
		return simuMenuItems.get(selectedSimuMenuItemIndex);
	}

	/**
	 * Sélectionne l'item suivant, en revenant au premier après le dernier
	 */
	public void selectNextSimuMenuItem() {
		if (simuMenuItems.size() > 0)
			selectedSimuMenuItemIndex = (selectedSimuMenuItemIndex + 1) % simuMenuItems.size();
	}
}
