package alviRix.io.vcp.command.write;

import java.util.ArrayList;
import java.util.Arrays;

import javax.sound.midi.ShortMessage;

import alviRix.Constantes;
import alviRix.io.midi.MidiCodeNoteMapper;
import alviRix.io.midi.MidiConfiguration;
import alviRix.io.midi.MidiPlugIn;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.model.GrooveBoxConfiguration;
import alviRix.model.LaserBeam;
import alviRix.model.MusicNote;
import alviRix.model.Patch;
import alviRix.tools.NumberFormatConverter;

/**
 * Classe de commande d'écriture d'un patch vers la LaserHarp
 */
public class WritePatchCommand extends Command {
    
    /**
     * The frame body is 577 bytes. Bytes 556..576 are never written here and keep their previous
     * contents. The device reply is 8 bytes.
     */
    public WritePatchCommand() {
        super();
        responseSize = 8;
        numeroDeTrame = 1;
        commande = CommandFactory.WRITE_PATCH_COMMAND;
        txData = new byte[577];
    }
    
    /**
     * retourne les données de la commande, si elles existent sinon retourne null
     * @return les données de la commande, si elles existent sinon retourne null
     */
    @Override
    public byte[] getTxData() {
        return txData;
    }
    
    /**
     * retourne la réponse proprement dite de la commande. le type de réponse dépend de la commande envoyée
     * @return la réponse à la commande
     */
    @Override
    public CommandResponse getCommandResponse() {
        CommandResponse cmdResponse = new CommandResponse(null);
        super.checkCommandResponse(cmdResponse);
        return cmdResponse;
    }
    
