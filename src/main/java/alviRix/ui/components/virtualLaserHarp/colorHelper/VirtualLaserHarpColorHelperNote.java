package alviRix.ui.components.virtualLaserHarp.colorHelper;

import alviRix.model.Patch;

// SKELETON (issue 10): a placeholder so that the tree compiles; the issue replaces it.
public class VirtualLaserHarpColorHelperNote extends VirtualLaserHarpColorHelperBase {

    public VirtualLaserHarpColorHelperNote(Patch patch) { super(patch); }
}
