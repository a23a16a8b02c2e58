package alviRix.ui.components;

import java.awt.Dimension;

import javax.swing.JToggleButton;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

/**
 * This class is a specialized version of JToggleButton class.
 * It allows to set a fixed height and width on initialization.
 *
 */
@SuppressWarnings("serial")
public class LhrcToggleButton extends JToggleButton
{
	/**
	 * Creates a commonly-configured LHRC toggle button.
	 * @param buttonWidth The button width in pixels
	 * @param buttonHeight The button height in pixels
	 * @param buttonText The button text
	 */
	public LhrcToggleButton(int buttonWidth, int buttonHeight, String buttonText)
	{
		UiConfiguration.initSize(this,buttonWidth,buttonHeight);
		setText(buttonText);
		setFont(Constantes.FontRessources.FONT);// Default font
	}

	/**
	 * Creates a commonly-configured LHRC toggle button.
	 * @param buttonDimension The button dimensions width and height in pixels
	 * @param buttonText The button text
	 */
	public LhrcToggleButton(Dimension buttonDimension, String buttonText)
	{
		this(buttonDimension.width,buttonDimension.height,buttonText);
	}
}
