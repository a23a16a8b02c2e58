/*
 * Progress bar created at a fixed size through UiConfiguration.initSize and using the shared
 * application font.
 */
package alviRix.ui.components;

import javax.swing.JProgressBar;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcProgressBar extends JProgressBar {
	
	public LhrcProgressBar(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
}
