package alviRix.ui.components;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

/**
 * This class is a specialized version of JTable class. It allows
 * to set custom size of the table.
 *
 */
@SuppressWarnings("serial")
public class LhrcTable extends JTable
{
	/**
	 * Create a table and apply application look'n feel.
	 * @param width the width in pixel
	 * @param height the height in pixel
	 * @param model the table model
	 */
	public LhrcTable(int width, int height, TableModel model)
	{
		UiConfiguration.initSize(this, width,height);
		setFont(Constantes.FontRessources.FONT);// Default font
		setFillsViewportHeight(true);
		setModel(model);
	}
}
