package alviRix.io.vcp.command.read;

import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.model.BootLoaderInfo;
import alviRix.model.Copyright;

/**
 * Classe de commande de lecture du copyright de la LaserHarp (ou des informations du bootloader en mode bootloader)
 */
public class ReadCopyrightCommand extends Command {

    private static final int FIELD_LENGTH = 16;

    public ReadCopyrightCommand() {
        super();
        responseSize = 8 + 1 + 3 * FIELD_LENGTH;
        numeroDeTrame = 1;
        commande = CommandFactory.READ_COPYRIGHT_COMMAND;
    }

    /**
     * retourne la réponse : un Copyright en mode normal, un BootLoaderInfo en mode bootloader, null si la trame est invalide
     * @return la réponse à la commande
     */
    @Override
    public CommandResponse getCommandResponse() {
        Object response = null;
        byte[] rxData = getRxData();

        if (rxData != null) {
            String field1 = decodeString(rxData, 1);
            String field2 = decodeString(rxData, 1 + FIELD_LENGTH);
            String field3 = decodeString(rxData, 1 + 2 * FIELD_LENGTH);

            if (rxData[0] == 0) {
                Copyright copyright = new Copyright();
                copyright.setVersion(field1);
                copyright.setNomLicence(field2);
                copyright.setCodeLicence(field3);
                response = copyright;
            }
            else if (rxData[0] == 1) {
                BootLoaderInfo bootLoaderInfo = new BootLoaderInfo();
                bootLoaderInfo.setHeader(field1);
                bootLoaderInfo.setVersion(field2);
                bootLoaderInfo.setDate(field3);
                response = bootLoaderInfo;
            }
        }

        CommandResponse cmdResponse = new CommandResponse(response);
        super.checkCommandResponse(cmdResponse);
        return cmdResponse;
    }

    private String decodeString(byte[] rxData, int from) {
        return new String(rxData, from, FIELD_LENGTH).trim();
    }
}
