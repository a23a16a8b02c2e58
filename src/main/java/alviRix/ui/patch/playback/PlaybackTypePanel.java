package alviRix.ui.patch.playback;

import alviRix.Constantes;
import alviRix.ui.patch.common.BaseTypePanel;

// SKELETON (issue 5): a placeholder so that the tree compiles; the issue replaces it.
public class PlaybackTypePanel extends BaseTypePanel {

    public PlaybackTypePanel() { super(570, 479, Constantes.PATCH_TYPE.PLAYBACK); }
}
