/*
 * A tabbed pane with the given tab placement, sized from a Dimension through
 * UiConfiguration.initSize and set to the shared font.
 */
package alviRix.ui.components;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcTabbedPane extends JTabbedPane {

	public LhrcTabbedPane(int tabPlacement, Dimension dimension)
	{
		super(tabPlacement);
		UiConfiguration.initSize(this, dimension.width, dimension.height);
		this.setFont(Constantes.FontRessources.FONT);
	}

}
