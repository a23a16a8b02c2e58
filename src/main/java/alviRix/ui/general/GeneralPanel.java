/*
 * Builds the General tab: a full-width remote switches row on top, and below it a column of laser
 * modulation, MIDI and system check box groups beside a beams position group with a picture. The
 * constructor builds every component first, then creates a GeneralController around this panel and
 * fills the combo boxes through it. Only after that does it attach the item listener. The listener
 * watches only the position combo box and hands selection changes to the controller, and the
 * public getters let the controller read and set every widget.
 */
package alviRix.ui.general;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;

import alviRix.Constantes;
import alviRix.ui.components.LhrcCheckBox;
import alviRix.ui.components.LhrcComboBox;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;
import alviRix.ui.components.LhrcTitleBorder;

/**
 * <b>Title:</b> GeneralPanel<br>
 * <b>Description:</b> LHRC mainFrame General tab panel (JPanel)<br>
 */
public class GeneralPanel extends LhrcPanel implements ItemListener {
    /**
     * Assigned in the constructor after init(); itemStateChanged goes through it, so the listener
     * must not be attached before this is set.
     */
    private GeneralController controler;

    // Remote Switches //
    private LhrcLabel remoteSwitchBlueLabel;
    private LhrcLabel remoteSwitchWhiteLabel;
    private LhrcLabel remoteSwitchRedLabel;
    private LhrcLabel remoteSwitchGreenLabel;
    private LhrcLabel remoteSwitchPedalLabel;

    // Beams //
    private LhrcLabel positionLabel;
    private LhrcLabel positionImgLabel;

    /**
     * Their selected indices are what GeneralController reads and writes; their items are loaded
     * by the controller, not by this panel.
     */
    private LhrcComboBox remoteSwitchBlueComboBox;
    private LhrcComboBox remoteSwitchWhiteComboBox;
    private LhrcComboBox remoteSwitchRedComboBox;
    private LhrcComboBox remoteSwitchGreenComboBox;
    private LhrcComboBox remoteSwitchPedalComboBox;
    private LhrcComboBox positionComboBox;

    private LhrcPanel remoteSwitchesPanel;
    private LhrcPanel beamsPanel;
    private LhrcPanel laserModulationPanel;
    private LhrcPanel midiPanel;
    private LhrcPanel systemPanel;

    /**
     * Each check box maps to one boolean of General through GeneralController.
     */
    private LhrcCheckBox laserModulationBlueCheckBox;
    private LhrcCheckBox laserModulationGreenCheckBox;
    private LhrcCheckBox laserModulationRedCheckBox;
    private LhrcCheckBox midiThruCheckBox;
    private LhrcCheckBox midiSysExMMcCheckBox;
    private LhrcCheckBox midiProgramChangeCheckBox;
    private LhrcCheckBox systemBeepCheckBox;
    private LhrcCheckBox systemNotesDefinesCheckBox;

    /**
     * Constructor (initialize panel used components)
     */
    public GeneralPanel() {
        // init() must run first, because initComboBoxesItems sets models on combo boxes that
        // init() creates and would hit null fields otherwise.
        init();
        controler = new GeneralController(this);
        controler.initComboBoxesItems();
        // Attached last, so no position item event during setup reaches itemStateChanged before
        // the controller exists and the combo boxes are filled.
        attachEvents();
    }

