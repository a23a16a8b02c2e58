package alviRix.ui.patch.common;

import java.awt.Component;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.patch.PatchesController;

/**
 * Controler du panneau des effets visuels (VisualEffectsConfigPanel)<br>
 * <br>
 * BaseTypeController --> VisualEffectsConfigController
 */
public class VisualEffectsConfigController extends BaseController {

	private VisualEffectsConfigPanel panel;

	private BaseTypeController baseTypeControler;

	/**
	 * Constructeur
	 */
	public VisualEffectsConfigController(Component component) {
		super(component);
		panel = (VisualEffectsConfigPanel) getPanel();
	}

	/**
	 * @param controler le controler du type de patch
	 */
	public void setBaseTypeControler(BaseTypeController controler) {
		baseTypeControler = controler;
	}

	/**
	 * Affiche les champs utiles au type du patch<br>
	 * <br>
	 * La detection de hauteur de main n'est enregistree que par les patchs NOTE (NoteTypeController.updateModel)<br>
	 * PATTERN (panneau reduit de moitie) : ecartement et style seulement
	 */
	public void prepareComponents() {
		int type = getSelectedPatch().getType();
		boolean isNoteType = type == Constantes.PATCH_TYPE.NOTE;
		boolean isNotPatternType = type != Constantes.PATCH_TYPE.PATTERN;

		panel.getHandHeightDetectionLabel().setVisible(isNoteType);
		panel.getHandHeightDetectionComboBox().setVisible(isNoteType);
		panel.getVisualTriggerLabel().setVisible(isNotPatternType);
		panel.getVisualTriggerComboBox().setVisible(isNotPatternType);
	}

	/**
	 * Met a jour l'interface depuis le patch selectionne
	 */
	public void updateView() {
		ComboBoxItems cbItemsInstance = ComboBoxItems.getInstance();
		Patch patch = getSelectedPatch();

		// Detache les evenements : afficher un patch ne doit pas le modifier
		panel.releaseEvents();

		cbItemsInstance.selectComboBoxItem(panel.getSpanBeamsComboBox(), patch.getSpanBeams());
		cbItemsInstance.selectComboBoxItem(panel.getHandHeightDetectionComboBox(), patch.getHandHeightDetection());
		cbItemsInstance.selectComboBoxItem(panel.getVisualStyleComboBox(), patch.getVisualStyle());
		cbItemsInstance.selectComboBoxItem(panel.getVisualTriggerComboBox(), patch.getVisualTrigger());

		// Active les evenements
		panel.attachEvents();
	}

	/**
	 * Met a jour le patch selectionne depuis l'interface
	 */
	public void updateModel() {
		Patch patch = getSelectedPatch();

		patch.setSpanBeams(((ComboBoxItems.Item) panel.getSpanBeamsComboBox().getSelectedItem()).getIndex());
		patch.setHandHeightDetection(((ComboBoxItems.Item) panel.getHandHeightDetectionComboBox().getSelectedItem()).getIndex());
		patch.setVisualStyle(((ComboBoxItems.Item) panel.getVisualStyleComboBox().getSelectedItem()).getIndex());
		patch.setVisualTrigger(((ComboBoxItems.Item) panel.getVisualTriggerComboBox().getSelectedItem()).getIndex());

		baseTypeControler.updateModel();

		// Active le patch (les updateModel PATTERN et PLAYBACK sont vides)
		if (!patch.isEnabled()) {
			patch.setEnabled(true);
			getPatchesControler().updatePatchListUI();
		}

		patch.notifyObservers();
	}

	private PatchesController getPatchesControler() {
		return baseTypeControler.getPatchDetailControler().getPatchesControler();
	}

	private Patch getSelectedPatch() {
		return getPatchesControler().getSelectedPatch();
	}
}
