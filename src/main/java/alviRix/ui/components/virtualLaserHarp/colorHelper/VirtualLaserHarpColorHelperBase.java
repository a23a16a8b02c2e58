package alviRix.ui.components.virtualLaserHarp.colorHelper;

import java.awt.Color;
import alviRix.model.Patch;

// SKELETON (issue 10): a placeholder so that the tree compiles; the issue replaces it.
public abstract class VirtualLaserHarpColorHelperBase {

    public VirtualLaserHarpColorHelperBase(Patch patch) { }
    public boolean isSoundEnable() { return false; }
    public void setSoundEnable(boolean soundEnable) { }
    public void changeBank(String bank) { }
    public void setLaserBeamLayerIndex(int layerIndex) { }
    public void playSound(int index) { }
    public void stopSound(int index) { }
    public Color getLaserBeamColor(int index, boolean forceOn) { return Color.GRAY; }
    public boolean[] getOnOffLaserStates() { return new boolean[0]; }
}
