/*
 * Draws the groovebox picture with, for each part, a number label, a select button and an on/off
 * button, laid out in rows of eight on a layered pane, and passes clicks to a GrooveboxController
 * as 1-based part numbers. The panel only builds and wires the components. The controller, created
 * in the constructor, sets the button icons and borders through the two list getters. Listeners
 * are added once when the panel is built and can be removed and added again with releaseEvents and
 * attachEvents.
 */
package alviRix.ui.patch.pattern;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

import alviRix.Constantes;
import alviRix.ui.components.LhrcLabel;
import alviRix.ui.components.LhrcPanel;

/**
 * Les 16 parties de la groovebox d'un patch PATTERN<br>
 * Par partie : un bouton qui donne la partie au faisceau selectionne, un bouton qui allume/eteint la partie
 */
public class GrooveboxPanel extends LhrcPanel {

	public static final int NUMBER_OF_PARTS = Constantes.MAX_NUMBER_OF_GROOVEBOX_PART;

	// Components

	private JLayeredPane layeredPane;
	private LhrcLabel grooveboxLabel;

	// Buttons of the parts (index 0 = part 1)

	private ArrayList<JLabel> selectPartButtons;
	/**
	 * Both lists hold NUMBER_OF_PARTS labels after init, which attachEvents and releaseEvents rely
	 * on when they index them.
	 */
	private ArrayList<JLabel> activePartButtons;

	private GrooveboxController controler;

	// Ctor

	public GrooveboxPanel() {
		super(575, 215);

		init();

		// Created after init because the controller works on the buttons built there, and before
		// attachEvents because the listener calls it.
		controler = new GrooveboxController(this);

		attachEvents();
	}

	// Initialization

	private void init() {

		selectPartButtons = new ArrayList<JLabel>();
		activePartButtons = new ArrayList<JLabel>();

		layeredPane = new JLayeredPane();

		// 2 rows of 8 parts
		for (int i = 0; i < NUMBER_OF_PARTS; i++) {
			int part = i + 1;
			// Eight parts per row, 66 pixels apart, rows 85 apart: i = 9 gives part 10 at x 34 +
			// 1*66 = 100, y 30 + 85 = 115.
			int x = 34 + (i % 8) * 66;
			int y = 30 + (i / 8) * 85;

			LhrcLabel partNumberLabel = new LhrcLabel(String.valueOf(part));
			partNumberLabel.setFontBold();
			partNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
			partNumberLabel.setBounds(x, y, 40, 16);
			layeredPane.add(partNumberLabel, JLayeredPane.PALETTE_LAYER);

			// Starts with no icon or border; the controller's updateView sets them.
			JLabel selectPartButton = new JLabel();
			selectPartButton.setToolTipText(localeManager.getString("mainframe.tabs.patch.panels.groovebox_parts_selection.tooltips.select_part", Integer.valueOf(part)));
			selectPartButton.setBounds(x + 1, y + 20, 18, 18);
			selectPartButtons.add(selectPartButton);
			layeredPane.add(selectPartButton, JLayeredPane.PALETTE_LAYER);

			JLabel activePartButton = new JLabel();
			activePartButton.setToolTipText(localeManager.getString("mainframe.tabs.patch.panels.groovebox_parts_selection.tooltips.active_part", Integer.valueOf(part)));
			activePartButton.setBounds(x + 21, y + 20, 18, 18);
			activePartButtons.add(activePartButton);
			layeredPane.add(activePartButton, JLayeredPane.PALETTE_LAYER);
		}

		grooveboxLabel = new LhrcLabel(null);
		grooveboxLabel.setBounds(2, 0, 560, 200);
		grooveboxLabel.setHorizontalAlignment(SwingConstants.CENTER);
		grooveboxLabel.setIcon(Constantes.ImageRessources.groovebox);
		// The picture sits on DEFAULT_LAYER, below the PALETTE_LAYER of the buttons and numbers,
		// so they are drawn over it.
		layeredPane.add(grooveboxLabel, JLayeredPane.DEFAULT_LAYER);

		// Modify Layout

		GroupLayout groupLayout = new GroupLayout(this);
		// The layered pane is the only component in both groups, so it fills the panel.
		groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup().addComponent(layeredPane));
		groupLayout.setVerticalGroup(groupLayout.createSequentialGroup().addComponent(layeredPane));
		this.setLayout(groupLayout);
	}

	// Component Listener Handles

	private MouseAdapter mouseAdapter = new MouseAdapter() {

		@Override
		public void mousePressed(MouseEvent e) {

			// indexOf gives -1 for a label from the other list; index + 1 turns list position 0
			// into part 1.
			int index = selectPartButtons.indexOf(e.getSource());
			if (index != -1)
				controler.selectPart(index + 1);

			index = activePartButtons.indexOf(e.getSource());
			if (index != -1)
				controler.switchPartState(index + 1);
		}
	};

	// Attach & Release mouse Events

	public void attachEvents() {
		for (int i = 0; i < NUMBER_OF_PARTS; i++) {
			selectPartButtons.get(i).addMouseListener(mouseAdapter);
			activePartButtons.get(i).addMouseListener(mouseAdapter);
		}
	}

	public void releaseEvents() {
		for (int i = 0; i < NUMBER_OF_PARTS; i++) {
			// Removes the same adapter instance that attachEvents added, so the buttons stop
			// passing clicks to the controller.
			selectPartButtons.get(i).removeMouseListener(mouseAdapter);
			activePartButtons.get(i).removeMouseListener(mouseAdapter);
		}
	}

	// Getters & Setters

	/**
	 * @return les boutons de selection, index 0 = partie 1
	 */
	public ArrayList<JLabel> getSelectPartButtons() {
		return selectPartButtons;
	}

	/**
	 * @return les boutons d'activation, index 0 = partie 1
	 */
	public ArrayList<JLabel> getActivePartButtons() {
		return activePartButtons;
	}

	public GrooveboxController getControler() {
		return controler;
	}
}
