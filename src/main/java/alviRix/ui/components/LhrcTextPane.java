package alviRix.ui.components;

import javax.swing.JTextPane;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

/**
 * This class is a specialized version of JTextPane class. It allows
 * to set fixed size on initialization.
 *
 */
@SuppressWarnings("serial")
public class LhrcTextPane extends JTextPane
{
	/**
	 * Create a text pane and apply application look'n feel.
	 * @param width the width in pixel
	 * @param height the height in pixel
	 */
	public LhrcTextPane(int width, int height)
	{
		UiConfiguration.initSize(this, width,height);
		setFont(Constantes.FontRessources.FONT);// Default font
	}
}
