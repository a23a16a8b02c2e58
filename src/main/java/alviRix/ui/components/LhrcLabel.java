/*
 * Label using the shared font, at a fixed size or at its natural size, with helpers that rebuild
 * the current font with a new style or point size.
 */
package alviRix.ui.components;

import java.awt.Font;

import javax.swing.JLabel;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcLabel extends JLabel {

	public LhrcLabel( int  width, int height, String labelText)
	{
		UiConfiguration.initSize(this, width, height);
		this.setText(labelText);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
	public LhrcLabel( String  labelText)
	{
		super(labelText);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
	public void setFontBold()
	{
		Font oldFont = this.getFont();
		// The style is replaced outright, so a label that was italic loses italic here, and
		// setFontItalic likewise drops bold.
		Font newFont = new Font(oldFont.getName(),Font.BOLD, oldFont.getSize());
		this.setFont(newFont);
	}
		
	public void setFontItalic()
	{
		Font oldFont = this.getFont();
		Font newFont = new Font(oldFont.getName(),Font.ITALIC, oldFont.getSize());
		this.setFont(newFont);
	}
	
	public void setFontSize( int size)
	{
		Font oldFont = this.getFont();
		// Name and style are kept and only the point size changes, e.g. a bold font stays bold at
		// the new size.
		Font newFont = new Font(oldFont.getName(),oldFont.getStyle(), size);
		this.setFont(newFont);
	}

}
