/*
 * Check box with the shared font and the small size-variant client property; only the constructors
 * taking width and height fix its size through UiConfiguration.initSize.
 */
package alviRix.ui.components;

import javax.swing.JCheckBox;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcCheckBox extends JCheckBox {

	public LhrcCheckBox(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		initText();
	}
	
	public LhrcCheckBox(int width, int height, String text)
	{
		// Font, size variant and text come from the String constructor, and sizing runs
		// afterwards.
		this(text);
		UiConfiguration.initSize(this, width, height);
	}
	
	public LhrcCheckBox(String text)
	{
		initText();
		this.setText(text);
	}
	
	private void initText()
	{
		this.setFont(Constantes.FontRessources.FONT);
		this.putClientProperty("JComponent.sizeVariant", "small"); 
	}

}
