/*
 * openFile registers this controller with the FileConfigurationManager and has it read a
 * configuration file; loadLaserHarpConfiguration, the ILaserHarpConfigLoader callback, then fills
 * the dialog's list with that file's enabled patches and shows the file name. importPatches copies
 * each selected patch, as a clone, into a disabled patch of the main window's patch list, then
 * refreshes the patches panel and closes the dialog. The dialog field is set from getDialog() once
 * the superclass constructor has stored the component, so the component must be an
 * ImportPatchDialog.
 */
package alviRix.ui.dialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

import alviRix.file.FileConfigurationManager;
import alviRix.model.LaserHarpConfiguration;
import alviRix.model.Patch;
import alviRix.model.PatchListModel;
import alviRix.ui.BaseController;
import alviRix.ui.ILaserHarpConfigLoader;
import alviRix.ui.MainFrame;
import alviRix.ui.patch.PatchesController;

/**
 * Controler de ImportPatchDialog : lit un fichier de configuration et copie les patchs choisis
 * dans les patchs libres (desactives) de la configuration courante
 */
public class ImportPatchController extends BaseController implements ILaserHarpConfigLoader {

	private ImportPatchDialog dialog = (ImportPatchDialog) getDialog();
	private FileConfigurationManager fileConfigurationManager = new FileConfigurationManager();

	public ImportPatchController(Component c) {
		super(c);
	}

	/**
	 * Choisit et lit le fichier de configuration
	 */
	public void openFile() {
		// Set before readConfiguration so the manager knows which loader receives the
		// configuration it reads.
		fileConfigurationManager.setUiControler(this);
		fileConfigurationManager.readConfiguration();
	}

	/**
	 * Liste les patchs actives du fichier lu
	 */
	@Override
	public void loadLaserHarpConfiguration(LaserHarpConfiguration laserHarpConfiguration) {
		DefaultListModel<Patch> model = (DefaultListModel<Patch>) dialog.getPatchesToImport().getModel();
		model.clear();
		for (Patch patch : laserHarpConfiguration.getPatches()) {
			if (patch.isEnabled())
				model.addElement(patch);
		}
		// Only the file name is shown, not its folder.
		dialog.getFilenameTextField().setText(fileConfigurationManager.getSelectedFile().getName());
	}

	/**
	 * Copie les patchs choisis dans les patchs libres de la configuration courante
	 */
	public void importPatches() {
		List<Patch> selectedPatches = dialog.getPatchesToImport().getSelectedValuesList();
		PatchesController patchesControler = MainFrame.instance.getMainPanel().getPatchesPanel().getControler();
		PatchListModel model = (PatchListModel) MainFrame.instance.getMainPanel().getPatchesPanel().getPatchList().getModel();

		// Patchs libres
		ArrayList<Patch> disabledPatches = new ArrayList<Patch>();
		// Free patches are collected in list order, so the first selected patch goes to the first
		// disabled patch, the second to the second, and so on.
		for (int i = 0; i < model.getSize(); i++) {
			Patch patch = (Patch) model.getElementAt(i);
			if (!patch.isEnabled())
				disabledPatches.add(patch);
		}

		if (selectedPatches.size() == 0) {
			MessageDialog.showInformation(localeManager.getString("dialogs.import_patches.messages.select_patches_to_import"));
		} else if (selectedPatches.size() > disabledPatches.size()) {
			MessageDialog.showWarning(localeManager.getString("dialogs.import_patches.messages.not_enough_free_patches", disabledPatches.size()));
		} else {
			for (int i = 0; i < selectedPatches.size(); i++) {
				// Cloned so the imported patch is not the object held by the read configuration;
				// it then takes over the free patch's number.
				Patch patch = (Patch) selectedPatches.get(i).clone();
				patch.setNumero(disabledPatches.get(i).getNumero());
				// Patch numbers are 1-based list positions: a free patch numbered 5 is replaced at
				// index 4.
				model.setElementAt(patch.getNumero() - 1, patch);
			}
			// Marks the patch list as modified before the panel is refreshed.
			model.setChanged();

			patchesControler.updatePatchListUI();
			patchesControler.updateView();
			closeDialog();
		}
	}

	public void closeDialog() {
		dialog.setVisible(false);
		dialog.dispose();
	}
}
