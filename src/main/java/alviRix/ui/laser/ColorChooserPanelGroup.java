package alviRix.ui.laser;

import alviRix.ui.components.LhrcLabel;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class ColorChooserPanelGroup {

    public ColorChooserPanel getPanelColorOn() { return null; }
    public ColorChooserPanel getPanelColorOff() { return null; }
    public LhrcLabel getLblPaletteColorOn() { return null; }
    public LhrcLabel getLblPaletteColorOff() { return null; }
    public void setLaserBeamsColorControler(LaserBeamsColorControllerBase controler) { }
}
