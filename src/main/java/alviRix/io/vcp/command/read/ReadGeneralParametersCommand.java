/*
 * Decodes the 14 data bytes of the general-parameters reply into a General object. The byte order
 * is the one WriteGeneralParametersCommand fills, so a value written and then read back lands in
 * the same field. When no valid data arrives, the response holds null instead of a General.
 */
package alviRix.io.vcp.command.read;

import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.model.General;

/**
 * Classe de commande de lecture des paramètres généraux de la LaserHarp
 */
public class ReadGeneralParametersCommand extends Command {

    public ReadGeneralParametersCommand() {
        super();
        // An 8-byte frame, the whole reply of the data-less commands, plus one data byte per
        // field.
        responseSize = 8 + 14;
        numeroDeTrame = 1;
        commande = CommandFactory.READ_GENERAL_PARAMETERS_COMMAND;
    }

    /**
     * retourne les paramètres généraux lus (General), null si la trame est invalide
     * @return la réponse à la commande
     */
    @Override
    public CommandResponse getCommandResponse() {
        General general = null;
        byte[] rxData = getRxData();

        // With null rxData, general stays null and is still wrapped and checked.
        if (rxData != null) {
            general = new General();
            // The & 0xFF mask reads each byte as 0..255, so byte 0xC8 gives 200 and not -56.
            general.setRemoteSwitchBlue(rxData[0] & 0xFF);
            general.setRemoteSwitchWhite(rxData[1] & 0xFF);
            general.setRemoteSwitchRed(rxData[2] & 0xFF);
            general.setRemoteSwitchGreen(rxData[3] & 0xFF);
            general.setRemoteSwitchPedal(rxData[4] & 0xFF);
            general.setBeamsPosition(rxData[5] & 0xFF);
            // Bytes 6 to 13 are flags, each decoded with Command.decodeBooleanValue.
            general.setLaserModulationRed(decodeBooleanValue(rxData[6]));
            general.setLaserModulationGreen(decodeBooleanValue(rxData[7]));
            general.setLaserModulationBlue(decodeBooleanValue(rxData[8]));
            general.setMidiThru(decodeBooleanValue(rxData[9]));
            general.setMidiSysEx(decodeBooleanValue(rxData[10]));
            general.setMidiProgramChange(decodeBooleanValue(rxData[11]));
            general.setSystemBeep(decodeBooleanValue(rxData[12]));
            general.setSystemNotesDefines(decodeBooleanValue(rxData[13]));
        }

        CommandResponse cmdResponse = new CommandResponse(general);
        super.checkCommandResponse(cmdResponse);
        return cmdResponse;
    }
}
