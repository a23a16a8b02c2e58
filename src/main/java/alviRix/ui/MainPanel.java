/*
 * Builds the main content panel: a tabbed pane stacked above a one-pixel separator and a status
 * bar, with tabs for patches, playlists and general settings whose titles come from the locale
 * manager. The constructor runs init to create the child panels, then creates the MainController
 * for this panel, then links the patches controller to the playlists controller. paintComponent
 * draws a gradient strip across the top 24 pixels behind the children. Getters expose the child
 * panels, controller and status bar.
 */
package alviRix.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcStatusBar;
import alviRix.ui.components.LhrcTabbedPane;
import alviRix.ui.general.GeneralPanel;
import alviRix.ui.patch.PatchesPanel;
import alviRix.ui.playlist.PlayListsPanel;

public class MainPanel extends LhrcPanel
{

	private LhrcTabbedPane tabbedPane;
	private LhrcStatusBar statusBar;

	private PatchesPanel patchesPanel;
	private PlayListsPanel playListsPanel;
	private GeneralPanel generalPanel;
	private MainController controler;

	/**
	 * Paired gradient stops: colors[0] at 0.0 blends into colors[1] at 0.30, so on the 24-pixel
	 * strip the blend ends near pixel 7 and the rest stays the lighter grey.
	 */
	private float[] fractions=new float[2];
	private Color[] colors=new Color[2];

	public MainPanel(MainFrame mainframe)
	{

		super(UiConfiguration.getMainPanelSize());

		this.fractions[0]=0.0f;
		this.fractions[1]=0.30f;
		this.colors[0]=new Color(173, 185, 195);
		this.colors[1]=new Color(228, 228, 228);

		// init must come first because the controller creation and the wiring below read
		// patchesPanel and playListsPanel, which are null until init assigns them.
		init();

		this.controler=new MainController(this);
		this.patchesPanel.getControler().setPlayListsControler(this.playListsPanel.getControler());
	}


	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		
		super.paintComponent(g);
		
		int w=getWidth();
		// Strip height is fixed at 24 pixels and does not follow the tab pane's size.
		int h=24;

		// The x coordinate is the same at both ends, so the gradient runs only vertically, from y
		// 0 to y 24.
		LinearGradientPaint gp=new LinearGradientPaint(w / 2, 0, w / 2, h, this.fractions, this.colors);
		
		Graphics2D g2d=(Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		
		g2d.setPaint(gp);
		// Filled after super.paintComponent so it covers the background, and child components
		// painted afterwards appear on top of it.
		g2d.fillRect(0, 0, w, h);


	}

	/**
	 * init panel components
	 */
	private void init()
	{

		Dimension size=UiConfiguration.getTabbedPaneSize();

		this.tabbedPane=new LhrcTabbedPane(JTabbedPane.TOP, size);

		JLabel separatorLabel=new LhrcLabel(UiConfiguration.getMainPanelWidth(), 1, "");
		separatorLabel.setOpaque(true);
		separatorLabel.setBackground(new Color(110,127,149));

		this.statusBar=new LhrcStatusBar(UiConfiguration.getMainPanelWidth(), UiConfiguration.getStatusBarHeight());




		// The horizontal parallel group aligns the three components on their leading edge, while
		// the vertical sequential group stacks them top to bottom in the order added.
		GroupLayout gl_mainFrameContentPane=new GroupLayout(this);
				gl_mainFrameContentPane.setHorizontalGroup(
						gl_mainFrameContentPane.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabbedPane)
								.addComponent(separatorLabel).addComponent(this.statusBar));
				gl_mainFrameContentPane.setVerticalGroup(
						gl_mainFrameContentPane.createSequentialGroup().addComponent(this.tabbedPane)
								.addComponent(separatorLabel).addComponent(this.statusBar));
				setLayout(gl_mainFrameContentPane);

		/* Patches */
		this.patchesPanel=new PatchesPanel();
		this.playListsPanel=new PlayListsPanel();
		this.generalPanel=new GeneralPanel();

		/* Tabs */
		this.tabbedPane.addTab(this.localeManager.getString( "mainframe.tabs.patch.name"), null, this.patchesPanel, null);
		// Tab order follows the addTab calls: patches, playlists, general.
		this.tabbedPane.addTab(this.localeManager.getString( "mainframe.tabs.playlist.name"), null,this.playListsPanel, null);
		this.tabbedPane.addTab(this.localeManager.getString( "mainframe.tabs.general.name"), null, this.generalPanel, null);
	}

	/**
	 * @return MainController
	 */
	public MainController getControler()
	{
		return this.controler;
	}
	
	/**
	 * 
	 * @return PatchesPanel
	 */
	public PatchesPanel getPatchesPanel()
	{
		return this.patchesPanel;
	}
	
	/**
	 * 
	 * @return PlayListsPanel
	 */
	public PlayListsPanel getPlayListsPanel()
	{
		return this.playListsPanel;
	}
	
	/**
	 *
	 * @return the general panel
	 */
	public GeneralPanel getGeneralPanel()
	{
		return this.generalPanel;
	}
	
	/**
	 * @return the status bar
	 */
	public LhrcStatusBar getStatusBar(){
		return this.statusBar;
	}


}
