package alviRix.ui.dialog;

import alviRix.ui.MainFrame;
import alviRix.ui.components.LhrcDialog;

// SKELETON (issue 7): a placeholder so that the tree compiles; the issue replaces it.
public class ImportPatchDialog extends LhrcDialog {

    public ImportPatchDialog() { super(MainFrame.instance); }
}