    /**
     * défini les données de la commande
     * @param parameter le parametre spécifique à la commande
     */
    @Override
    public void setCommandParameter(Object parameter) {
        // à vérifier si pertinent
        boolean useCustomVelocityOn = false;
        boolean useCustomVelocityOff = false;
        byte codeMidiNoteOn = (byte)ShortMessage.NOTE_ON; // (byte)&H90
        byte codeMidiNoteOff = (byte)ShortMessage.NOTE_OFF; // (byte)&H80
        
        MidiConfiguration midiConfig = MidiPlugIn.instance.getMidiConfiguration();
        // In note-on-as-note-off mode, both velocities come from the preferences and the off
        // message reuses the 0x90 status. Otherwise each velocity override is chosen
        // independently.
        if (midiConfig.isUseSendNoteOnAsNoteOff()) {
            useCustomVelocityOn = true;
            useCustomVelocityOff = true;
            codeMidiNoteOff = codeMidiNoteOn;
        }
        else if (midiConfig.isUseCustomVelocityScaling()) {
            if (midiConfig.isUseNoteOnVelocity()) {
                useCustomVelocityOn = true;
            }
            if (midiConfig.isUseNoteOffVelocity()) {
                useCustomVelocityOff = true;
            }
        }
        
        // The parameter must be a Patch, or this throws ClassCastException.
        Patch patch = (Patch) parameter;
        int patchType = patch.getType();

        // on initialise les données du patch à envoyer : le patch doit avoir été prédéalablement validé !
        
        txData[0] = 1;  // patch number should send always be 1
        txData[1] = (byte) (patch.getNumero() - 1);  // 0-based index of the patch in LaserHarp internal patch list
        txData[2] = encodeBooleanValue(patch.isEnabled());    // 1 octet   2
            
        // For a disabled patch only bytes 0..2 are written, and the rest of the buffer keeps its
        // previous contents.
        if (patch.isEnabled()) {
            // le patch est actif
            
            // le nom du patch (13 octets)
            Arrays.fill(txData, 3, 16, (byte)32);
            String name = patch.getName();
            byte[] nameArray = name.getBytes();
            // The name is encoded with the default charset, so one character may take several
            // bytes. Bytes 3..15 are reserved for it and padded with spaces (32); anything past 15
            // is overwritten by encodeBank.
            for (int i = 0; i < Math.min(nameArray.length, Constantes.PATCH_NAME_MAX_LENGTH); i++) {
                txData[3 + i] = nameArray[i];
            }
            
            // le bank midi et le numéro de programme midi du patch (midi)
            encodeBank(txData, patch.getBank());    // 8 octets   16-23
         
            // on transcode les laser beams
            ArrayList<LaserBeam> laserBeams = patch.getLaserBeams();
            int nbLaser = laserBeams.size();
            
            // le nombre de laser actifs dans le patch
            txData[24] = (byte)nbLaser;
            
            // Each beam uses a 26-byte block starting at 25 + i*26. Offset +0 is the on color, +1
            // the off color, +2..+13 the on message and +14..+25 the off message. 20 beams fill
            // 25..544, which is the most that fits before byte 545. For example, beam i=2 starts
            // at 77, its on message at 79 and its off message at 91.
            for( int i = 0; i < nbLaser; i++)
            {
                LaserBeam laserBeam = laserBeams.get(i);
                
                // car le buffer est préfini, on doit spécifier dans le buffer l'absence de laser (non défini)
                if (!laserBeam.isActivated()) {
                    // le laser n'est pas actif
                    txData[25 + i * 26] = (byte)Constantes.COLOR_TYPE.NONE;
                    // The message bytes of an inactive beam are left untouched. Only the two
                    // colors are set.
                    txData[26 + i * 26] = (byte)Constantes.COLOR_TYPE.NONE;

                }
                else {
                    // le laser est actif
                    
                    // la couleur du laser à l'état haut
                    txData[25 + i * 26] = (byte)laserBeam.getColorsRgbOn();
                    
                    // la couleur du laser à l'état bas
                    txData[26 + i * 26] = (byte)laserBeam.getColorsRgbOff();
                    
                    // les notes midi associées au laser
                    ArrayList<MusicNote> musicNotes = laserBeam.getButtonsOrMusicNotes();
                    int nbMusicNotes = musicNotes.size();
                    
                    // A beam with no notes gets only its colors.
                    if (nbMusicNotes > 0) {
                    
                        // The length byte counts the status byte plus two bytes per note; for
                        // example, 3 notes give 7. At most 5 notes fit: a sixth would start at +14
                        // and overwrite the off message.
                        if (patchType == Constantes.PATCH_TYPE.NOTE) {

                            // envoi du code midi noteOn
                            txData[27 + i * 26] = (byte)(nbMusicNotes * 2 + 1);
                            txData[28 + i * 26] = codeMidiNoteOn;

                            // envoi du code midi noteOff
                            txData[39 + i * 26] = (byte)(nbMusicNotes * 2 + 1);
                            txData[40 + i * 26] = codeMidiNoteOff;

                            for (int j = 0; j < nbMusicNotes; j++) {
                                // récupérer les notes spécifiées dans le motif et encoder sur une note simple midi.
                                MusicNote musicNote = musicNotes.get(j);
                                byte note = MidiCodeNoteMapper.getMidiCodeFromMusicNote(musicNote);
                                byte velocityOn = musicNote.getVelocityOn();

                                if (useCustomVelocityOn) {
                                    // utiliser comme velocity sur la note envoyée, uniquement la velocity définie dans les prefs
                                    velocityOn = (byte)(midiConfig.getNoteOnVelocity() & 0xFF);
                                }
                                txData[29 + i * 26 + j * 2] = note;
                                txData[29 + i * 26 + j * 2 + 1] = velocityOn;

                                byte velocityOff = musicNote.getVelocityOff();

                                if (useCustomVelocityOff) {
                                    // utiliser comme velocity sur la note envoyée, uniquement la velocity définie dans les prefs
                                    velocityOff = (byte)(midiConfig.getNoteOffVelocity() & 0xFF);
                                }
                                txData[41 + i * 26 + j * 2] = note;
                                txData[41 + i * 26 + j * 2 + 1] = velocityOff;
                            }
                        }
                        else if (patchType == Constantes.PATCH_TYPE.PATTERN) {

                            // récupérer le noteName de la seule, MusicNote
                            int laserBeamPartNumber = Integer.valueOf(laserBeam.getButtonsOrMusicNotes().get(0).getNoteName());
                            
                            // calculer le numéro de la partie à jouer/rejouer qui servira à définir le numéro de contrôleur MIDI à envoyer
                            byte partNumber = (byte)(ShortMessage.CONTROL_CHANGE + (laserBeamPartNumber - 1) & 0xFF);
                            
                            // Récupérer la configuration groovebox associée au laser beam / patch
                            int partState = Constantes.PART_STATE.OFF;
                            try {
                                GrooveBoxConfiguration grooveBoxConfiguration = patch.getGrooveBoxConfiguration();
                                // If the lookup fails, the part stays OFF and the on message sends
                                // 0x00.
                                partState = grooveBoxConfiguration.getPartState(laserBeamPartNumber);
                            }
                            catch (Exception e) {
                                // le beam n'est associé à aucune partie configurée, la partie reste OFF
                                e.printStackTrace();
                            }
                            // transformer la valeur de partState en valeur hex
                            byte hexPartState = (byte)((partState == Constantes.PART_STATE.ON) ? 0x7F : 0x00);
                            
                            // noteOn message
                            txData[27 + i * 26] = (byte)0x03;
                            txData[28 + i * 26] = partNumber;
                            txData[29 + i * 26] = (byte)0x58;
                            txData[30 + i * 26] = hexPartState;
                            
                            // noteOf message
                            txData[39 + i * 26] = (byte)0x03;
                            txData[40 + i * 26] = partNumber;
                            txData[41 + i * 26] = (byte)0x58;
                            txData[42 + i * 26] = (byte)0x00;
                        }
                    }
                }
            }
            
            // The trailer starts right after the 20th beam block.
            txData[545] = (byte)patchType; // type de patch
            txData[546] = (byte)patch.getOpenMode();
            txData[547] = (byte)patch.getCloseMode();
            txData[548] = (byte)patch.getHandHeightDetection();
            txData[549] = (byte)patch.getMidiOutputChannel();
            // Only the low 8 bits are kept; for example, 200 becomes (byte)0xC8.
            txData[550] = (byte)(patch.getVelocityScalingOn() & 0xFF);
            txData[551] = (byte)(patch.getVelocityScalingOff() & 0xFF);
            txData[552] = (byte) patch.getSpanBeams();
            txData[553] = (byte) patch.getMidiInputChannel();
            txData[554] = (byte) patch.getVisualStyle();
            txData[555] = (byte) patch.getVisualTrigger();
        }
    }
    
