/*
 * Menu item, with or without an icon, whose constructors both pass through to JMenuItem and then
 * switch to the shared menu font.
 */
package alviRix.ui.components;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import alviRix.Constantes;

public class LhrcMenuItem extends JMenuItem {

	public LhrcMenuItem(String menuText)
	{
		super(menuText);
		this.setFont(Constantes.FontRessources.MENU_FONT);
	}

	public LhrcMenuItem(String menuText, ImageIcon icon)
	{
		super(menuText, icon);
		this.setFont(Constantes.FontRessources.MENU_FONT);
	}

}
