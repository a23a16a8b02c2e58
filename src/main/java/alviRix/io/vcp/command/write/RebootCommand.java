package alviRix.io.vcp.command.write;

import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;

/**
 * Classe de commande de redémarrage de la LaserHarp
 */
public class RebootCommand extends Command {

    public RebootCommand() {
        super();
        responseSize = 8;
        numeroDeTrame = 1;
        commande = CommandFactory.REBOOT_COMMAND;
    }
}
