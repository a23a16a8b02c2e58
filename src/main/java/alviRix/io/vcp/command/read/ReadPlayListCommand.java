package alviRix.io.vcp.command.read;

import alviRix.Constantes;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.model.Patch;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;

/**
 * Classe de commande de lecture d'une playlist de la LaserHarp
 */
public class ReadPlayListCommand extends Command {

    public ReadPlayListCommand() {
        super();
        responseSize = 8 + 140;
        numeroDeTrame = 1;
        commande = CommandFactory.READ_PLAYLIST_COMMAND;
        txData = new byte[2];
    }

    /**
     * défini les données de la commande
     * @param parameter l'index de la playlist à lire, à partir de 0 (Integer)
     */
    @Override
    public void setCommandParameter(Object parameter) {
        txData[0] = 1;
        txData[1] = (byte) ((Integer) parameter).intValue();
    }

    /**
     * retourne la playlist lue (PlayList), null si la trame est invalide. Les patchs des éléments ne portent que
     * leur numéro (à partir de 1) : ils désignent les patchs de la liste des patchs
     * @return la réponse à la commande
     */
    @Override
    public CommandResponse getCommandResponse() {
        PlayList playList = null;
        byte[] rxData = getRxData();

        if (rxData != null) {
            playList = new PlayList();
            playList.setNumero((rxData[1] & 0xFF) + 1);
            playList.setEnable(decodeBooleanValue(rxData[2]));
            playList.setName(new String(rxData, 3, Constantes.PLAYLIST_NAME_MAX_LENGTH).trim());

            int nbElements = rxData[19] & 0xFF;
            for (int i = 0; i < nbElements; i++) {
                Patch patch = new Patch();
                patch.setNumero((rxData[20 + i * 3] & 0xFF) + 1);

                PlayListElement element = new PlayListElement();
                element.setPatch(patch);
                element.setOpenMode(rxData[21 + i * 3] & 0xFF);
                element.setCloseMode(rxData[22 + i * 3] & 0xFF);
                playList.getPlayListElements().add(element);
            }
        }

        CommandResponse cmdResponse = new CommandResponse(playList);
        super.checkCommandResponse(cmdResponse);
        return cmdResponse;
    }
}
