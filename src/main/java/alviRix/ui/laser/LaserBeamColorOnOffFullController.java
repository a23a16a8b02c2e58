package alviRix.ui.laser;

import java.awt.Component;
import java.awt.event.MouseEvent;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class LaserBeamColorOnOffFullController extends LaserBeamColorOnOffControllerBase {

    public LaserBeamColorOnOffFullController(Component component) { super(component); }
    public void selectLaserBeam(MouseEvent e) { }
    public void updateModel(boolean activated) { }
    public boolean isActivated() { return false; }
    public void setActivated(boolean activated) { }
    public boolean isSelected() { return false; }
    public void setSelected(boolean selected) { }
    public boolean isEnable() { return false; }
    public void setEnable(boolean enable) { }
    public void setNumberOfNotes(int n) { }
}
