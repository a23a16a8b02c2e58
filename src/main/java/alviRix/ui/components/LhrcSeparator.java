/*
 * Separator built at a fixed size via UiConfiguration.initSize, with the shared font set like the
 * other components.
 */
package alviRix.ui.components;

import javax.swing.JSeparator;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcSeparator extends JSeparator {

	public LhrcSeparator(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		this.setFont(Constantes.FontRessources.FONT);
	}
}
