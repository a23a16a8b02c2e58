/*
 * Draws each playlist as one opaque label. The label takes the list's normal or selection colours,
 * an icon that shows whether the playlist is enabled, the playlist's toString text and the shared
 * font. The same label is reconfigured and returned for every row.
 */
package alviRix.ui.components.renderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

import alviRix.Constantes;
import alviRix.model.PlayList;

public class PlayListCellRenderer extends JLabel implements ListCellRenderer<PlayList> {

	public PlayListCellRenderer() {
		// A JLabel paints its background only when it is opaque, so without this call the
		// selection colour would not show.
		setOpaque(true);
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends PlayList> list, PlayList playList, int index, boolean isSelected, boolean cellHasFocus) {
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		setIcon(playList.isEnable() ? Constantes.ImageRessources.playListEnable : Constantes.ImageRessources.playListDisable);
		setText(playList.toString());
		setFont(Constantes.FontRessources.FONT);
		setBorder(new EmptyBorder(1, 2, 1, 0));
		return this;
	}
}
