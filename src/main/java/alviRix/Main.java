/*
 * Removes the installer, applies the look and feel and loads the language before any localized
 * text is needed, shows a splash for a fixed pause, then builds the main frame on the Swing event
 * thread and closes the splash.
 */
package alviRix;

import javax.swing.SwingUtilities;

import alviRix.ui.MainFrameController;
import alviRix.ui.SplashFrame;
import alviRix.ui.UiConfiguration;

public class Main {

	public static void main(String[] args) {

		SplashFrame splashFrame = new SplashFrame();
		boolean showSplash = true;
		try {
			new ApplicationInstaller().deleteInstaller();
			UiConfiguration.applyLookAndFeel();
			initLanguage();
			splashFrame.showSplash();
			// Milliseconds; this blocks the main thread, not the event thread.
			Thread.sleep(1690);
			SwingUtilities.invokeLater(new Runnable() {
                @Override
				public void run() {
    				try {
						MainFrameController controler = new MainFrameController();
						controler.showFrame();
	    				splashFrame.setVisible(false);
	    				splashFrame.dispose();
					} 
    				catch (Exception e) {
						e.printStackTrace();
					}
                }
            });
        }
		catch (Throwable e) {
        	e.printStackTrace();
		}
	}

	private static void initLanguage() {
		Application app = Application.instance;
		app.loadLanguageParameterFromInitFile();
		LocaleManager.instance.init(app.getLanguage());		
	}

}