    /**
     * Expects at least 6 space-separated tokens, with tokens 2 and 4 each of the form x/y. For
     * example, "0 0 1/2 3 4/5 6" fills bytes 16..23 with 0,0,1,2,3,4,5,6. Missing tokens or a
     * missing "/" throw ArrayIndexOutOfBoundsException.
     */
    private void encodeBank(byte[] txData, String midiBank) {
        String[] midiArray = midiBank.split(" ");
        String[] midiSubArray2 = midiArray[2].split("/");
        String[] midiSubArray4 = midiArray[4].split("/");

        txData[16] = NumberFormatConverter.stringToUnsignedByte(midiArray[0]);
        txData[17] = NumberFormatConverter.stringToUnsignedByte(midiArray[1]);
        txData[18] = NumberFormatConverter.stringToUnsignedByte(midiSubArray2[0]);
        txData[19] = NumberFormatConverter.stringToUnsignedByte(midiSubArray2[1]);
        txData[20] = NumberFormatConverter.stringToUnsignedByte(midiArray[3]);
        txData[21] = NumberFormatConverter.stringToUnsignedByte(midiSubArray4[0]);
        txData[22] = NumberFormatConverter.stringToUnsignedByte(midiSubArray4[1]);
        txData[23] = NumberFormatConverter.stringToUnsignedByte(midiArray[5]);
    }
}
