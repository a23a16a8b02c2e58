/*
 * Draws each patch of a list with one reused label that shows the patch's type icon and its
 * toString text, coloured with the list's selection colours or its normal ones.
 */
package alviRix.ui.components.renderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.patch.PatchTypeIconFactory;

public class PatchListCellRenderer extends JLabel implements ListCellRenderer<Patch> {

	public PatchListCellRenderer() {
		// A JLabel paints no background unless it is opaque, so without this the selection colour
		// would not show.
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends Patch> list, Patch patch, int index, boolean isSelected, boolean cellHasFocus) {
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		setIcon(PatchTypeIconFactory.instance.getIcon(patch));
		setText(patch.toString());
		setFont(Constantes.FontRessources.FONT);
		setBorder(new EmptyBorder(1, 2, 1, 0));
		return this;
	}
}
