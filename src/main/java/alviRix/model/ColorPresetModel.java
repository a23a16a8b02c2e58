package alviRix.model;

import javax.swing.DefaultListModel;
import alviRix.ui.dialog.colorPresets.ColorPresetDetailPanelBase;

// SKELETON (issue 9): a placeholder so that the tree compiles; the issue replaces it.
public class ColorPresetModel extends DefaultListModel<ColorPresetDetailPanelBase> {
}
