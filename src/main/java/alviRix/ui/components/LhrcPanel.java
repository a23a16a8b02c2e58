/*
 * Panel base class giving subclasses the LocaleManager singleton; the sized constructors fix
 * dimensions through setDimension and set the shared font, while the no-argument one keeps Swing
 * defaults.
 */
package alviRix.ui.components;

import java.awt.Dimension;

import javax.swing.JPanel;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.ui.UiConfiguration;

public class LhrcPanel extends JPanel {

	protected LocaleManager localeManager = LocaleManager.instance;

	public LhrcPanel()
	{
		super();
	}
		
	public LhrcPanel(int width, int height)
	{
		super();
		this.setDimension(width, height);
		this.setFont(Constantes.FontRessources.FONT);
	}

	public LhrcPanel(Dimension dimension)
	{
		this(dimension.width, dimension.height);
	}

	public void setDimension( int  width, int height)
	{
		UiConfiguration.initSize(this, width, height);
	}

}
