package alviRix.ui.components;

import javax.swing.JTextField;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

/**
 * This class is a specialized version of JTextField class. It allows
 * to set fixed size on initialization.
 *
 */
@SuppressWarnings("serial")
public class LhrcTextField extends JTextField
{
	/**
	 * Create a text field and apply application look'n feel.
	 * @param width the width in pixel
	 * @param height the height in pixel
	 */
	public LhrcTextField(int width, int height)
	{
		UiConfiguration.initSize(this, width,height);
		setFont(Constantes.FontRessources.FONT);// Default font
	}
}
