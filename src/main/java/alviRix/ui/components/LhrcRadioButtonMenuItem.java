/*
 * A Swing radio button menu item that starts with the application's shared menu font.
 */
package alviRix.ui.components;

import javax.swing.JRadioButtonMenuItem;

import alviRix.Constantes;

public class LhrcRadioButtonMenuItem extends JRadioButtonMenuItem {

	public LhrcRadioButtonMenuItem(String menuText)
	{
		super(menuText);
		this.setFont(Constantes.FontRessources.MENU_FONT);
	}

}
