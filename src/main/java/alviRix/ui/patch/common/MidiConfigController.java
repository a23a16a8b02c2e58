package alviRix.ui.patch.common;

import java.awt.Component;

import alviRix.Constantes;
import alviRix.io.midi.MidiPlugIn;
import alviRix.model.Patch;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;
import alviRix.ui.patch.PatchesController;

/**
 * Controler du panneau des parametres MIDI du patch (MidiConfigPanel)<br>
 * <br>
 * BaseTypeController --> MidiConfigController
 */
public class MidiConfigController extends BaseController {

	private MidiConfigPanel panel;

	private BaseTypeController baseTypeControler;

	/**
	 * Constructeur
	 */
	public MidiConfigController(Component component) {
		super(component);
		panel = (MidiConfigPanel) getPanel();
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
	 * PATTERN (panneau reduit a une ligne) : seul le bank MIDI de la groovebox, le canal et les
	 * velocites des parties etant fixes (WritePatchCommand)
	 */
	public void prepareComponents() {
		boolean isNotPatternType = getSelectedPatch().getType() != Constantes.PATCH_TYPE.PATTERN;

		panel.getMidiInputChannelLabel().setVisible(isNotPatternType);
		panel.getMidiInputChannelComboBox().setVisible(isNotPatternType);
		panel.getMidiOutputChannelLabel().setVisible(isNotPatternType);
		panel.getMidiOutputChannelComboBox().setVisible(isNotPatternType);
		panel.getVelocityScalingOnLabel().setVisible(isNotPatternType);
		panel.getVelocityScalingOnComboBox().setVisible(isNotPatternType);
		panel.getVelocityScalingOffLabel().setVisible(isNotPatternType);
		panel.getVelocityScalingOffComboBox().setVisible(isNotPatternType);
	}

	/**
	 * Met a jour l'interface depuis le patch selectionne
	 */
	public void updateView() {
		ComboBoxItems cbItemsInstance = ComboBoxItems.getInstance();
		Patch patch = getSelectedPatch();

		// Detache les evenements : afficher un patch ne doit pas le modifier
		panel.releaseEvents();

		cbItemsInstance.selectComboBoxItem(panel.getMidiInputChannelComboBox(), patch.getMidiInputChannel());
		cbItemsInstance.selectComboBoxItem(panel.getMidiOutputChannelComboBox(), patch.getMidiOutputChannel());
		cbItemsInstance.selectComboBoxItem(panel.getVelocityScalingOnComboBox(), patch.getVelocityScalingOn());
		cbItemsInstance.selectComboBoxItem(panel.getVelocityScalingOffComboBox(), patch.getVelocityScalingOff());

		panel.getMidiBankTextField().setText(patch.getBank());
		setGeneralMidiWarningVisible(MidiPlugIn.instance.getMidiConfiguration().isUseGeneralMidiInstrument());

		// Active les evenements
		panel.attachEvents();
	}

	/**
	 * Met a jour le patch selectionne depuis l'interface
	 */
	public void updateModel() {
		Patch patch = getSelectedPatch();

		patch.setMidiInputChannel(((ComboBoxItems.Item) panel.getMidiInputChannelComboBox().getSelectedItem()).getIndex());
		patch.setMidiOutputChannel(((ComboBoxItems.Item) panel.getMidiOutputChannelComboBox().getSelectedItem()).getIndex());
		patch.setVelocityScalingOn(((ComboBoxItems.Item) panel.getVelocityScalingOnComboBox().getSelectedItem()).getIndex());
		patch.setVelocityScalingOff(((ComboBoxItems.Item) panel.getVelocityScalingOffComboBox().getSelectedItem()).getIndex());

		if (!patch.isEnabled()) {
			patch.setEnabled(true);
			getPatchesControler().updatePatchListUI();
		}

		patch.notifyObservers();
	}

	/**
	 * Affiche l'icone General MIDI (appele aussi par MidiConfigPanel.update, avant setBaseTypeControler)
	 * 
	 * @param visible
	 */
	public void setGeneralMidiWarningVisible(boolean visible) {
		panel.getGeneralMidiImgLabel().setVisible(visible);
	}

	private PatchesController getPatchesControler() {
		return baseTypeControler.getPatchDetailControler().getPatchesControler();
	}

	private Patch getSelectedPatch() {
		return getPatchesControler().getSelectedPatch();
	}
}
