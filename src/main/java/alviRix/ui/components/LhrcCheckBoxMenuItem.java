/*
 * A Swing check box menu item set to the application's shared menu font.
 */
package alviRix.ui.components;

import javax.swing.JCheckBoxMenuItem;

import alviRix.Constantes;

public class LhrcCheckBoxMenuItem extends JCheckBoxMenuItem {

	public LhrcCheckBoxMenuItem(String menuText)
	{
		super(menuText);
		this.setFont(Constantes.FontRessources.MENU_FONT);
	}

}
