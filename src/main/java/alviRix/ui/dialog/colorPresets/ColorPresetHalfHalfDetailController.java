package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import alviRix.Constantes;
import alviRix.ui.laser.ColorChooserPanelGroup;

// SKELETON (issue 9): a placeholder so that the tree compiles; the issue replaces it.
public class ColorPresetHalfHalfDetailController extends ColorPresetDetailControllerBase {

    public ColorPresetHalfHalfDetailController(Component component) { super(component); }
    @Override
    public void setLaserBeamColor(ColorChooserPanelGroup group, Constantes.Enums.ColorOnOffType colorOnOffType, int colorType) { }
}
