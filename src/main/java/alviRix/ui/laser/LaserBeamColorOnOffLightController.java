package alviRix.ui.laser;

import java.awt.Component;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class LaserBeamColorOnOffLightController extends LaserBeamColorOnOffControllerBase {

    public LaserBeamColorOnOffLightController(Component component) { super(component); }
    public void setEnable(boolean enable) { }
    public void setActivated(boolean activated) { }
}
