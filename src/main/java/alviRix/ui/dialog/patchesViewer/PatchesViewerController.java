package alviRix.ui.dialog.patchesViewer;

import alviRix.ui.BaseController;

/**
 * Controler de PatchesViewerDialog
 */
public class PatchesViewerController extends BaseController {

	/**
	 * Créé avant l'initialisation de la vue : ne touche pas aux vignettes
	 * @param dialog La vue
	 */
	public PatchesViewerController(PatchesViewerDialog dialog) {
		super(dialog);
	}

	/**
	 * Active le son de la vignette et le coupe pour toutes les autres
	 * @param patchThumbnailPanel La vignette dont le son est activé
	 */
	public void enableSound(PatchThumbnailPanel patchThumbnailPanel) {
		for (PatchThumbnailPanel panel : getPatchesViewerDialog().getPatchThumbnailPanels()) {
			boolean enable = (panel == patchThumbnailPanel);

			panel.setSoundEnable(enable);
			panel.getVirtualLaserHarp().getHelper().setSoundEnable(enable);
		}
	}

	public PatchesViewerDialog getPatchesViewerDialog() {
		return (PatchesViewerDialog) getDialog();
	}
}
