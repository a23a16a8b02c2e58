/*
 * Swing button that takes the shared application font and a fixed size from
 * UiConfiguration.initSize; the Dimension constructor just unpacks width and height into the main
 * constructor.
 */
package alviRix.ui.components;

import java.awt.Dimension;

import javax.swing.JButton;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcButton extends JButton {

	public LhrcButton(int width, int height, String buttonText)
	{
		UiConfiguration.initSize(this, width, height);
		this.setText(buttonText);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
	public LhrcButton(Dimension dimension, String buttonText)
	{
		this(dimension.width, dimension.height, buttonText);
	}
	
}
