/*
 * Keeps the one Swing component a controller manages, plus the shared locale manager, and returns
 * that component cast to whichever type a subclass asks for.
 */
package alviRix.ui;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import alviRix.LocaleManager;

public abstract class BaseController {

	protected LocaleManager localeManager = LocaleManager.instance;
	private Component uiComponent;

	public BaseController(Component component) {
		this.uiComponent = component;
	}

	/**
	 * The getters cast without checking, so calling one that does not match the stored component
	 * throws ClassCastException.
	 */
	public JDialog getDialog() {
		return (JDialog) uiComponent;
	}

	public JPanel getPanel() {
		return (JPanel) uiComponent;
	}

	public JFrame getFrame() {
		return (JFrame) uiComponent;
	}

	public JMenuBar getMenuBar() {
		return (JMenuBar) uiComponent;
	}
	
	public Component getUiComponent() {
		return uiComponent;
	}

}