    /**
     * Components Management (initialize its attributes)
     */
    private void init() {
        // The widths make the lower row match the top panel: 450 for the check box column plus a
        // gap of 5 plus 253 for the beams panel gives 708, the width of the remote switches panel.
        int width1 = 708;
        int width2 = 450;
        int width3 = 253;
        // The same three check box widths are reused in the laser, MIDI and system panels, so
        // their first, second and third boxes line up in columns. One row needs
        // 5+100+15+120+15+120 = 375 of the 450 available.
        int chkBoxWidth1 = 100;
        int chkBoxWidth2 = 120;
        int chkBoxWidth3 = 120;

        // Remote Switches Panel
        remoteSwitchesPanel = new LhrcPanel(new Dimension(width1, 50));
        remoteSwitchesPanel.setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.general.panels.remote_switches.name")));

        // Create Labels
        remoteSwitchBlueLabel = new LhrcLabel(":");
        remoteSwitchBlueLabel.setIcon(Constantes.ImageRessources.bulletBallGlassBlue);
        remoteSwitchWhiteLabel = new LhrcLabel(":");
        remoteSwitchWhiteLabel.setIcon(Constantes.ImageRessources.bulletBallGlassWhite);
        remoteSwitchRedLabel = new LhrcLabel(":");
        remoteSwitchRedLabel.setIcon(Constantes.ImageRessources.bulletBallGlassRed);
        remoteSwitchGreenLabel = new LhrcLabel(":");
        remoteSwitchGreenLabel.setIcon(Constantes.ImageRessources.bulletBallGlassGreen);
        remoteSwitchPedalLabel = new LhrcLabel(localeManager.getString("mainframe.tabs.general.panels.remote_switches.labels.pedal"));

        // Create ComboBoxes
        remoteSwitchBlueComboBox = new LhrcComboBox<>(95,20);
        remoteSwitchWhiteComboBox = new LhrcComboBox<>(95,20);
        remoteSwitchRedComboBox = new LhrcComboBox<>(95,20);
        remoteSwitchGreenComboBox = new LhrcComboBox<>(95,20);
        remoteSwitchPedalComboBox = new LhrcComboBox<>(82,20);

        // GroupLayout for Remote Switches Panel
        GroupLayout gl_remoteSwitchesPanel = new GroupLayout(remoteSwitchesPanel);
        // One sequential row: a gap of 5 before the first label, 5 between each label and its
        // combo box, and 15 between one switch pair and the next.
        gl_remoteSwitchesPanel.setHorizontalGroup(
            gl_remoteSwitchesPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_remoteSwitchesPanel.createSequentialGroup()
                    .addGap(5)
                    .addComponent(remoteSwitchBlueLabel)
                    .addGap(5)
                    .addComponent(remoteSwitchBlueComboBox)
                    .addGap(15)
                    .addComponent(remoteSwitchWhiteLabel)
                    .addGap(5)
                    .addComponent(remoteSwitchWhiteComboBox)
                    .addGap(15)
                    .addComponent(remoteSwitchRedLabel)
                    .addGap(5)
                    .addComponent(remoteSwitchRedComboBox)
                    .addGap(15)
                    .addComponent(remoteSwitchGreenLabel)
                    .addGap(5)
                    .addComponent(remoteSwitchGreenComboBox)
                    .addGap(15)
                    .addComponent(remoteSwitchPedalLabel)
                    .addGap(5)
                    .addComponent(remoteSwitchPedalComboBox))
        );
        gl_remoteSwitchesPanel.setVerticalGroup(
            gl_remoteSwitchesPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_remoteSwitchesPanel.createSequentialGroup()
                    .addGroup(gl_remoteSwitchesPanel.createParallelGroup(Alignment.CENTER)
                        .addComponent(remoteSwitchBlueLabel)
                        .addComponent(remoteSwitchBlueComboBox)
                        .addComponent(remoteSwitchWhiteLabel)
                        .addComponent(remoteSwitchWhiteComboBox)
                        .addComponent(remoteSwitchRedLabel)
                        .addComponent(remoteSwitchRedComboBox)
                        .addComponent(remoteSwitchGreenLabel)
                        .addComponent(remoteSwitchGreenComboBox)
                        .addComponent(remoteSwitchPedalLabel)
                        .addComponent(remoteSwitchPedalComboBox))
                )
        );

        //Set Layout to Remote Switches Panel
        remoteSwitchesPanel.setLayout(gl_remoteSwitchesPanel);

        //---------------------------------------------------------//

        // Laser Modulation Panel
        laserModulationPanel = new LhrcPanel(new Dimension(width2, 50));
        laserModulationPanel.setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.general.panels.laser_modulation.name")));

        // Create Color CheckBoxes
        laserModulationRedCheckBox = new LhrcCheckBox(chkBoxWidth1,20, localeManager.getString("mainframe.tabs.general.panels.laser_modulation.labels.red"));
        laserModulationRedCheckBox.setForeground(Color.RED);
        laserModulationGreenCheckBox = new LhrcCheckBox(chkBoxWidth2,20, localeManager.getString("mainframe.tabs.general.panels.laser_modulation.labels.green"));
        laserModulationGreenCheckBox.setForeground(new Color(0, 204, 0));
        laserModulationBlueCheckBox = new LhrcCheckBox(chkBoxWidth3,20,localeManager.getString("mainframe.tabs.general.panels.laser_modulation.labels.blue"));
        laserModulationBlueCheckBox.setForeground(Color.BLUE);

        // GroupLayout for Laser Modulation Panel
        GroupLayout gl_laserModulationPanel = new GroupLayout(laserModulationPanel);
        gl_laserModulationPanel.setHorizontalGroup(
            gl_laserModulationPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_laserModulationPanel.createSequentialGroup()
                    .addGap(5)
                    .addComponent(laserModulationRedCheckBox)
                    .addGap(15)
                    .addComponent(laserModulationGreenCheckBox)
                    .addGap(15)
                    .addComponent(laserModulationBlueCheckBox))
        );
        // BASELINE alignment puts the three check box texts on one line. The order of components
        // in this parallel group does not affect left-to-right placement, which comes only from
        // the horizontal group.
        gl_laserModulationPanel.setVerticalGroup(
            gl_laserModulationPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_laserModulationPanel.createParallelGroup(Alignment.BASELINE)
                        .addComponent(laserModulationBlueCheckBox)
                        .addComponent(laserModulationGreenCheckBox)
                        .addComponent(laserModulationRedCheckBox))
        );

        //Set Layout to Laser Modulation Panel
        laserModulationPanel.setLayout(gl_laserModulationPanel);

        //---------------------------------------------------------//

        // MIDI Panel
        midiPanel = new LhrcPanel(new Dimension(width2, 50));
        midiPanel.setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.general.panels.midi.name")));

        // Create MIDI CheckBoxes
        midiThruCheckBox = new LhrcCheckBox(chkBoxWidth1,20, localeManager.getString("mainframe.tabs.general.panels.midi.labels.midi_thru"));
        midiSysExMMcCheckBox = new LhrcCheckBox(chkBoxWidth2,20, localeManager.getString("mainframe.tabs.general.panels.midi.labels.sysex_mmc"));
        midiProgramChangeCheckBox = new LhrcCheckBox(chkBoxWidth3,20, localeManager.getString("mainframe.tabs.general.panels.midi.labels.program_change"));

        // GroupLayout for MIDI Panel
        GroupLayout gl_midiPanel = new GroupLayout(midiPanel);
        gl_midiPanel.setHorizontalGroup(
            gl_midiPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_midiPanel.createSequentialGroup()
                    .addGap(5)
                    .addComponent(midiThruCheckBox)
                    .addGap(15)
                    .addComponent(midiSysExMMcCheckBox)
                    .addGap(15)
                    .addComponent(midiProgramChangeCheckBox))
        );
        // Listed in a different order from the horizontal group; as above, only the horizontal
        // group fixes left-to-right order.
        gl_midiPanel.setVerticalGroup(
            gl_midiPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_midiPanel.createParallelGroup(Alignment.BASELINE)
                        .addComponent(midiThruCheckBox)
                        .addComponent(midiProgramChangeCheckBox)
                        .addComponent(midiSysExMMcCheckBox))
        );

        //Set Layout to MIDI Panel
        midiPanel.setLayout(gl_midiPanel);

        //---------------------------------------------------------//

        // System Panel
        systemPanel = new LhrcPanel(new Dimension(width2, 50));
        systemPanel.setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.general.panels.system.name")));

        // Create System CheckBoxes
        systemBeepCheckBox = new LhrcCheckBox(chkBoxWidth1,20, localeManager.getString("mainframe.tabs.general.panels.system.labels.beep"));
        // System has only two check boxes, using the first two column widths so they align with
        // the boxes in the panels above.
        systemNotesDefinesCheckBox = new LhrcCheckBox(chkBoxWidth2,20, localeManager.getString("mainframe.tabs.general.panels.system.labels.pre_filled_note"));

        // GroupLayout for System Panel
        GroupLayout gl_systemPanel = new GroupLayout(systemPanel);
        gl_systemPanel.setHorizontalGroup(
            gl_systemPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_systemPanel.createSequentialGroup()
                    .addGap(5)
                    .addComponent(systemBeepCheckBox)
                    .addGap(15)
                    .addComponent(systemNotesDefinesCheckBox))
        );
        gl_systemPanel.setVerticalGroup(
            gl_systemPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_systemPanel.createParallelGroup(Alignment.BASELINE)
                    .addComponent(systemBeepCheckBox)
                    .addComponent(systemNotesDefinesCheckBox))
        );

        //Set Layout to System Panel
        systemPanel.setLayout(gl_systemPanel);

        //---------------------------------------------------------//

        // Beams Panel
        beamsPanel = new LhrcPanel(new Dimension(width3, 160));
        beamsPanel.setBorder(new LhrcTitleBorder(localeManager.getString("mainframe.tabs.general.panels.beams.name")));

        // Create Labels
        positionLabel = new LhrcLabel(localeManager.getString("mainframe.tabs.general.panels.beams.labels.position"));
        // A 92 by 122 area for the beams picture. The behind image set here stays until
        // updatePositionImage runs, either from the listener or from setGeneralConfig.
        positionImgLabel = new LhrcLabel(92,122,"");
        positionImgLabel.setIcon(Constantes.ImageRessources.positionBehind);

        // Create ComboBox
        positionComboBox = new LhrcComboBox<>(65,20);

        // GroupLayout for Beams Panel
        GroupLayout gl_beamsPanel = new GroupLayout(beamsPanel);
        // The label, combo box and picture sit in one row, with gaps of 5, 8 and 12 before each.
        gl_beamsPanel.setHorizontalGroup(
            gl_beamsPanel.createSequentialGroup()
                .addGap(5)
                .addComponent(positionLabel)
                .addGap(8)
                .addComponent(positionComboBox)
                .addGap(12)
                .addComponent(positionImgLabel)
        );
        gl_beamsPanel.setVerticalGroup(
            gl_beamsPanel.createParallelGroup(Alignment.BASELINE)
                .addComponent(positionLabel)
                .addComponent(positionComboBox)
                .addComponent(positionImgLabel)
        );

        //Set Layout to Beams Panel
        beamsPanel.setLayout(gl_beamsPanel);

        //---------------------------------------------------------//

        //General Panel
        GroupLayout groupLayout = new GroupLayout(this);
        // Horizontally, the remote switches panel and the lower row share one parallel group, so
        // both start at x = 5. The lower row is the check box column, a gap of 5, then the beams
        // panel.
        groupLayout.setHorizontalGroup(
            groupLayout.createSequentialGroup()
                .addGap(5)
                .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(remoteSwitchesPanel)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(laserModulationPanel)
                                .addComponent(midiPanel)
                                .addComponent(systemPanel))
                            .addGap(5)
                            .addComponent(beamsPanel))
                )
        );
        // Vertically there is a gap of 5, the remote switches panel and another gap of 5. Then the
        // beams panel sits in parallel with the three stacked panels, so both start at the same y.
        groupLayout.setVerticalGroup(
            groupLayout.createSequentialGroup()
                .addGap(5)
                .addComponent(remoteSwitchesPanel)
                .addGap(5)
                .addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(beamsPanel)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addComponent(laserModulationPanel)
                            .addGap(5)
                            .addComponent(midiPanel)
                            .addGap(5)
                            .addComponent(systemPanel))
                )
        );

        //Set Layout to General Panel
        setLayout(groupLayout);
    }

    /*** Listeners Management ***/

    /**
     * attachEvents : attach item listener to the position comboBox
     */
    public void attachEvents() {
        // Swing keeps duplicate listeners, so every attachEvents must be balanced by a
        // releaseEvents. Two attaches in a row would make each selection update the picture twice.
        positionComboBox.addItemListener(this);
    }

    /**
     * releaseEvents : detach item listener from the position comboBox
     */
    public void releaseEvents() {
        // Removing a listener that is not attached has no effect, so a release without a prior
        // attach changes nothing.
        positionComboBox.removeItemListener(this);
    }

    /**
     * itemStateChanged : GeneralPanel item Listener
     * <p>
     * Updates the position image when a new beams position is selected
     *
     * @param ie the ItemEvent object
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // A combo box selection change fires DESELECTED for the old item and SELECTED for the new
        // one; filtering on SELECTED updates the picture once per change.
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            // Position Changed
            getControler().updatePositionImage();
        }
    }

    /**
     * GeneralPanel Getters
     */
    public GeneralController getControler() {
        // Returns the controller created in the constructor; it is null only while init() runs.
        return controler;
    }

    /**
     * GeneralController uses these combo box getters both to install models and to read and set
     * selected indices.
     */
    public LhrcComboBox getRemoteSwitchBlueComboBox() {
        return remoteSwitchBlueComboBox;
    }

    public LhrcComboBox getRemoteSwitchWhiteComboBox() {
        return remoteSwitchWhiteComboBox;
    }

    public LhrcComboBox getRemoteSwitchRedComboBox() {
        return remoteSwitchRedComboBox;
    }

    public LhrcComboBox getRemoteSwitchGreenComboBox() {
        return remoteSwitchGreenComboBox;
    }

    public LhrcComboBox getRemoteSwitchPedalComboBox() {
        return remoteSwitchPedalComboBox;
    }

    public LhrcComboBox getPositionComboBox() {
        return positionComboBox;
    }

    /**
     * Used by updatePositionImage to swap the beams picture.
     */
    public LhrcLabel getPositionImgLabel() {
        return positionImgLabel;
    }

    /**
     * The check box getters return JCheckBox, AbstractButton or LhrcCheckBox for fields that are
     * all LhrcCheckBox. GeneralController only calls isSelected and setSelected, which each of
     * these types provides.
     */
    public JCheckBox getMidiSysExMMcCheckBox() {
        return midiSysExMMcCheckBox;
    }

    public JCheckBox getMidiProgramChangeCheckBox() {
        return midiProgramChangeCheckBox;
    }

    public AbstractButton getLaserModulationRedCheckBox() {
        return laserModulationRedCheckBox;
    }

    public JCheckBox getLaserModulationGreenCheckBox() {
        return laserModulationGreenCheckBox;
    }

    public JCheckBox getLaserModulationBlueCheckBox() {
        return laserModulationBlueCheckBox;
    }

    public JCheckBox getMidiThruCheckBox() {
        return midiThruCheckBox;
    }

    public LhrcCheckBox getSystemBeepCheckBox() {
        return systemBeepCheckBox;
    }

    public LhrcCheckBox getSystemNotesDefinesCheckBox() {
        return systemNotesDefinesCheckBox;
    }
}
