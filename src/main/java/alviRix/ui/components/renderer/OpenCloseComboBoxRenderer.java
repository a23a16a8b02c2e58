package alviRix.ui.components.renderer;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

import alviRix.Constantes;
import alviRix.ui.ComboBoxItems;

public class OpenCloseComboBoxRenderer extends JLabel implements ListCellRenderer {
	private ImageIcon[] images;
	
	public OpenCloseComboBoxRenderer() {
        // JLabel is transparent by default; without this the selection and list backgrounds set
        // below would not paint.
        setOpaque(true);
        // Slot order must match each item's getIndex(). Only indexes 0 to 2 are valid, and any
        // other throws ArrayIndexOutOfBoundsException.
        images = new ImageIcon[3];
        images[0]=Constantes.ImageRessources.openCloseSlow;
        images[1]=Constantes.ImageRessources.openCloseFast;
        images[2]=Constantes.ImageRessources.openCloseFan;
    }
 
 /*   This method finds the image and text corresponding to the selected value and returns the label, set up to display the text and image. */
    @Override
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus) {
        // One label is reused for every cell, so both branches reset colors, or a previous cell's
        // selection colors would remain.
        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground()); 
        }
        else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
 
        //Set the icon and text, using the item's own index rather than the list index.
        ComboBoxItems.Item item = (ComboBoxItems.Item)value;
        if (item == null) // no selected item
        {
            setIcon(null);
            setText("");
            return this;
        }
        int itemIndex = item.getIndex();
        setIcon(images[itemIndex]);
        setText(item.toString());
		setFont(Constantes.FontRessources.FONT);
        
        setBorder(new EmptyBorder(1, 2, 1, 0));
        
        return this;
    }
}
