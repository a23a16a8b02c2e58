package alviRix.ui.dialog.colorPresets;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import alviRix.Constantes;
import alviRix.model.LaserBeam;

/**
 * Rainbow preset: the activated laser beams go through the ticked colors, in the order of the palette
 * (or the reverse order), each color on "repeat" beams one after another; mirrored, the second half of the
 * beams repeats the first one backwards.<br>
 * The ON colors start at the chosen ON color, the OFF colors at the chosen OFF color.
 */
public class ColorPresetRainbowDetailController extends ColorPresetDetailControllerBase {

	// The repeat number label shows a single digit
	private static final int MAX_REPEAT = 9;

	private ColorPresetRainbowDetailPanel panel;

	private ArrayList<Integer> selectedColors;
	private int repeat;
	private boolean mirror;

	public ColorPresetRainbowDetailController(Component component) {
		super(component);
		panel = (ColorPresetRainbowDetailPanel) getPanel();
		colorsOn[0] = Constantes.COLOR_TYPE.PURPLE;
		colorsOff[0] = Constantes.COLOR_TYPE.PURPLE;
		repeat = 1;
		mirror = false;
		panel.getRepeatNumberLabel().setText(String.valueOf(repeat));
		readSelectedColors();
	}

	@Override
	protected boolean isLocked(int groupIndex) {
		return panel.getLockColorCheckBox().isSelected();
	}

	public void addRepeat() {
		if (repeat < MAX_REPEAT) {
			repeat++;
			panel.getRepeatNumberLabel().setText(String.valueOf(repeat));
			updateColors();
		}
	}

	public void subRepeat() {
		if (repeat > 1) {
			repeat--;
			panel.getRepeatNumberLabel().setText(String.valueOf(repeat));
			updateColors();
		}
	}

	public void reverseColors() {
		// the order is read from the reverse check box
		updateColors();
	}

	public void mirrorColors() {
		mirror = !mirror;
		updateColors();
	}

	public void updateSelectedColors() {
		readSelectedColors();
		updateColors();
	}

	/**
	 * Ticked colors, in the order of the palette
	 */
	private void readSelectedColors() {
		selectedColors = new ArrayList<Integer>();
		if (panel.getPurpleCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.PURPLE);
		if (panel.getBlueCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.BLUE);
		if (panel.getTurquoiseCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.TURQUOISE);
		if (panel.getGreenCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.GREEN);
		if (panel.getYellowCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.YELLOW);
		if (panel.getRedCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.RED);
		if (panel.getWhiteCheckBox().isSelected()) selectedColors.add(Constantes.COLOR_TYPE.WHITE);
	}

	@Override
	protected void colorLaserBeams(ArrayList<LaserBeam> activatedLaserBeams) {
		ArrayList<Integer> colors = new ArrayList<Integer>(selectedColors);
		if (panel.getReverseOrderCheckBox().isSelected()) Collections.reverse(colors);

		int n = activatedLaserBeams.size();
		for (int i = 0; i < n; i++) {
			int position = i;
			if (mirror) position = Math.min(i, n - 1 - i);
			LaserBeam laserBeam = activatedLaserBeams.get(i);
			laserBeam.setColorsRgbOn(getRainbowColor(colors, colorsOn[0], position / repeat));
			laserBeam.setColorsRgbOff(getRainbowColor(colors, colorsOff[0], position / repeat));
		}
	}

	/**
	 * @return the color found "step" colors after the start color (the first color when the start color is not ticked);
	 * the start color itself when no color is ticked
	 */
	private int getRainbowColor(ArrayList<Integer> colors, int startColor, int step) {
		if (colors.isEmpty()) return startColor;
		int start = Math.max(colors.indexOf(startColor), 0);
		return colors.get((start + step) % colors.size());
	}
}
