package alviRix.ui.dialog.colorPresets;

import alviRix.ui.components.LhrcPanel;
import alviRix.ui.laser.ColorChooserPanelGroup;

// SKELETON (issue 9): a placeholder so that the tree compiles; the issue replaces it.
public abstract class ColorPresetTwoColorsAbstractDetailPanel extends ColorPresetDetailPanelBase {

    protected ColorChooserPanelGroup colorChooserPanelGroup1;
    protected ColorChooserPanelGroup colorChooserPanelGroup2;
    protected LhrcPanel panelGroup1;
    protected LhrcPanel panelGroup2;
    protected void init() { }
    protected void attachEvents() { }
}
