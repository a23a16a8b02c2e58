package alviRix.ui.components;

import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import alviRix.Constantes;

/**
 * This class is a specialized border with a title.
 *
 */
@SuppressWarnings("serial")
public class LhrcTitleBorder extends TitledBorder
{
	/**
	 * Create a bordure with title and application look'n feel.
	 * @param title the title of border
	 */
	public LhrcTitleBorder(String title)
	{
		super(new EtchedBorder(EtchedBorder.LOWERED,null,null),title,TitledBorder.LEADING,TitledBorder.TOP,null,null);
		setTitleFont(Constantes.FontRessources.FONT);
	}
}
