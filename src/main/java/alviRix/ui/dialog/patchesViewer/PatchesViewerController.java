package alviRix.ui.dialog.patchesViewer;

import alviRix.ui.BaseController;

// SKELETON (issue 10): a placeholder so that the tree compiles; the issue replaces it.
public class PatchesViewerController extends BaseController {

    public PatchesViewerController(PatchesViewerDialog dialog) { super(dialog); }
    public void enableSound(PatchThumbnailPanel panel) { }
    public PatchesViewerDialog getPatchesViewerDialog() { return (PatchesViewerDialog) getDialog(); }
}
