/*
 * Packs a General into the 14-byte payload that ReadGeneralParametersCommand decodes, in the same
 * field order: six numeric settings, then eight flags.
 */
package alviRix.io.vcp.command.write;

import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.model.General;

/**
 * Classe de commande d'écriture des paramètres généraux vers la LaserHarp
 */
public class WriteGeneralParametersCommand extends Command {

    public WriteGeneralParametersCommand() {
        super();
        // The reply carries only the 8-byte frame and no data.
        responseSize = 8;
        numeroDeTrame = 1;
        commande = CommandFactory.WRITE_GENERAL_PARAMETERS_COMMAND;
        // setCommandParameter writes every one of these 14 bytes.
        txData = new byte[14];
    }

    /**
     * défini les données de la commande
     * @param parameter les paramètres généraux (General)
     */
    @Override
    public void setCommandParameter(Object parameter) {
        General general = (General) parameter;

        // Casting keeps only the low 8 bits, so 200 is sent as 0xC8 and read back as 200 through &
        // 0xFF.
        txData[0] = (byte) general.getRemoteSwitchBlue();
        txData[1] = (byte) general.getRemoteSwitchWhite();
        txData[2] = (byte) general.getRemoteSwitchRed();
        txData[3] = (byte) general.getRemoteSwitchGreen();
        txData[4] = (byte) general.getRemoteSwitchPedal();
        txData[5] = (byte) general.getBeamsPosition();
        // Flags use encodeBooleanValue, the counterpart of the decodeBooleanValue used on read.
        txData[6] = encodeBooleanValue(general.isLaserModulationRed());
        txData[7] = encodeBooleanValue(general.isLaserModulationGreen());
        txData[8] = encodeBooleanValue(general.isLaserModulationBlue());
        txData[9] = encodeBooleanValue(general.isMidiThru());
        txData[10] = encodeBooleanValue(general.isMidiSysEx());
        txData[11] = encodeBooleanValue(general.isMidiProgramChange());
        txData[12] = encodeBooleanValue(general.isSystemBeep());
        txData[13] = encodeBooleanValue(general.isSystemNotesDefines());
    }
}
