package alviRix.io.vcp.command.read;

import java.util.ArrayList;

import alviRix.Constantes;
import alviRix.io.midi.MidiCodeNoteMapper;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.tools.NumberFormatConverter;

/**
 * Classe de commande de lecture d'un patch de la LaserHarp : le décodage inverse celui de WritePatchCommand
 */
public class ReadPatchCommand extends Command {

    public ReadPatchCommand() {
        super();
        responseSize = 8 + 577;
        numeroDeTrame = 1;
        commande = CommandFactory.READ_PATCH_COMMAND;
        txData = new byte[2];
    }

    /**
     * défini les données de la commande
     * @param parameter l'index du patch à lire, à partir de 0 (Integer)
     */
    @Override
    public void setCommandParameter(Object parameter) {
        txData[0] = 1;  // patch number should send always be 1
        txData[1] = (byte) ((Integer) parameter).intValue();
    }

    /**
     * retourne le patch lu (Patch), null si la trame est invalide
     * @return la réponse à la commande
     */
    @Override
    public CommandResponse getCommandResponse() {
        Patch patch = null;
        byte[] rxData = getRxData();

        if (rxData != null) {
            patch = decodePatch(rxData);
        }

        CommandResponse cmdResponse = new CommandResponse(patch);
        super.checkCommandResponse(cmdResponse);
        return cmdResponse;
    }

    private Patch decodePatch(byte[] rxData) {
        Patch patch = new Patch();

        patch.setNumero((rxData[1] & 0xFF) + 1);  // 1-based numero of the patch
        patch.setEnabled(decodeBooleanValue(rxData[2]));

        if (patch.isEnabled()) {
            // le patch est actif

            patch.setName(new String(rxData, 3, Constantes.PATCH_NAME_MAX_LENGTH).trim());
            patch.setBank(decodeBank(rxData));

            int patchType = rxData[545] & 0xFF;
            patch.setType(patchType);
            if (patchType == Constantes.PATCH_TYPE.PATTERN) {
                patch.addGrooveBoxConfiguration();
            }

            // les laser beams
            int nbLaser = rxData[24] & 0xFF;
            patch.setNumberOfLaserBeams(nbLaser);

            for (int i = 0; i < nbLaser; i++) {
                LaserBeam laserBeam = patch.getLaserBeams().get(i);
                int beam = 25 + i * 26;

                if (rxData[beam] == Constantes.COLOR_TYPE.NONE) {
                    // le laser n'est pas actif
                    laserBeam.setActivated(false);
                }
                else {
                    laserBeam.setActivated(true);
                    laserBeam.setColorsRgbOn(rxData[beam] & 0xFF);
                    laserBeam.setColorsRgbOff(rxData[beam + 1] & 0xFF);

                    ArrayList<MusicNote> musicNotes = laserBeam.getButtonsOrMusicNotes();
                    int messageLength = rxData[beam + 2] & 0xFF;

                    if (patchType == Constantes.PATCH_TYPE.NOTE) {
                        // les notes midi : (note, velocity) après le code noteOn, puis après le code noteOff
                        for (int j = 0; j < (messageLength - 1) / 2; j++) {
                            String noteName = MidiCodeNoteMapper.getNoteNameFromMidiCode(rxData[beam + 4 + j * 2] & 0xFF);
                            musicNotes.add(new MusicNote(noteName, rxData[beam + 5 + j * 2], rxData[beam + 17 + j * 2]));
                        }
                    }
                    else if (patchType == Constantes.PATCH_TYPE.PATTERN && messageLength > 0) {
                        // le numéro de la partie, tiré du numéro de contrôleur MIDI (0xB0 + partie - 1)
                        int laserBeamPartNumber = (rxData[beam + 3] & 0x0F) + 1;
                        musicNotes.add(new MusicNote(String.valueOf(laserBeamPartNumber)));

                        int partState = (rxData[beam + 5] == (byte) 0x7F) ? Constantes.PART_STATE.ON : Constantes.PART_STATE.OFF;
                        try {
                            patch.getGrooveBoxConfiguration().setPartState(laserBeamPartNumber, partState);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            patch.setOpenMode(rxData[546] & 0xFF);
            patch.setCloseMode(rxData[547] & 0xFF);
            patch.setHandHeightDetection(rxData[548] & 0xFF);
            patch.setMidiOutputChannel(rxData[549] & 0xFF);
            patch.setVelocityScalingOn(rxData[550] & 0xFF);
            patch.setVelocityScalingOff(rxData[551] & 0xFF);
            patch.setSpanBeams(rxData[552] & 0xFF);
            patch.setMidiInputChannel(rxData[553] & 0xFF);
            patch.setVisualStyle(rxData[554] & 0xFF);
            patch.setVisualTrigger(rxData[555] & 0xFF);
        }

        return patch;
    }

    /**
     * reconstruit le bank midi "B0 00 00/B0 20 00/C0 00" à partir des octets 16 à 23
     */
    private String decodeBank(byte[] rxData) {
        return hex(rxData[16]) + " " + hex(rxData[17]) + " " + hex(rxData[18]) + "/" + hex(rxData[19]) + " "
                + hex(rxData[20]) + " " + hex(rxData[21]) + "/" + hex(rxData[22]) + " " + hex(rxData[23]);
    }

    private String hex(byte value) {
        return NumberFormatConverter.intToHex(value & 0xFF);
    }
}
