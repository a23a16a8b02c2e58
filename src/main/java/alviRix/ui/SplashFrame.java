/*
 * Builds and shows an undecorated startup window. The constructor lays out a bordered panel
 * holding an animated logo, a one-pixel separator and a row of three text labels. showSplash then
 * packs the frame, centres it on the screen and makes it visible on the event dispatch thread. The
 * constructor must finish before showSplash runs, since packing depends on the layouts it
 * installs. While the frame is up, the wait cursor shows over all of it.
 */
package alviRix.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

import alviRix.Constantes;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;

public class SplashFrame extends JFrame {

	public SplashFrame()
	{	
		this.setTitle("Laser Harp Remote Controller");
		this.setIconImages(Constantes.ImageRessources.iconImageList);
		this.getContentPane().setBounds(new Rectangle(0, 0, 474, 169));
		// This must happen before the frame becomes displayable, which here is at pack in
		// showSplash, because Swing rejects the call on a displayable frame.
		this.setUndecorated(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		
		JPanel mainPanel = new LhrcPanel(474, 169);
		mainPanel.setBorder(new LineBorder(new Color(110, 127, 149), 4));
		
		JLabel separatorLabel = new LhrcLabel(465, 1,"");
		separatorLabel.setOpaque(true);
		separatorLabel.setBackground(new Color(110, 127, 149));
		
		// The content pane holds only mainPanel, so the frame's packed size follows the panel's
		// size.
		GroupLayout groupLayout = new GroupLayout(this.getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(mainPanel)
		);
		
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(mainPanel))
		);
		
		JLabel labelAnimGif = new JLabel(Constantes.ImageRessources.animatedLogo);
		labelAnimGif.setOpaque(true);
		
		JLabel copyrightLabel = new LhrcLabel(165, 21,"  Copyright (c) Studio Nordlicht");
		copyrightLabel.setOpaque(true);
		copyrightLabel.setBackground(Color.WHITE);
		copyrightLabel.setHorizontalAlignment(SwingConstants.LEFT);
		
		JLabel linkLabel = new LhrcLabel(120, 21,"<html><u>www.nordlicht.example</u></html>");
		linkLabel.setForeground(Color.BLUE);
		linkLabel.setOpaque(true);
		linkLabel.setBackground(Color.WHITE);
		linkLabel.setHorizontalAlignment(SwingConstants.CENTER);

		JLabel versionLabel = new LhrcLabel(180, 21,"LHRC version 1.18 - 23/01/2021 ");
		versionLabel.setOpaque(true);
		versionLabel.setBackground(Color.WHITE);
		versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// Stacks the logo, separator and label row vertically, while the horizontal group aligns
		// them at the leading edge. GroupLayout needs each component in both groups or it throws
		// at layout time. The row widths 165 + 120 + 180 add up to 465, the separator's width.
		GroupLayout gl_panel = new GroupLayout(mainPanel);
		
		gl_panel.setHorizontalGroup(gl_panel.createParallelGroup()
				.addComponent(labelAnimGif)
				.addComponent(separatorLabel)
				.addGroup(gl_panel.createSequentialGroup()
						.addComponent(copyrightLabel)
						.addComponent(linkLabel)
						.addComponent(versionLabel))
		);
		
		gl_panel.setVerticalGroup(gl_panel.createSequentialGroup()
				.addComponent(labelAnimGif)
				.addComponent(separatorLabel)
				.addGroup(gl_panel.createParallelGroup()
						.addComponent(copyrightLabel)
						.addComponent(linkLabel)
						.addComponent(versionLabel))
		);
		
		mainPanel.setLayout(gl_panel);
		
		this.getContentPane().setLayout(groupLayout);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	/** 
	 * <b>showSplash</b> affiche la SplashFrame au centre de l'écran
	 * 
	 * 
	 * */
	public void showSplash() throws InvocationTargetException, InterruptedException
	{
		// invokeAndWait blocks the caller until the frame is on screen. It throws an Error if
		// called from the event dispatch thread itself, so the caller must be another thread, such
		// as the startup thread.
		SwingUtilities.invokeAndWait(new Runnable()
		{

			@Override
			public void run() {
				// Packing first makes getWidth and getHeight report the laid-out size before
				// centring.
				SplashFrame.this.pack();
				Dimension screenSize = SplashFrame.this.getToolkit().getScreenSize();
				Dimension myFrameSize = new Dimension(SplashFrame.this.getWidth(), SplashFrame.this.getHeight());
				// Uses integer halves: a 1920 x 1080 screen and a 474 x 169 frame give x = 960 -
				// 237 = 723 and y = 540 - 84 = 456.
				int myFrameX = (screenSize.width / 2) - (myFrameSize.width / 2);
				int myFrameY = (screenSize.height / 2) - (myFrameSize.height /2);
				SplashFrame.this.setBounds(myFrameX, myFrameY, myFrameSize.width, myFrameSize.height);
				SplashFrame.this.setVisible(true);
				SplashFrame.this.toFront();
			}
			
		});
	}
}
