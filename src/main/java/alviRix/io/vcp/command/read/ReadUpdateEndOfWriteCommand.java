package alviRix.io.vcp.command.read;

import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;

/**
 * Classe de commande de vérification de la fin de mise à jour du firmware (le statut porte le résultat)
 */
public class ReadUpdateEndOfWriteCommand extends Command {

    public ReadUpdateEndOfWriteCommand() {
        super();
        responseSize = 8;
        numeroDeTrame = 1;
        commande = CommandFactory.READ_UPDATE_END_OF_WRITE_COMMAND;
    }
}
