/*
 * Holds the fixed pixel sizes of the main window and derives panel, list and button sizes from
 * them. It also has a helper that pins a component to one size and a method that installs the look
 * and feel with its fonts. The getters build a new Dimension on each call and cache it in a static
 * field that later getters read, so calls have an order. getMainPanelSize must run before
 * getPatchListSize, getPlayListSize and getPatchDetailPanelSize, and getPatchDetailPanelSize
 * before getTypeLayeredPaneSize.
 */
package alviRix.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

import alviRix.Constantes;

public class UiConfiguration {

	private static int statusBarHeight = 20;
	
	/**
	 * Relies on statusBarHeight being initialised above it, giving 720 x (568 + 20) = 720 x 588.
	 */
	private static Dimension frameContentPaneSize = new Dimension(720, 568 + statusBarHeight);
	
	private static int mainPanelBorderSize = 5;
	
	private static Dimension mainPanelSize;
	
	private static Dimension patchListSize;
	private static Dimension playListSize;
	
	private static int patchListWidth = 120;
	private static int playListWidth  = 120;

	private static int buttonHeight = 23;
	
	private static int padding = 5;
	
	private static Dimension patchDetailPanelSize;
	
	private static Dimension patchButtonSize;
	
	private static Dimension typeLayeredPaneSize;
	
	private static Dimension tabbedPaneSize;
	
	public static Dimension getFrameContentPaneSize() {
		return frameContentPaneSize;
	}

	public static void applyLookAndFeel() throws ClassNotFoundException, InstantiationException, IllegalAccessException,
			UnsupportedLookAndFeelException {
		// The font overrides come after the look and feel is set and are wrapped as
		// FontUIResource, so they count as look-and-feel defaults. Only components created
		// afterwards pick them up. Throws ClassNotFoundException if the named look-and-feel class
		// is not on the classpath.
		UIManager.setLookAndFeel("com.jtattoo.plaf.aero.AeroLookAndFeel");
		UIManager.put("Button.font", new FontUIResource(Constantes.FontRessources.BUTTON_FONT));
		UIManager.put("ComboBox.font", new FontUIResource(Constantes.FontRessources.COMBOBOX_FONT));
		UIManager.put("FormattedTextField.font", new FontUIResource(Constantes.FontRessources.TEXT_FONT));
		UIManager.put("TextField.font", new FontUIResource(Constantes.FontRessources.TEXT_FONT));
		UIManager.put("TextArea.font", new FontUIResource(Constantes.FontRessources.TEXT_FONT));
		UIManager.put("Viewport.font", new FontUIResource(Constantes.FontRessources.FONT));
		UIManager.put("TitledBorder.font", new FontUIResource(Constantes.FontRessources.FRAME_FONT));
		UIManager.put("InternalFrame.titleFont", new FontUIResource(Constantes.FontRessources.FRAME_FONT));
		UIManager.put("Label.font", new FontUIResource(Constantes.FontRessources.LABEL_FONT));
		UIManager.put("Panel.font", new FontUIResource(Constantes.FontRessources.FONT));
		UIManager.put("ScrollPane.font", new FontUIResource(Constantes.FontRessources.FONT));
		UIManager.put("List.font", new FontUIResource(Constantes.FontRessources.LIST_FONT));
	}

	public static Dimension getMainPanelSize() {
		// Strips the status bar, giving 720 x 568 by default, and stores the result in the field
		// that the list and detail getters read.
		mainPanelSize = new Dimension(frameContentPaneSize.width, frameContentPaneSize.height - statusBarHeight);
		return mainPanelSize;
	}
	
	public static int getStatusBarHeight() {
		return statusBarHeight;
	}

	public static int getMainPanelWidth()
	{
		return frameContentPaneSize.width;
	}
	
	/**
	 * Unlike getMainPanelSize, this keeps the status bar, giving 588.
	 */
	public static int getMainPanelHeight()
	{
		return frameContentPaneSize.height;
	}
	
	public static Dimension getTabbedPaneSize()
	{
		tabbedPaneSize = new Dimension(frameContentPaneSize.width, frameContentPaneSize.height - statusBarHeight);
		return tabbedPaneSize;
	}
	
	public static Dimension getPatchListSize()
	{
		// Reads mainPanelSize, which is null until getMainPanelSize has run. With the defaults:
		// 568 - 3*23 - 11*5 - 2 = 442 high, 120 wide.
		patchListSize = new Dimension(patchListWidth, mainPanelSize.height - 3 * buttonHeight - 11 * mainPanelBorderSize - 2);
		return patchListSize;
	}

	public static Dimension getPlayListSize()
	{
		// Same base with two button rows: 568 - 46 - 55 + 3 = 470 high.
		playListSize = new Dimension(playListWidth, mainPanelSize.height - 2 * buttonHeight - 11 * mainPanelBorderSize + 3);
		return playListSize;
	}
	
	public static Dimension getPatchDetailPanelSize()
	{
		// 580 x 533 by default, from 720 - 120 - 4*5 and 568 - 7*5.
		patchDetailPanelSize = new Dimension(mainPanelSize.width - patchListWidth - 4 *padding, mainPanelSize.height - 7 * padding);
		return patchDetailPanelSize;
	}
	
	public static int getButtonHeight()
	{
		return buttonHeight;
	}
		
	public static Dimension getPatchButtonSize()
	{
		patchButtonSize = new Dimension(patchListWidth + 1, buttonHeight);
		return patchButtonSize;
	}
	
	public static Dimension getPlayListButtonSize()
	{
		// Shares the patch button size, 121 x 23, so changing that getter changes both.
		return UiConfiguration.getPatchButtonSize();
	}

	public static Dimension getTypeLayeredPaneSize()
	{
		// Reads patchDetailPanelSize, so getPatchDetailPanelSize must run first. The default
		// result is 558 x 473.
		typeLayeredPaneSize = new Dimension(patchDetailPanelSize.width - 22, patchDetailPanelSize.height - 60);
		return typeLayeredPaneSize;
	}
	
	
	public static void initSize( Component component, int width, int height)
	{
		// Setting size, preferred, minimum and maximum to one value stops layout managers that
		// honour these hints from stretching or shrinking the component.
		Dimension dimension = new Dimension(width, height);
		component.setSize(dimension);
		component.setPreferredSize(dimension);
		component.setMaximumSize(dimension);
		component.setMinimumSize(dimension);
	}
}
