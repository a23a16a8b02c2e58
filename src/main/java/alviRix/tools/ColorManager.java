/*
 * Maps a colour type to its drawing colour through a chain of equality tests in which the first
 * match wins.
 */
package alviRix.tools;

import java.awt.Color;

import alviRix.Constantes;

/**
 * The colour drawn for each laser beam colour type (Constantes.COLOR_TYPE).
 */
public class ColorManager {

	public static Color getColor(int colorType) {
		if (colorType == Constantes.COLOR_TYPE.BLUE) return Constantes.BLUE;
		if (colorType == Constantes.COLOR_TYPE.GREEN) return Constantes.GREEN;
		if (colorType == Constantes.COLOR_TYPE.TURQUOISE) return Constantes.TURQUOISE;
		if (colorType == Constantes.COLOR_TYPE.RED) return Constantes.RED;
		if (colorType == Constantes.COLOR_TYPE.PURPLE) return Constantes.PURPLE;
		if (colorType == Constantes.COLOR_TYPE.YELLOW) return Constantes.YELLOW;
		if (colorType == Constantes.COLOR_TYPE.WHITE) return Constantes.WHITE;
		// Any value not tested above falls back to gray, so an unknown colour type still draws
		// something.
		return Constantes.GRAY;
	}
}
