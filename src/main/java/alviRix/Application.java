/*
 * Eager singleton holding application-wide settings: three user-chosen directories and an
 * application directory, all starting at the JVM working directory, plus a language code starting
 * as English. Reading and writing the init file go through a lazily created
 * ApplicationInitManager. The two startup-option flags are held only by the main menu bar's check
 * boxes, so those accessors and initLanguage need MainFrame.instance and its menu bar to be built
 * first.
 */
package alviRix;

import java.io.File;

import alviRix.ui.MainFrame;
import alviRix.ui.MainMenuBarController;
import alviRix.ui.components.LhrcCheckBoxMenuItem;

public class Application {

	/**
	 * Created when the class loads, so these defaults exist before any init file is read.
	 */
	public static final Application instance = new Application();
	
	private File savesDirectory;

	private File firmwareDirectory;

	private File midiFileDirectory;

	private File applicationDirectory;

	private ApplicationInitManager applicationInitManager;
	
	private String language;

	private Application() {
		// Each directory uses the directory the JVM was started from until a setter replaces it.
		String userDir = System.getProperty("user.dir");
		applicationInitManager = null;
		savesDirectory = new File(userDir);
		firmwareDirectory = new File(userDir);
		midiFileDirectory = new File(userDir);
		applicationDirectory = new File(userDir);
		language = LocaleManager.LOCALE_EN;
	}

	public void saveAppParametersToInitFile() {
		getApplicationInitManager().saveAll();
	}

	public void loadLanguageParameterFromInitFile() {
		getApplicationInitManager().loadLanguage();
	}

	public void loadAppParametersFromInitFile() {
		getApplicationInitManager().load();
	}

	public File getApplicationDirectory() {
		return applicationDirectory;
	}
	
	public File getSavesDirectory() {
		return savesDirectory;
	}
	
	public void setSavesDirectory(File savesDirectory) {
		this.savesDirectory = savesDirectory;
	}
	
	public File getFirmwareDirectory() {
		return firmwareDirectory;
	}
	
	public void setFirmwareDirectory(File firmwareDirectory) {
		this.firmwareDirectory = firmwareDirectory;
	}
	
	public File getMidiFileDirectory() {
		return midiFileDirectory;
	}
	
	public void setMidiFileDirectory(File midiFileDirectory) {
		this.midiFileDirectory = midiFileDirectory;
	}
	
	public boolean isSelectedMenuStartupOptionsShowStartupWizardCheckBox() {
		return getShowStartupWizardCheckBox().isSelected();
	}

	public void setSelectedMenuStartupOptionsShowStartupWizardCheckBox(boolean selected) {
		getShowStartupWizardCheckBox().setSelected(selected);
	}

	public boolean isSelectedMenuStartupOptionsAutoCheckUpdatesCheckBox() {
		return getAutoCheckUpdatesCheckBox().isSelected();
	}

	public void setSelectedMenuStartupOptionsAutoCheckUpdatesCheckBox(boolean selected) {
		getAutoCheckUpdatesCheckBox().setSelected(selected);
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void initLanguage() {
		getMainMenuBarController().setLanguage(language);
	}
	
	/**
	 * Created on first use rather than in the constructor; every load and save method comes
	 * through here, so they all share one manager.
	 */
	private ApplicationInitManager getApplicationInitManager() {
		if (applicationInitManager == null) {
			applicationInitManager = new ApplicationInitManager();
		}
		return applicationInitManager;
	}
	
	/**
	 * No copy of the flag is kept in this class: reading or setting it goes straight to the live
	 * menu item.
	 */
	private LhrcCheckBoxMenuItem getShowStartupWizardCheckBox() {
		return MainFrame.instance.getMainMenuBar().getMenuStartupOptionsShowStartupWizardCheckBox();
	}

	private LhrcCheckBoxMenuItem getAutoCheckUpdatesCheckBox() {
		return MainFrame.instance.getMainMenuBar().getMenuStartupOptionsAutoCheckUpdatesCheckBox();
	}

	private MainMenuBarController getMainMenuBarController() {
		return MainFrame.instance.getMainMenuBar().getMainMenuBarController();
	}

	/**
	 * Starts a new JVM from the running Java home, with a jar name resolved against the inherited
	 * working directory, then exits this one without waiting. If exec throws, the exception is
	 * printed and this process keeps running.
	 */
	public void restart() {
          try {
              String javaHomeBin = System.getProperty("java.home") + File.separator + "bin" + File.separator;
              String javaBinName = javaHomeBin + "java";
              String appName = "AlviRix.jar";
              String[] run = {javaBinName, "-jar", appName};
              Runtime.getRuntime().exec(run);
              MainFrame.instance.getController().exitApplication();              
          } catch (Exception ex) {
              ex.printStackTrace();
          }
      }
	
}
