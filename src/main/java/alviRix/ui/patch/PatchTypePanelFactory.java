package alviRix.ui.patch;

import alviRix.Constantes;
import alviRix.model.Patch;
import alviRix.ui.patch.common.BaseTypePanel;
import alviRix.ui.patch.note.NoteTypePanel;
import alviRix.ui.patch.pattern.PatternTypePanel;
import alviRix.ui.patch.playback.PlaybackTypePanel;

/**
 * Construit le panneau correspondant au type du patch<br>
 * <br>
 * Un nouveau panneau a chaque appel : le constructeur du controler enregistre le listener MIDI
 */
public class PatchTypePanelFactory {

	public static final PatchTypePanelFactory instance = new PatchTypePanelFactory();

	private PatchTypePanelFactory() {
	}

	/**
	 * @param patch
	 * @return un nouveau panneau NOTE, PATTERN ou PLAYBACK selon le type du patch
	 */
	public BaseTypePanel build(Patch patch) {
		int type = patch.getType();

		if (type == Constantes.PATCH_TYPE.PATTERN) {
			return new PatternTypePanel();
		} else if (type == Constantes.PATCH_TYPE.PLAYBACK) {
			return new PlaybackTypePanel();
		}
		return new NoteTypePanel();
	}
}
