package alviRix.io.vcp.command.write;

import alviRix.Constantes;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;

/**
 * Classe de commande d'écriture d'une page de 256 octets du firmware vers la LaserHarp (en mode bootloader)
 */
public class Write256BytesPageCommand extends Command {

    public Write256BytesPageCommand() {
        super();
        responseSize = 8;
        numeroDeTrame = 1;
        commande = CommandFactory.WRITE_256_BYTES_PAGE_COMMAND;
        txData = new byte[2 + Constantes.FIRMWARE_PACKET_SIZE];
    }

    /**
     * défini le numéro de la page (à partir de 0), sur 2 octets
     * @param numeroPage le numéro de la page
     */
    public void setNumeroPage(int numeroPage) {
        txData[0] = (byte) (numeroPage >> 8);
        txData[1] = (byte) numeroPage;
    }

    /**
     * défini les données de la commande
     * @param parameter la page de 256 octets (byte[])
     */
    @Override
    public void setCommandParameter(Object parameter) {
        System.arraycopy((byte[]) parameter, 0, txData, 2, Constantes.FIRMWARE_PACKET_SIZE);
    }
}
