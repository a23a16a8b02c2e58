package alviRix.io.vcp.command;

import java.util.Arrays;

/**
 * Classe de base des commandes envoyées au boîtier de la LaserHarp.
 * Trame envoyée : STX | n° de trame | commande | longueur (2 octets) | données | checksum | ETX
 * Trame reçue : STX | n° de trame | commande | longueur (2 octets) | statut | données | checksum | ETX
 */
public abstract class Command {

    /**
     * Every frame starts with STX and ends with ETX, in both directions.
     */
    protected static final byte STX = 0x02;
    protected static final byte ETX = 0x03;

    /**
     * taille de la trame de réponse complète
     */
    protected int responseSize;
    protected int numeroDeTrame;
    protected int commande;
    protected byte[] txData;

    private byte[] rxBuffer;

    public Command() {
        super();
        // The default response has no data, 8 bytes: STX, frame number, command, 2 length bytes,
        // status, checksum, ETX.
        responseSize = 8;
        numeroDeTrame = 1;
        txData = null;
        rxBuffer = null;
    }

    /**
     * retourne la trame complète à envoyer
     * @return la trame complète à envoyer
     */
    public byte[] getTxBuffer() {
        byte[] data = getTxData();
        int length = (data == null) ? 0 : data.length;
        // There are 7 framing bytes around the data: STX, number, command, 2 length bytes,
        // checksum, ETX. For example, 3 data bytes give a 10-byte frame.
        byte[] txBuffer = new byte[length + 7];

        txBuffer[0] = STX;
        // The frame number and the command are cut to their low byte.
        txBuffer[1] = (byte) numeroDeTrame;
        txBuffer[2] = (byte) commande;
        // The length is written high byte first. Only its low 16 bits are kept.
        txBuffer[3] = (byte) (length >> 8);
        txBuffer[4] = (byte) length;
        if (data != null) {
            System.arraycopy(data, 0, txBuffer, 5, length);
        }
        // The checksum covers bytes 1 to length+4, from the frame number to the last data byte;
        // STX is excluded.
        txBuffer[length + 5] = checksum(txBuffer, length + 5);
        txBuffer[length + 6] = ETX;

        return txBuffer;
    }

    /**
     * retourne la trame reçue, ou une trame vide de la taille attendue si rien n'est encore reçu
     * @return la trame reçue
     */
    public byte[] getRxBuffer() {
        if (rxBuffer == null) {
            // Until a response is set, this is a zero-filled frame. It fails isValidFrame because
            // byte 0 is not STX.
            rxBuffer = new byte[responseSize];
        }
        return rxBuffer;
    }

    public void setRxBuffer(byte[] rxBuffer) {
        this.rxBuffer = rxBuffer;
    }

    /**
     * retourne la réponse proprement dite de la commande. le type de réponse dépend de la commande envoyée ;
     * par défaut, un simple acquittement : pas de réponse, seulement le statut
     * @return la réponse à la commande
     */
    public CommandResponse getCommandResponse() {
        CommandResponse cmdResponse = new CommandResponse(null);
        checkCommandResponse(cmdResponse);
        return cmdResponse;
    }

    /**
     * défini les données de la commande ; les commandes sans paramètre n'en reçoivent pas
     * @param parameter le parametre spécifique à la commande
     */
    public void setCommandParameter(Object parameter) {
    }

    /**
     * retourne les données de la commande, si elles existent sinon retourne null
     * @return les données de la commande, si elles existent sinon retourne null
     */
    public byte[] getTxData() {
        return txData;
    }

    public void setNumeroDeTrame(int numeroDeTrame) {
        this.numeroDeTrame = numeroDeTrame;
    }

    /**
     * vérifie la trame reçue : une trame invalide est une erreur de checksum, sinon le statut du boîtier est repris
     * @param cmdResponse la réponse à renseigner
     */
    protected void checkCommandResponse(CommandResponse cmdResponse) {
        if (!isValidFrame()) {
            cmdResponse.setCheckSumError(true);
        }
        else {
            // The box status is byte 5, read unsigned.
            cmdResponse.setResponseType(getRxBuffer()[5] & 0xFF);
        }
    }

    /**
     * retourne les données de la réponse si la trame est valide et que le boîtier répond sans erreur, sinon null
     * @return les données de la réponse, ou null
     */
    protected byte[] getRxData() {
        byte[] rx = getRxBuffer();
        // A non-zero status means the box reported an error, so no data is returned.
        if (!isValidFrame() || rx[5] != 0) {
            return null;
        }
        // The data runs from after the status to before the checksum. A 10-byte frame gives bytes
        // 6 and 7. Its size comes from the array length, not from the length field.
        return Arrays.copyOfRange(rx, 6, rx.length - 2);
    }

    protected byte encodeBooleanValue(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    protected boolean decodeBooleanValue(byte value) {
        return value != 0;
    }

    private boolean isValidFrame() {
        byte[] rx = getRxBuffer();
        int n = rx.length;
        // A valid frame has at least 8 bytes, STX and ETX at its ends, echoes this command at byte
        // 2, and has a matching checksum.
        return n >= 8 && rx[0] == STX && rx[n - 1] == ETX && rx[2] == (byte) commande
                && rx[n - 2] == checksum(rx, n - 2);
    }

    /**
     * somme des octets, du numéro de trame jusqu'à la position end exclue
     */
    private static byte checksum(byte[] frame, int end) {
        int sum = 0;
        // The sum is kept as an int and only its low byte is returned. For example, 0xFF + 0x02 =
        // 0x101 gives 0x01.
        for (int i = 1; i < end; i++) {
            // The mask adds each byte as unsigned, 0 to 255.
            sum += frame[i] & 0xFF;
        }
        return (byte) sum;
    }
}
