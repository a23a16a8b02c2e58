package alviRix.ui.dialog.simulator;

import java.awt.Component;
import alviRix.ui.BaseController;

// SKELETON (issue 11): a placeholder so that the tree compiles; the issue replaces it.
public class SimulatorController extends BaseController {

    public SimulatorController(Component component) { super(component); }
    public void setTriggerLedState(boolean state) { }
    public void updateSimuScreenLaserBeamIconAndColor(int layerIndex) { }
    public void changePitch(int handHeight, int layerIndex) { }
}
