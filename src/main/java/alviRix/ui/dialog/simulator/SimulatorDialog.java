package alviRix.ui.dialog.simulator;

import alviRix.model.LaserHarpConfiguration;
import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcDialog;

// SKELETON (issue 11): a placeholder so that the tree compiles; the issue replaces it.
public class SimulatorDialog extends LhrcDialog {

    public SimulatorDialog(LaserHarpConfiguration laserHarpConfiguration) { super(MainFrame.instance); }
}
