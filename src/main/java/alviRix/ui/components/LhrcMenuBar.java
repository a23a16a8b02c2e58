/*
 * Menu bar that paints its own background as a top-to-bottom four-stop gradient from white to a
 * light grey-blue, with a one-pixel darker line under it.
 */
package alviRix.ui.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;

import javax.swing.JMenuBar;
import javax.swing.border.MatteBorder;

import alviRix.LocaleManager;

public class LhrcMenuBar extends JMenuBar {

	/**
	 * Stops at 0, 0.35, 0.7 and 1, paired by index with colors; both arrays must stay equal in
	 * length and the stops must increase.
	 */
	private float fractions[];
	private Color colors[];
	
	protected LocaleManager localeManager = LocaleManager.instance;

	public LhrcMenuBar()
	{
		fractions = new float[4];
		colors = new Color [4];
		fractions[0] = 0;
		fractions[1] = 0.35f;
		fractions[2] = 0.7f;
		fractions[3] = 1;
		colors[0] =  new Color(255, 255, 255);
		colors[1] =  new Color(227, 230, 233);
		colors[2] =  new Color(197, 207, 219);
		colors[3] =  new Color(186, 198, 216);

		// Only the bottom inset is 1, so the border draws a single line along the lower edge.
		this.setBorder(new MatteBorder(0, 0, 1, 0, new Color(60,95,142)));
	}
	
	@Override
	protected void paintComponent (Graphics g) {
		
		Graphics2D g2d = (Graphics2D) g;
		
		int w = this.getWidth();
		int h = this.getHeight();
		
		
		// Start and end share x = w/2, so colour varies only with height; for h = 20 the second
		// stop lands at y = 7.
		LinearGradientPaint gp = new LinearGradientPaint(w/2, 0, w/2, h, fractions, colors);
	
		g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
		
		g2d.setPaint(gp);
		g2d.fillRect(0, 0, w, h);
        
	}
	
}
