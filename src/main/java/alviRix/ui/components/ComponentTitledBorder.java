/*
 * Paints a wrapped border lowered so that a component, such as a check box, sits on the title
 * line, and passes clicks on that area to the component. paintBorder records in rect where the
 * component was drawn, and the mouse listener added by the constructor tests that rectangle, so
 * clicks do nothing until the first paint.
 */
package alviRix.ui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * A border whose title is a component (a check box), drawn on the border line and still clickable.
 */
public class ComponentTitledBorder implements Border
{
	private static final int OFFSET = 5;

	private Component comp;
	private JComponent container;
	private Border border;
	private Rectangle rect;

	public ComponentTitledBorder(Component comp, JComponent container, Border border)
	{
		this.comp = comp;
		this.container = container;
		this.border = border;
		container.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// A click on the title is a click on the component drawn there
				if (rect != null && rect.contains(e.getX(), e.getY()) && comp instanceof AbstractButton && comp.isEnabled()) {
					((AbstractButton) comp).doClick(0);
					ComponentTitledBorder.this.container.repaint();
				}
			}
		});
	}

	@Override
	public boolean isBorderOpaque()
	{
		return true;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Insets borderInsets = border.getBorderInsets(c);
		Insets insets = getBorderInsets(c);
		// Lowers the wrapped border by half the extra top space so its line runs through the
		// title: with a wrapped top inset of 2 and a 20-pixel-high component, the top inset is 20
		// and the line starts 9 pixels lower.
		int temp = (insets.top - borderInsets.top) / 2;
		border.paintBorder(c, g, x, y + temp, width, height - temp);
		Dimension size = comp.getPreferredSize();
		rect = new Rectangle(OFFSET, 0, size.width, size.height);
		SwingUtilities.paintComponent(g, comp, (Container) c, rect);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		Dimension size = comp.getPreferredSize();
		Insets insets = border.getBorderInsets(c);
		// The top inset is at least the component's height, so the container's content never
		// covers the title.
		insets.top = Math.max(insets.top, size.height);
		return insets;
	}
}
