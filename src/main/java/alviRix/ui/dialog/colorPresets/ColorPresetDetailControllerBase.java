package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import alviRix.ui.laser.LaserBeamsColorControllerBase;

// SKELETON (issue 9): a placeholder so that the tree compiles; the issue replaces it.
public abstract class ColorPresetDetailControllerBase extends LaserBeamsColorControllerBase {

    public ColorPresetDetailControllerBase(Component component) { super(component); }
    public void swapOnOffColors() { }
}
