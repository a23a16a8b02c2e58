package alviRix.ui;

import java.awt.Component;

import alviRix.model.General;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.PatchListModel;
import alviRix.model.PlayListModel;

/**
 * Controler du MainPanel<br>
 * Seul endroit ou les models sont lies aux onglets Patchs, Playlists et General
 */
public class MainController extends BaseController {

	private MainPanel panel = (MainPanel) getPanel();

	public MainController(Component component) {
		super(component);
	}

	/**
	 * @return la configuration affichee dans les onglets
	 */
	public LaserHarpConfiguration getLaserHarpConfiguration() {
		PatchListModel patchListModel = (PatchListModel) panel.getPatchesPanel().getPatchList().getModel();
		PlayListModel playListModel = (PlayListModel) panel.getPlayListsPanel().getPlayLists().getModel();
		General general = panel.getGeneralPanel().getControler().getGeneralConfig();

		return new LaserHarpConfiguration(general, patchListModel.getModelAsArray(), playListModel.getModelAsArray());
	}

	/**
	 * Nouvelle configuration : patchs 1..20, playlists 1..10, parametres generaux par defaut
	 */
	public void setNewLaserHarpConfiguration() {
		setModels(new PatchListModel(), new PlayListModel(), new General());
	}

	/**
	 * Affiche une configuration (fichier ouvert)
	 */
	public void setLaserHarpConfiguration(LaserHarpConfiguration laserHarpConfiguration) {
		setModels(new PatchListModel(laserHarpConfiguration.getPatches()), new PlayListModel(laserHarpConfiguration.getPlayLists()), laserHarpConfiguration.getGeneral());
	}

	private void setModels(PatchListModel patchListModel, PlayListModel playListModel, General general) {
		// Le meme model pour la liste des patchs et la liste des patchs de la playlist
		panel.getPlayListsPanel().getPlayListDetailPanel().getPatchList().setModel(patchListModel);
		panel.getPatchesPanel().getControler().setPatchListModel(patchListModel);

		panel.getPlayListsPanel().getControler().setPlayListModel(playListModel);

		panel.getGeneralPanel().getControler().setGeneralConfig(general);
	}
}
