package alviRix.ui.dialog;

import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcDialog;

// SKELETON (issue 8): a placeholder so that the tree compiles; the issue replaces it.
public class MidiSnifferDialog extends LhrcDialog {

    public MidiSnifferDialog() { super(MainFrame.instance); }
}
