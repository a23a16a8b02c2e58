package alviRix.ui.dialog.patchesViewer;

import alviRix.model.Patch;
import alviRix.ui.components.LhrcDialog;

// SKELETON (issue 10): a placeholder so that the tree compiles; the issue replaces it.
public class PatchThumbnailViewerDialog extends LhrcDialog {

    public PatchThumbnailViewerDialog(PatchesViewerDialog owner, Patch patch, boolean[] onOffLaserStates) { super(owner); }
}
