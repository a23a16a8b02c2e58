/*
 * A slider given its size through UiConfiguration.initSize and the application's shared font.
 */
package alviRix.ui.components;

import javax.swing.JSlider;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcSlider extends JSlider {

	public LhrcSlider(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		this.setFont(Constantes.FontRessources.FONT);
	}

}
