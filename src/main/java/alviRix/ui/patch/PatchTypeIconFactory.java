/*
 * Picks a patch's icon from its type and enabled flag. NOTE, PATTERN and PLAYBACK each have an
 * enabled and a disabled image, tried in that order.
 */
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
			return enabled ? Constantes.ImageRessources.patchNoteTypeEnable : Constantes.ImageRessources.patchNoteTypeDisable;
		if (type == Constantes.PATCH_TYPE.PATTERN)
			return enabled ? Constantes.ImageRessources.patchPatternTypeEnable : Constantes.ImageRessources.patchPatternTypeDisable;
		if (type == Constantes.PATCH_TYPE.PLAYBACK)
			return enabled ? Constantes.ImageRessources.patchPlaybackTypeEnable : Constantes.ImageRessources.patchPlaybackTypeDisable;
		// Any other type value gets the no-type icon, whether or not the patch is enabled.
		return Constantes.ImageRessources.patchNoType;
	}
}
