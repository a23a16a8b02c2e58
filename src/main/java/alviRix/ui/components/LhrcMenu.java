/*
 * Menu whose title uses the shared menu font instead of the general one.
 */
package alviRix.ui.components;

import javax.swing.JMenu;

import alviRix.Constantes;

public class LhrcMenu extends JMenu {
	
	public LhrcMenu(String menuText)
	{
		super(menuText);
		this.setFont(Constantes.FontRessources.MENU_FONT);
	}

}
