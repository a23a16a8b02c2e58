package alviRix.ui.components.virtualLaserHarp.frameHelper;

import alviRix.model.Patch;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

// SKELETON (issue 10): a placeholder so that the tree compiles; the issue replaces it.
public class VirtualLaserHarpFrameHelperFast extends VirtualLaserHarpFrameHelperBase {

    public VirtualLaserHarpFrameHelperFast(LhrcVirtualLaserHarp harp, Patch patch, boolean usedForOpening) { super(harp, patch, usedForOpening); }
}
