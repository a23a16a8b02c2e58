package alviRix.ui.components.simulator;

import alviRix.Constantes.Enums.SimuCommandColorType;
import alviRix.Constantes.Enums.SimuMenuCommandType;

/**
 * Une ligne de l'écran du simulateur, avec jusqu'à 3 commandes (une par bouton de couleur).
 * Un bouton sans commande est éteint.
 */
public class LhrcSimuMenuItem {

	// texte de la ligne, sur 20 colonnes, la colonne 0 est laissée à la flèche
	private String text;
	private String[] commandLabels = new String[SimuCommandColorType.values().length];
	private SimuMenuCommandType[] commands = new SimuMenuCommandType[SimuCommandColorType.values().length];

	public LhrcSimuMenuItem(String text) {
		this.text = text;
	}

	/**
	 * Associe une commande et son libellé à un bouton
	 * @return cet item
	 */
	public LhrcSimuMenuItem setCommand(SimuCommandColorType color, String label, SimuMenuCommandType command) {
		commandLabels[color.getValue()] = label;
		commands[color.getValue()] = command;
		return this;
	}

	public SimuMenuCommandType getCommand(SimuCommandColorType color) {
		return commands[color.getValue()];
	}

	public String getCommandLabel(SimuCommandColorType color) {
		return commands[color.getValue()] == null ? "" : commandLabels[color.getValue()];
	}

	@Override
	public String toString() {
		return text;
	}
}
