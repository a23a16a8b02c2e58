package alviRix.ui;

import javax.swing.TransferHandler;

// SKELETON (issue 6): a placeholder so that the tree compiles; the issue replaces it.
public class TransfertHandlerPatchMove extends TransferHandler {
}
