/*
 * Resizes a combo box's popup each time it is about to open. The width starts at the combo's own
 * width. When popupWider is set, the width grows to fit the widest rendered item plus the vertical
 * scroll bar and the scroll pane's side insets. When popupAbove is set, the popup is moved so that
 * its bottom edge meets the combo's top edge. Popups that are not a BasicComboPopup are left
 * untouched.
 */
package alviRix.ui.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Makes the popup of a fixed-width combo box as wide as its widest item, and shows it above or below the combo.
 */
public class BoundsPopupMenuListener implements PopupMenuListener
{
	private boolean popupWider;
	private boolean popupAbove;

	public BoundsPopupMenuListener(boolean popupWider, boolean popupAbove)
	{
		this.popupWider = popupWider;
		this.popupAbove = popupAbove;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		JComboBox<?> comboBox = (JComboBox<?>) e.getSource();
		// Child 0 of the combo's accessible context is its popup under basic-derived look and
		// feels; the instanceof check returns early for any other kind.
		Object child = comboBox.getAccessibleContext().getAccessibleChild(0);
		if (!(child instanceof BasicComboPopup)) {
			return;
		}
		BasicComboPopup popup = (BasicComboPopup) child;
		// The popup's list sits in a viewport, and the viewport sits in this scroll pane.
		JScrollPane scrollPane = (JScrollPane) popup.getList().getParent().getParent();
		Dimension popupSize = popup.getSize();
		popupSize.width = comboBox.getSize().width;
		if (popupWider) {
			// Example: a 100 px combo whose widest item is 140 px, with a 17 px scroll bar and 1
			// px insets on each side, gives max(100, 159) = 159.
			popupSize.width = Math.max(popupSize.width, getWidestItemWidth(comboBox, popup.getList())
					+ scrollPane.getVerticalScrollBar().getPreferredSize().width + scrollPane.getInsets().left + scrollPane.getInsets().right);
		}
		scrollPane.setPreferredSize(new Dimension(popupSize.width, scrollPane.getPreferredSize().height));
		scrollPane.setMaximumSize(scrollPane.getPreferredSize());
		popup.setPreferredSize(new Dimension(popupSize.width, popup.getPreferredSize().height));
		if (popupAbove) {
			// the combo shows its popup below it after this call; a popup menu's location is on the screen
			SwingUtilities.invokeLater(() -> {
				Point comboLocation = comboBox.getLocationOnScreen();
				// Subtracting the popup's height puts its bottom edge on the combo's top edge, in
				// screen coordinates.
				popup.setLocation(comboLocation.x, comboLocation.y - popup.getHeight());
			});
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int getWidestItemWidth(JComboBox comboBox, JList list)
	{
		int widest = 0;
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			// Each item is measured unselected and unfocused with the combo's own renderer, so the
			// width matches what the list will draw.
			Component c = comboBox.getRenderer().getListCellRendererComponent(list, comboBox.getItemAt(i), i, false, false);
			widest = Math.max(widest, c.getPreferredSize().width);
		}
		return widest;
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}
}
