/*
 * Generic combo box with a fixed size, the shared font and the small size variant, whose popup
 * gets a BoundsPopupMenuListener built with true and false.
 */
package alviRix.ui.components;

import javax.swing.JComboBox;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcComboBox<E> extends JComboBox<E> {

	public LhrcComboBox(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		this.setFont(Constantes.FontRessources.FONT);
		this.putClientProperty("JComponent.sizeVariant", "small");
		this.addPopupMenuListener(new BoundsPopupMenuListener(true, false));
	}
	
}
