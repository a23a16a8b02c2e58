package alviRix.ui.laser;

import java.awt.Component;
import alviRix.Constantes;
import alviRix.ui.BaseController;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public abstract class LaserBeamsColorControllerBase extends BaseController {

    public LaserBeamsColorControllerBase(Component component) { super(component); }
    public abstract void setLaserBeamColor(ColorChooserPanelGroup group, Constantes.Enums.ColorOnOffType colorOnOffType, int colorType);
}
