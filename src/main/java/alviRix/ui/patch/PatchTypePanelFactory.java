package alviRix.ui.patch;

import alviRix.model.Patch;
import alviRix.ui.patch.common.BaseTypePanel;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class PatchTypePanelFactory {

    public static final PatchTypePanelFactory instance = new PatchTypePanelFactory();
    public BaseTypePanel build(Patch patch) { return null; }
}
