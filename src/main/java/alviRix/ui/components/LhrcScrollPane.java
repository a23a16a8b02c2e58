/*
 * Scroll pane with a fixed size and the shared font, created with no view; the Dimension
 * constructor unpacks width and height.
 */
package alviRix.ui.components;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcScrollPane extends JScrollPane {
	
	public LhrcScrollPane(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
	public LhrcScrollPane(Dimension dimension)
	{
		this(dimension.width, dimension.height);
	}
	
}
