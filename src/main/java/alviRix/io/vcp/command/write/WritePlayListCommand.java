package alviRix.io.vcp.command.write;

import java.util.ArrayList;
import java.util.Arrays;

import alviRix.Constantes;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.model.PlayList;
import alviRix.model.PlayListElement;

/**
 * Classe de commande d'écriture d'une playlist vers la LaserHarp
 */
public class WritePlayListCommand extends Command {

    public WritePlayListCommand() {
        super();
        responseSize = 8;
        numeroDeTrame = 1;
        commande = CommandFactory.WRITE_PLAYLIST_COMMAND;
        txData = new byte[140];
    }

    /**
     * défini les données de la commande :
     * 1 | index | actif | nom (16 octets) | nombre de patchs | 40 x (index du patch, mode d'ouverture, mode de fermeture)
     * @param parameter la playlist (PlayList)
     */
    @Override
    public void setCommandParameter(Object parameter) {
        PlayList playList = (PlayList) parameter;

        txData[0] = 1;
        txData[1] = (byte) (playList.getNumero() - 1);  // 0-based index of the playlist in LaserHarp internal playlist list
        txData[2] = encodeBooleanValue(playList.isEnable());

        // le nom de la playlist (16 octets)
        Arrays.fill(txData, 3, 3 + Constantes.PLAYLIST_NAME_MAX_LENGTH, (byte) 32);
        byte[] nameArray = playList.getName().getBytes();
        System.arraycopy(nameArray, 0, txData, 3, Math.min(nameArray.length, Constantes.PLAYLIST_NAME_MAX_LENGTH));

        // les patchs de la playlist
        ArrayList<PlayListElement> elements = playList.getPlayListElements();
        txData[19] = (byte) elements.size();

        for (int i = 0; i < elements.size(); i++) {
            PlayListElement element = elements.get(i);
            txData[20 + i * 3] = (byte) (element.getPatch().getNumero() - 1);
            txData[21 + i * 3] = (byte) element.getOpenMode();
            txData[22 + i * 3] = (byte) element.getCloseMode();
        }
    }
}
