/*
 * Binds the General tab panel to a General configuration object. initComboBoxesItems fills the six
 * combo boxes from the ComboBoxItems singleton. getGeneralConfig copies the current selected
 * indices and check box states into a new General, and setGeneralConfig pushes a General back into
 * the same widgets. The beams position combo box drives the picture beside it through
 * updatePositionImage, which both the panel's item listener and setGeneralConfig call. The combo
 * boxes must be filled before a config is applied, because a selected index is only valid against
 * the items already loaded.
 */
package alviRix.ui.general;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;

import alviRix.Constantes;
import alviRix.model.General;
import alviRix.ui.BaseController;
import alviRix.ui.ComboBoxItems;

/**
 * <b>Title:</b> GeneralController<br>
 * <b>Description:</b> LHRC mainFrame General tab controler<br>
 */
public class GeneralController extends BaseController {
    /**
     * Field initializers run after super(parent) returns, so this reads whatever getPanel() gives
     * by then; if that is not a GeneralPanel, the cast throws ClassCastException during
     * construction.
     */
    private GeneralPanel panel = (GeneralPanel) getPanel();

    /**
     * Constructor (initialize super class properties to global use)
     * @param parent the components parent
     */
    public GeneralController(Component parent) {
        super(parent);
    }

    /*** LHRC Items Management ***/

    /**
     * initComboBoxesItems : initialize items of all the comboBoxes
     */
    public void initComboBoxesItems() {
        ComboBoxItems comboBoxItems = ComboBoxItems.getInstance();

        // Each combo box gets its own DefaultComboBoxModel even when built from the same item
        // list, so the four colour switches keep independent selections. A non-empty array leaves
        // its first item selected, which is index 0.
        panel.getRemoteSwitchBlueComboBox().setModel(new DefaultComboBoxModel<>(comboBoxItems.getRemoteColorSwitchesItems()));
        panel.getRemoteSwitchWhiteComboBox().setModel(new DefaultComboBoxModel<>(comboBoxItems.getRemoteColorSwitchesItems()));
        panel.getRemoteSwitchRedComboBox().setModel(new DefaultComboBoxModel<>(comboBoxItems.getRemoteColorSwitchesItems()));
        panel.getRemoteSwitchGreenComboBox().setModel(new DefaultComboBoxModel<>(comboBoxItems.getRemoteColorSwitchesItems()));
        // The pedal takes the hand height detection type list, not the colour switch list, so its
        // indices mean something different from the four above.
        panel.getRemoteSwitchPedalComboBox().setModel(new DefaultComboBoxModel<>(comboBoxItems.getHandHeightDetectionTypeItems()));
        panel.getPositionComboBox().setModel(new DefaultComboBoxModel<>(comboBoxItems.getBeamsPositionItems()));
    }

    /*** LHRC Get & Set General Config ***/

    /**
     * getGeneralConfig : build a general config from comboBoxes & checkBoxes states
     * @return the new general config
     */
    public General getGeneralConfig() {
        General generalConfig = new General();
        // Indices are stored, not item values. A value of 2 means the third entry of the list
        // loaded in initComboBoxesItems, and -1 is stored when nothing is selected.
        generalConfig.setRemoteSwitchBlue(panel.getRemoteSwitchBlueComboBox().getSelectedIndex());
        generalConfig.setRemoteSwitchWhite(panel.getRemoteSwitchWhiteComboBox().getSelectedIndex());
        generalConfig.setRemoteSwitchRed(panel.getRemoteSwitchRedComboBox().getSelectedIndex());
        generalConfig.setRemoteSwitchGreen(panel.getRemoteSwitchGreenComboBox().getSelectedIndex());
        generalConfig.setRemoteSwitchPedal(panel.getRemoteSwitchPedalComboBox().getSelectedIndex());
        generalConfig.setBeamsPosition(panel.getPositionComboBox().getSelectedIndex());
        generalConfig.setLaserModulationRed(panel.getLaserModulationRedCheckBox().isSelected());
        generalConfig.setLaserModulationBlue(panel.getLaserModulationBlueCheckBox().isSelected());
        generalConfig.setLaserModulationGreen(panel.getLaserModulationGreenCheckBox().isSelected());
        generalConfig.setMidiThru(panel.getMidiThruCheckBox().isSelected());
        generalConfig.setMidiSysEx(panel.getMidiSysExMMcCheckBox().isSelected());
        generalConfig.setMidiProgramChange(panel.getMidiProgramChangeCheckBox().isSelected());
        generalConfig.setSystemBeep(panel.getSystemBeepCheckBox().isSelected());
        generalConfig.setSystemNotesDefines(panel.getSystemNotesDefinesCheckBox().isSelected());
        return generalConfig;
    }

    /**
     * setGeneralConfig : set general panel with a general config
     * @param generalConfig - general config to set panel with
     */
    public void setGeneralConfig(General generalConfig) {
        // setSelectedIndex throws IllegalArgumentException for an index below -1 or past the last
        // item, so a config must match the lists loaded by initComboBoxesItems.
        panel.getRemoteSwitchBlueComboBox().setSelectedIndex(generalConfig.getRemoteSwitchBlue());
        panel.getRemoteSwitchWhiteComboBox().setSelectedIndex(generalConfig.getRemoteSwitchWhite());
        panel.getRemoteSwitchRedComboBox().setSelectedIndex(generalConfig.getRemoteSwitchRed());
        panel.getRemoteSwitchGreenComboBox().setSelectedIndex(generalConfig.getRemoteSwitchGreen());
        panel.getRemoteSwitchPedalComboBox().setSelectedIndex(generalConfig.getRemoteSwitchPedal());
        // The position listener is detached so that selecting the stored index does not trigger
        // its own image update. updatePositionImage is then called once directly, which also
        // covers an unchanged index that would fire no SELECTED event.
        panel.releaseEvents();
        panel.getPositionComboBox().setSelectedIndex(generalConfig.getBeamsPosition());
        panel.attachEvents();
        updatePositionImage();
        panel.getLaserModulationRedCheckBox().setSelected(generalConfig.isLaserModulationRed());
        panel.getLaserModulationGreenCheckBox().setSelected(generalConfig.isLaserModulationGreen());
        panel.getLaserModulationBlueCheckBox().setSelected(generalConfig.isLaserModulationBlue());
        panel.getMidiThruCheckBox().setSelected(generalConfig.isMidiThru());
        panel.getMidiSysExMMcCheckBox().setSelected(generalConfig.isMidiSysEx());
        panel.getMidiProgramChangeCheckBox().setSelected(generalConfig.isMidiProgramChange());
        panel.getSystemBeepCheckBox().setSelected(generalConfig.isSystemBeep());
        panel.getSystemNotesDefinesCheckBox().setSelected(generalConfig.isSystemNotesDefines());
    }

    /**
     * updatePositionImage : change position image depending on current beams position
     */
    public void updatePositionImage() {
        // Only the BEHIND index shows the behind picture; every other index, including -1 for no
        // selection, falls through to the front picture.
        if(panel.getPositionComboBox().getSelectedIndex() == Constantes.BEAMS_POSITION_TYPE.BEHIND) {
            panel.getPositionImgLabel().setIcon(Constantes.ImageRessources.positionBehind);
        }
        else {
            panel.getPositionImgLabel().setIcon(Constantes.ImageRessources.positionFront);
        }
    }
}
