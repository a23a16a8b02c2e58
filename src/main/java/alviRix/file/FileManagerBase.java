package alviRix.file;

import java.io.File;

import javax.swing.JFileChooser;

import alviRix.LocaleManager;
import alviRix.ui.BaseController;

/**
 * The base of the file managers: a file chooser, the file chosen, and the folder it remembers.
 */
public abstract class FileManagerBase {

	protected JFileChooser fileChooser;
	protected File selectedFile;
	protected BaseController uiControler;
	protected LocaleManager localeManager = LocaleManager.instance;

	public void setUiControler(BaseController uiControler) {
		this.uiControler = uiControler;
	}

	public File getSelectedFile() {
		if (selectedFile != null) {
			return selectedFile;
		}
		return getSelectedDirectory();
	}

	public abstract File getSelectedDirectory();

	public abstract void setSelectedDirectory(File directory);
}
