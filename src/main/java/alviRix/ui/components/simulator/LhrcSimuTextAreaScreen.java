package alviRix.ui.components.simulator;

import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JTextArea;

import alviRix.Constantes;
import alviRix.Constantes.Enums.SimuCommandColorType;

/**
 * L'écran du simulateur : 3 lignes de 20 colonnes, affichées à partir de la position du scroll,
 * et une 4e ligne, la ligne de commande, qui donne le libellé des 3 boutons.
 * Le texte affiché est le texte de la zone de texte.
 */
public class LhrcSimuTextAreaScreen extends JTextArea {

	public static final int NUMBER_OF_COLUMNS = 20;
	public static final int NUMBER_OF_LINES = 3;

	private ArrayList<StringBuilder> lines = new ArrayList<StringBuilder>();
	private int scrollPosition;
	private boolean showArrowMenuItem;
	private int arrowPosition;
	private LhrcSimuMenuItem commandLineSimuMenuItem;

	public LhrcSimuTextAreaScreen() {
		// The extra row is the command line under the 3 text lines.
		super(NUMBER_OF_LINES + 1, NUMBER_OF_COLUMNS);
		Font font = Constantes.FontRessources.SIMULATOR_FONT;
		// The fallback font is monospaced so that the 20 columns stay aligned.
		setFont(font != null ? font : new Font(Font.MONOSPACED, Font.BOLD, 16));
		setEditable(false);
		setFocusable(false);
		setOpaque(false);
	}

	public void clearScreen() {
		lines.clear();
		scrollPosition = 0;
		showArrowMenuItem = false;
		arrowPosition = 0;
		refresh();
	}

	public void addLine(String line) {
		lines.add(new StringBuilder(line));
		refresh();
	}

	/**
	 * Ecrit le texte à la colonne x (à partir de 0) de la ligne y (à partir de 1)
	 */
	public void setStringAt(String s, int x, int y) {
		// Missing lines are added empty. y starts at 1; y = 0 throws IndexOutOfBoundsException.
		while (lines.size() < y)
			lines.add(new StringBuilder());
		StringBuilder line = lines.get(y - 1);
		// Short lines are padded with spaces. "AB" at x = 5 on an empty line gives 5 spaces, then
		// AB.
		while (line.length() < x + s.length())
			line.append(' ');
		// Overwrites characters, never inserts.
		line.replace(x, x + s.length(), s);
		refresh();
	}

	public void setCharAt(char c, int x, int y) {
		setStringAt(String.valueOf(c), x, y);
	}

	public void setScrollPosition(int position) {
		scrollPosition = position;
		refresh();
	}

	public void setShowArrowMenuItem(boolean show) {
		showArrowMenuItem = show;
		refresh();
	}

	public void setArrowPosition(int position) {
		arrowPosition = position;
		refresh();
	}

	public void setCommandLineSimuMenuItem(LhrcSimuMenuItem item) {
		commandLineSimuMenuItem = item;
		refresh();
	}

	public LhrcSimuMenuItem getCommandLineSimuMenuItem() {
		return commandLineSimuMenuItem;
	}

	// met à jour le texte affiché
	private void refresh() {
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < NUMBER_OF_LINES; row++) {
			// scrollPosition is the index of the first shown line. Lines past the end show as
			// empty rows.
			int n = scrollPosition + row;
			if (n < lines.size()) {
				StringBuilder line = new StringBuilder(lines.get(n));
				// arrowPosition counts screen rows, not lines. The arrow replaces the first
				// character, or fills an empty line.
				if (showArrowMenuItem && row == arrowPosition)
					line.replace(0, Math.min(1, line.length()), ">");
				text.append(line);
			}
			// Each of the 3 rows ends with a newline, even when empty, so the command line is
			// always the 4th row.
			text.append('\n');
		}
		if (commandLineSimuMenuItem != null) {
			// 7 + 7 + 6 = 20 columns. Blue and white labels are left-aligned and red is
			// right-aligned. Longer labels are not cut.
			text.append(String.format("%-7s%-7s%6s",
					commandLineSimuMenuItem.getCommandLabel(SimuCommandColorType.BLUE),
					commandLineSimuMenuItem.getCommandLabel(SimuCommandColorType.WHITE),
					commandLineSimuMenuItem.getCommandLabel(SimuCommandColorType.RED)));
		}
		setText(text.toString());
	}

	@Override
	protected void paintComponent(Graphics g) {
		// rétro-éclairage de l'écran
		g.drawImage(Constantes.ImageRessources.simuScreenBackLight.getImage(), 0, 0, getWidth(), getHeight(), this);
		super.paintComponent(g);
	}
}
