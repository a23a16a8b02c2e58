package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import alviRix.model.Patch;
import alviRix.ui.BaseController;
import alviRix.ui.patch.PatchesController;

// SKELETON (issue 9): a placeholder so that the tree compiles; the issue replaces it.
public class ColorPresetsController extends BaseController {

    public ColorPresetsController(ColorPresetsDialog dialog, Patch patch) { super(dialog); }
    public void applyColors() { }
    public void revertColors() { }
    public void dispose() { }
    public void updateColorPresetDetailPanel() { }
    public void setPatchesControler(PatchesController controler) { }
}
