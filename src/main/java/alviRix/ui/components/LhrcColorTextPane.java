package alviRix.ui.components;

import java.awt.Color;
import java.awt.Insets;

/**
 * A small colour swatch of a palette: it shows a colour and knows its colour type (Constantes.COLOR_TYPE).
 */
@SuppressWarnings("serial")
public class LhrcColorTextPane extends LhrcTextPane
{
	private int colorType;

	private LhrcColorTextPane(int colorType, Color color)
	{
		super(15, 15);
		this.colorType = colorType;
		setMargin(new Insets(0, 0, 0, 0));
		setEditable(false);
		setFocusable(false);
		setBackground(color);
	}

	public static LhrcColorTextPane build(int colorType, Color color)
	{
		return new LhrcColorTextPane(colorType, color);
	}

	/**
	 * @return the colour type (Constantes.COLOR_TYPE) of this swatch
	 */
	public int getColor()
	{
		return colorType;
	}
}
