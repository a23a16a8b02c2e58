package alviRix.ui.patch;

import javax.swing.Icon;

import alviRix.Constantes;
import alviRix.model.Patch;

/**
 * The icon of a patch: its type, enabled or disabled.
 */
public class PatchTypeIconFactory {

	public static final PatchTypeIconFactory instance = new PatchTypeIconFactory();

	public Icon getIcon(Patch patch) {
		int type = patch.getType();
		boolean enabled = patch.isEnabled();
		if (type == Constantes.PATCH_TYPE.NOTE)
			return enabled ? Constantes.ImageRessources.Img22 : Constantes.ImageRessources.Img23;
		if (type == Constantes.PATCH_TYPE.PATTERN)
			return enabled ? Constantes.ImageRessources.Img24 : Constantes.ImageRessources.Img25;
		if (type == Constantes.PATCH_TYPE.PLAYBACK)
			return enabled ? Constantes.ImageRessources.Img56 : Constantes.ImageRessources.Img57;
		return Constantes.ImageRessources.Img26;
	}
}
