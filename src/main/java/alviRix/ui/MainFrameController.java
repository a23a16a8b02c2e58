/*
 * Controls the main window: it builds the MainFrame, registers itself with it, and passes laser
 * harp configuration reads, resets and loads to the main panel's controller. initApplication shows
 * a wait cursor, loads application parameters, sets the status bar version icon from an optional
 * remote version check, may show the startup wizard, then restores the cursor. exitApplication
 * releases MIDI devices, saves parameters, disposes the window and ends the JVM.
 */
package alviRix.ui;

import java.awt.Component;
import java.awt.Cursor;

import alviRix.Application;
import alviRix.Constantes;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.net.HttpCommunicator;
import alviRix.io.net.RemoteVersionDate;
import alviRix.model.LaserHarpConfiguration;
import alviRix.tools.VersionComparator;
import alviRix.ui.components.LhrcStatusBar;
import alviRix.ui.dialog.StartupWizardDialog;

public class MainFrameController extends BaseController implements ILaserHarpConfigLoader {

	private MainFrame frame = null;

	/**
	 * Delegates to the component constructor first, so the frame is cast and linked to this
	 * controller before the new configuration is loaded through its main panel.
	 */
	public MainFrameController() {
		this(new MainFrame());

		this.loadNewLaserHarpConfiguration();

	}
 
	public MainFrameController(Component component) {
		super(component);
		// The component must be a MainFrame, since getFrame is cast again to MainFrame here and
		// any other frame type fails.
		this.frame = (MainFrame) this.getFrame();
		this.frame.setControler(this);
	}

	public MainFrame getMainFrame() {
		return this.frame;
	}

	public void showFrame() {
		this.frame.setVisible(true);
	}

	public LaserHarpConfiguration getLaserHarpConfiguration() {
		return this.frame.getMainPanel().getControler().getLaserHarpConfiguration();
	}

	public void loadNewLaserHarpConfiguration() {
		this.frame.getMainPanel().getControler().setNewLaserHarpConfiguration();
	}

	@Override
	public void loadLaserHarpConfiguration(LaserHarpConfiguration laserHarpConfig) {
		this.frame.getMainPanel().getControler().setLaserHarpConfiguration(laserHarpConfig);
	}

	public void initApplication() {

		// Definir le curseur d'attente
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Charger la configuration de l'application depuis le fichier d'initialisation
		LhrcStatusBar statusBar = this.frame.getMainPanel().getStatusBar();
		Application.instance.loadAppParametersFromInitFile();

		// With automatic update checks turned off, no request is made and the status bar shows the
		// same icon as for a failed connection.
		if (!this.frame.getMainMenuBar().getMenuStartupOptionsAutoCheckUpdatesCheckBox().isSelected()) {
			statusBar.setIconAppVersion(Constantes.Enums.AppVersionType.APP_CNX_FAILED);
		} else {

			// recuperer la version de la derniere version de l'application
			// sur le site
			RemoteVersionDate remoteVersionDate = HttpCommunicator.getRemoteVersionDate();
			// A null result is treated as an unreachable site.
			if (remoteVersionDate == null) {
				statusBar.setIconAppVersion(Constantes.Enums.AppVersionType.APP_CNX_FAILED);
			} else {
				// If the remote version is the latest, the up-to-date icon is shown; otherwise the
				// download icon signals that a newer version exists remotely.
				if (VersionComparator.isLastApplicationVersion(remoteVersionDate.getVersion())) {
					statusBar.setIconAppVersion(Constantes.Enums.AppVersionType.APP_UP_TO_DATE);
				} else {
					statusBar.setIconAppVersion(Constantes.Enums.AppVersionType.APP_DOWNLOAD_ON);
				}
			}

		}

		// Afficher le dialog de bienvenue si besoin
		if (this.frame.getMainMenuBar().getMenuStartupOptionsShowStartupWizardCheckBox().isSelected()) {
			StartupWizardDialog dlg = new StartupWizardDialog();
			dlg.setVisible(true);
		}

		// Remettre le curseur
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}

	/**
	 * Devices are released and parameters saved while the window still exists, and System.exit
	 * runs last because it ends the process.
	 */
	public void exitApplication() {

		// Libere les peripheriques midi.

		MidiPlugIn.instance.releaseDevices();

		// Enregistrer les parametres de l'application dans le fichier d'initialisation
		Application.instance.saveAppParametersToInitFile();

		// Cacher la fenetre
		this.frame.setVisible(false);
		this.frame.dispose();

		// Terminer le processus java
		System.exit(0);
	}

}
