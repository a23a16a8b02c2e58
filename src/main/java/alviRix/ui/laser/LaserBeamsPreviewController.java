package alviRix.ui.laser;

import java.awt.Component;
import alviRix.model.Patch;
import alviRix.ui.BaseController;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class LaserBeamsPreviewController extends BaseController {

    public LaserBeamsPreviewController(Component component) { super(component); }
    public void updatePatchLaserBeams(Patch patch) { }
}
