/*
 * Creates scroll panes fixed to one size with the shared font. The constructor that wraps a
 * component also scrolls to the bottom whenever that component is resized, so growing content
 * stays in view.
 */
package alviRix.ui.components;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import alviRix.Constantes;
import alviRix.ui.UiConfiguration;

public class LhrcAutoScrollPane extends JScrollPane {

	public LhrcAutoScrollPane(int width, int height)
	{
		UiConfiguration.initSize(this, width, height);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
	public LhrcAutoScrollPane(Dimension dimension)
	{
		this(dimension.width, dimension.height);
	}
	
	public LhrcAutoScrollPane(JComponent component, Dimension dimension)
	{
		super(component);
		component.addComponentListener(new ComponentAdapter()
	    {
	        @Override
	        public void componentResized(ComponentEvent e) {
	            BoundedRangeModel scrollBar = LhrcAutoScrollPane.this.getVerticalScrollBar().getModel();
	            // The model clamps the value to maximum minus extent, which is the bottom-most
	            // position.
	            scrollBar.setValue(scrollBar.getMaximum());
	            super.componentResized(e);
	        }
	    });
		UiConfiguration.initSize(this, dimension.width, dimension.height);
		this.setFont(Constantes.FontRessources.FONT);
	}
	
}
