package alviRix.ui.dialog;

import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcDialog;

// SKELETON (issue 3): a placeholder so that the tree compiles; the issue replaces it.
public class LHConfigHelpDialog extends LhrcDialog {

    public LHConfigHelpDialog() { super(MainFrame.instance); }
}
