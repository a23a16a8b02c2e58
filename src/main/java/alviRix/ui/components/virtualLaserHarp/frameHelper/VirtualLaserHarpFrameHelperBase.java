package alviRix.ui.components.virtualLaserHarp.frameHelper;

import java.awt.Graphics2D;
import alviRix.model.Patch;
import alviRix.ui.components.virtualLaserHarp.LhrcVirtualLaserHarp;

// SKELETON (issue 10): a placeholder so that the tree compiles; the issue replaces it.
public abstract class VirtualLaserHarpFrameHelperBase {

    public VirtualLaserHarpFrameHelperBase(LhrcVirtualLaserHarp harp, Patch patch, boolean usedForOpening) { }
    public void updateAlphaOpening() { }
    public boolean isOpenDone() { return true; }
    public boolean isCloseDone() { return true; }
    public void drawOpeningFrame(Graphics2D g) { }
    public void drawClosingFrame(Graphics2D g) { }
}
