package alviRix.ui.dialog;

import java.awt.Component;

import alviRix.io.vcp.Transceiver;
import alviRix.ui.BaseController;
import alviRix.ui.MainFrame;

/**
 * Controler de l'assistant de demarrage : nouvelle configuration, lecture du boitier ou fichier
 */
public class StartupWizardController extends BaseController {

	private StartupWizardDialog dialog = (StartupWizardDialog) getDialog();

	public StartupWizardController(Component component) {
		super(component);

		// Sans port COM, le boitier ne peut pas etre lu
		if (!Transceiver.instance.isSerialPortConfigured()) {
			dialog.getButtonHarpBox().setEnabled(false);
			dialog.getWarningImgLabel().setVisible(true);
		} else {
			dialog.getWarningImgLabel().setVisible(false);
		}
	}

	/**
	 * Ferme l'assistant (choix "Nouveau" : la nouvelle configuration est deja chargee)
	 */
	public void closeDialog() {
		dialog.setVisible(false);
		dialog.dispose();
	}

	/**
	 * Lit la configuration du boitier
	 */
	public void loadConfigFromHarpBox() {
		// Le clic arrive meme sur le bouton desactive
		if (dialog.getButtonHarpBox().isEnabled()) {
			closeDialog();
			MainFrame.instance.getMainMenuBar().getMainMenuBarController().readLaserHarp();
		}
	}

	/**
	 * Ouvre un fichier de configuration
	 */
	public void loadConfigFromFile() {
		closeDialog();
		MainFrame.instance.getMainMenuBar().getMainMenuBarController().openConfiguration();
	}
}
