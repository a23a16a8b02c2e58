package alviRix.io.midi;

import java.util.ArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.tools.NumberFormatConverter;
import alviRix.ui.components.LhrcStatusBar;
import alviRix.ui.dialog.MessageDialog;

/**
 * This class handles MIDI communications
 */
public class MidiPlugIn {
    /**
     * Eagerly created singleton. The constructor is private, so this is the only instance.
     */
    public final static MidiPlugIn instance = new MidiPlugIn();

    private MidiDevice                 midiInDevice;
    private MidiDevice                 midiOutDevice;
    private Receiver                   midiReceiver;
    private Transmitter                midiTransmitter;
    private IMidiListener              iMidiListener         = null;
    private MidiConfiguration          midiConfiguration;
    private LhrcStatusBar              statusBar;
    private int                        nbNoteSent;
    private MidiDumpReceiver           midiDumpReceiver;
    private ArrayList<MidiInfoDevice>  outputMidiInfoDevices;
    private ArrayList<MidiInfoDevice>  inputMidiInfoDevices;
    private String                     midiBank;
    private MidiBank                   innerMidiBank;

    private LocaleManager localeManager = LocaleManager.instance;

    /**
     * Music notes state
     */
    public static final int NOTE_RELEASED = 0;
    public static final int NOTE_PRESSED  = 1;

    private MidiPlugIn(){
        midiConfiguration = new MidiConfiguration();
        midiConfiguration.setMidiPlugIn(this);
        nbNoteSent        = 0;
        // Stays empty until a program change reaches an open receiver.
        midiBank          = "";
        innerMidiBank     = new MidiBank();
    }

    /**
     * Search MIDI input and output devices
     */
    public synchronized void findMidiInfoDevices(){
        // Each call rebuilds both lists. Before the first call, both getters return null.
        if (outputMidiInfoDevices != null){
            outputMidiInfoDevices.clear();
            outputMidiInfoDevices = null;
        }

        outputMidiInfoDevices = new ArrayList<>();

        if (inputMidiInfoDevices != null){
            inputMidiInfoDevices.clear();
            inputMidiInfoDevices = null;
        }

        inputMidiInfoDevices = new ArrayList<>();

        MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

        for (int i = 0 ; i < infos.length ; i++){
            try{
                MidiDevice midiDevice = MidiSystem.getMidiDevice(infos[i]);

                MidiInfoDevice midiInfoDevice = new MidiInfoDevice(midiDevice);

                // Java Sound reports -1 for an unlimited count. A device that both sends and
                // receives, such as a synthesizer, goes into neither list.
                if (midiDevice.getMaxTransmitters() == 0){
                    // Output Device
                    outputMidiInfoDevices.add(midiInfoDevice);
                }
                else if (midiDevice.getMaxReceivers() == 0){
                    // Input Device
                    inputMidiInfoDevices.add(midiInfoDevice);
                }
            }
            catch (MidiUnavailableException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Get all MIDI output devices.
     *
     * @return a array of MIDI output devices
     */
    public ArrayList<MidiInfoDevice> getOutputMidiInfoDevices(){
        return outputMidiInfoDevices;
    }

    /**
     * Get all MIDI input devices.
     *
     * @return a array of MIDI input devices
     */
    public ArrayList<MidiInfoDevice> getInputMidiInfoDevices(){
        return inputMidiInfoDevices;
    }

    public void sendMusicNote(int noteOnOffType, String noteName){
        // The static on/off velocities apply unless custom scaling is enabled and the matching
        // per-state flag is also set.
        int velocity = Constantes.VELOCITY_SCALING_TYPE.STATIC_ON;

        if (noteOnOffType == NOTE_RELEASED){
            velocity = Constantes.VELOCITY_SCALING_TYPE.STATIC_OFF;
        }

        if (midiConfiguration.isUseCustomVelocityScaling()){
            if (noteOnOffType == NOTE_PRESSED && midiConfiguration.isUseNoteOnVelocity()){
                velocity = midiConfiguration.getNoteOnVelocity();
            }
            else if (noteOnOffType == NOTE_RELEASED && midiConfiguration.isUseNoteOffVelocity()){
                velocity = midiConfiguration.getNoteOffVelocity();
            }
        }

        sendMusicNote(noteOnOffType, noteName, velocity);
    }

    /**
     * Send a MIDI message
     * @param noteOnOffType any value of {@link MidiPlugIn#NOTE_RELEASED} or {@link MidiPlugIn#NOTE_PRESSED}
     * @param noteName the music notation corresponding to the MIDI note (e.g C1)
     * @param velocity the velocity in MIDI protocol (1-&gt;127)
     */
    public void sendMusicNote(int noteOnOffType, String noteName, int velocity){
        // With an empty name or no open output, nothing is sent and the note counter is left
        // unchanged.
        if ("".equals(noteName) || midiReceiver == null) return;

        try{
            // MIDI note value corresponding to the note name
            byte nKey         = MidiCodeNoteMapper.getMidiCodeFromNoteName(noteName);
            // The current MIDI channel
            int midiChannel   = midiConfiguration.getOutputMidiChannel();
            // Note On or Note Off
            int noteOnOffState = ShortMessage.NOTE_ON;
            // Count the number of notes sent to automatically turn on the LED, then off when it reaches (0)
            if (noteOnOffType == NOTE_PRESSED){
                // The counter is not floored, so more releases than presses drive it negative. The
                // LED stays off until the count rises above zero again.
                nbNoteSent ++;
            }

            if (noteOnOffType == NOTE_RELEASED){
                nbNoteSent --;
                noteOnOffState = ShortMessage.NOTE_OFF; // Note Off
            }

            // Send Note On instead of Note Off
            if (midiConfiguration.isUseSendNoteOnAsNoteOff()){
                if (noteOnOffState == ShortMessage.NOTE_ON){
                    velocity = midiConfiguration.getNoteOnVelocity();
                }
                else{
                    velocity = midiConfiguration.getNoteOffVelocity();
                }

                noteOnOffState = ShortMessage.NOTE_ON;
            }

            ShortMessage midiMessage = new ShortMessage();
            // A channel outside 0..15 or data outside 0..127 throws here. The note counter has
            // already changed, but the LED is not updated.
            midiMessage.setMessage(noteOnOffState, midiChannel, nKey, velocity);
            // A timestamp of -1 means the message has no timestamp and is delivered right away.
            midiReceiver.send(midiMessage, -1);

            // Turn on MIDI activity status LEDs
            if (nbNoteSent > 0){
                // The status bar must be set before any send, or this throws NullPointerException.
                statusBar.setMidiOutState(true);
            }
            else{
                statusBar.setMidiOutState(false);
            }
        }
        catch (InvalidMidiDataException e1){
            e1.printStackTrace();
        }
    }

    /**
     * Send MIDI control change and program change messages to change the current selected soundbank and select a specific instrument.
     *
     * @param bank A string composed of the bank, midi format (e.g B0 00 00/B0 20 00/C0 00)
     * @param bankMSB Controller number of the bank select MSB (usually 00); if -1, no bank select is sent
     * @param bankMSBdata Value of the bank select MSB
     * @param bankLSB Controller number of the bank select LSB (usually 20); if -1, no bank select is sent
     * @param bankLSBdata Value of the bank select LSB
     * @param programNumber 00 .. 7F for MIDI Bank instrument selection
     */
    public void sendProgramChange(String bank, int bankMSB, int bankMSBdata, int bankLSB, int bankLSBdata, int programNumber){
        if (midiReceiver == null){
            return;
        }

        // Recorded before sending, even if a message below is rejected.
        midiBank = bank;
        statusBar.setMidiOutState(true);

        try{
            int midiChannel = midiConfiguration.getOutputMidiChannel();

            ShortMessage midiMessage = new ShortMessage();

            // Both controller numbers must be non-negative; a single -1 suppresses both bank
            // selects. The channel always comes from the configuration, never from the B0/C0
            // status bytes.
            if (bankMSB > -1 && bankLSB > -1){
                midiMessage.setMessage(ShortMessage.CONTROL_CHANGE, midiChannel, bankMSB, bankMSBdata);
                midiReceiver.send(midiMessage, -1);
                midiMessage.setMessage(ShortMessage.CONTROL_CHANGE, midiChannel, bankLSB, bankLSBdata);
                midiReceiver.send(midiMessage, -1);
            }

            // A program change has only one data byte, so the second value is not used.
            midiMessage.setMessage(ShortMessage.PROGRAM_CHANGE, midiChannel, programNumber, 0);
            midiReceiver.send(midiMessage, -1);
        }
        catch (InvalidMidiDataException e1){
            e1.printStackTrace();
        }

        statusBar.setMidiOutState(false);
    }

    /**
     * Send MIDI control change and program change messages to change the current selected soundbank and select a specific instrument.
     * This function splits a bank string into three MIDI sequences: bank MSB, bank LSB and program change.
     * It also stores the current bank data in the {@link MidiPlugIn#midiBank} attribute.
     *
     * @param bank A string composed of the bank, midi format (e.g B0 00 00/B0 20 00/C0 00)
     */
    public void sendProgramChange(String bank){
        // A single MidiBank is reused for every string call, so each call overwrites the previous
        // parse.
        innerMidiBank.update(bank);
        sendProgramChange(innerMidiBank);
    }

    /**
     * Send MIDI control change and program change messages to change the current selected soundbank and select a specific instrument.
     * When General MIDI instruments are used, only the program number is sent.
     * It also stores the current bank data in the {@link MidiPlugIn#midiBank} attribute.
     *
     * @param midiBank A {@link MidiBank} object for selecting a bank and an instrument.
     */
    public void sendProgramChange(MidiBank midiBank){
        // In General MIDI mode, only the program number is used. The recorded bank then carries
        // zero bank bytes, whatever was passed in.
        if (!midiConfiguration.isUseGeneralMidiInstrument()){
            sendProgramChange(midiBank.toString(), midiBank.getBnMsbCCcode(), midiBank.getBnMsbCCdata(), midiBank.getBnLsbCCcode(), midiBank.getBnLsbCCdata(), midiBank.getCnData());
        }
        else{
            sendGeneralMidiProgramChange(midiBank.getCnData());
        }
    }

    /**
     * Change the instrument with a General MIDI program change (no bank select is sent).
     * Update the global variable "midiBank"
     *
     * @param programNumber Number of instrument
     */
    public void sendGeneralMidiProgramChange(int programNumber){
        String bank = "B0 00 00/B0 20 00/C0 " + NumberFormatConverter.intToHex(programNumber);
        // Passing -1 as the controller numbers skips the bank select messages.
        sendProgramChange(bank, -1, 0, -1, 0, programNumber);
    }

    /**
     * Send sustain controller value (0 to 127) BY CHANNEL
     * Control change 64 (40H)
     * @param sustainValue 0-127
     */
    public void sendControlChangeSustain(int sustainValue){
        if (midiReceiver == null){
            return;
        }

        statusBar.setMidiOutState(true);
        try{
            int midiChannel          = midiConfiguration.getOutputMidiChannel();
            ShortMessage midiMessage = new ShortMessage();
            // Controller 64 is the sustain pedal.
            midiMessage.setMessage(ShortMessage.CONTROL_CHANGE, midiChannel, 64, sustainValue);
            midiReceiver.send(midiMessage, -1);
        }
        catch (InvalidMidiDataException e1){
            e1.printStackTrace();
        }

        statusBar.setMidiOutState(false);
    }

    /**
     * Send pitch bend value, centered on 8192 and clamped to 0 .. 16383
     * @param pitchValue  offset from the center, scaled by 200
     */
    public void sendPitchBend(int pitchValue){
        if (midiReceiver == null){
            return;
        }

        statusBar.setMidiOutState(true);
        try{
            int midiChannel = midiConfiguration.getOutputMidiChannel();
            int midiOutCode = ShortMessage.PITCH_BEND;
            // 8192 is the centre of the 14-bit range, meaning no bend. With pitchValue 10: 8192 +
            // 2000 = 10192, giving low byte 80 and high byte 79. Any value beyond ±40 saturates,
            // since 41 * 200 = 8200 is more than 8191.
            int pitch       = 64 * 128;
            pitch += (pitchValue * 200);

            if (pitch > (128 * 128) -1){
                pitch = (128 * 128) -1;
            }
            else if(pitch < 0){
                pitch = 0;
            }

            // Splits the 14-bit value into two 7-bit data bytes, least significant first, as pitch
            // bend requires.
            byte lowPitch  = (byte)(pitch       & 0x7F);
            byte highPitch = (byte)((pitch >> 7) & 0x7F);
            ShortMessage midiMessage = new ShortMessage();
            midiMessage.setMessage(midiOutCode, midiChannel, lowPitch, highPitch);
            midiReceiver.send(midiMessage, -1);
        }
        catch (InvalidMidiDataException e1){
            e1.printStackTrace();
        }

        statusBar.setMidiOutState(false);
    }

    /**
     * Close previously opened MIDI output device and reopen a new MIDI device
     */
    public void initOutputMidiDevice(){
        initOutputMidiDevice(true);
    }

    /**
     * Close previously opened MIDI output device and reopen a new MIDI device
     *
     * @param showErrorDialog If false, no message is displayed (the program operates silently)
     */
    public void initOutputMidiDevice(boolean showErrorDialog){
        MidiInfoDevice outputMidiInfoDevice = midiConfiguration.getOutputMidiInfoDevice();

        // With no configured device, the current output is kept open as it is.
        if (outputMidiInfoDevice != null){
            try{
                // Close previous MIDI objects
                if(midiReceiver  != null) midiReceiver.close();
                if(midiOutDevice != null) midiOutDevice.close();
                // If reopening fails, midiReceiver stays null, so every send method returns
                // without sending.
                midiReceiver = null; // closed: nothing is sent until the new device opens

                midiOutDevice = MidiSystem.getMidiDevice(outputMidiInfoDevice.getInfo());
                // The device must be open before it can hand out a receiver.
                midiOutDevice.open();
                midiReceiver = midiOutDevice.getReceiver();
            }
            catch (MidiUnavailableException ex){
                if (showErrorDialog){
                    MessageDialog.showError(localeManager.getString("dialogs.messages.cant_initialize_midi_ouput_device"));
                }
            }
        }
    }

    /**
     * Close previously opened MIDI input device and reopen a new MIDI device
     */
    public void initInputMidiDevice(){
        initInputMidiDevice(true);
    }

    /**
     * Close previously opened MIDI input device and reopen a new MIDI device
     *
     * @param showErrorDialog If false, no message is displayed (the program operates silently)
     */
    public void initInputMidiDevice(boolean showErrorDialog){
         MidiInfoDevice inputMidiInfoDevice = midiConfiguration.getInputMidiInfoDevice();

         // With no configured device, the current input is kept open as it is.
         if (inputMidiInfoDevice != null){
             try{
                 // Close previous MIDI objects
                 if(midiTransmitter   != null) midiTransmitter.close();
                 if(midiInDevice      != null) midiInDevice.close();
                 // Each reopen creates a fresh dump receiver, and incoming messages are routed to
                 // it.
                 if(midiDumpReceiver  != null) midiDumpReceiver.close();

                 midiInDevice       = MidiSystem.getMidiDevice(inputMidiInfoDevice.getInfo());
                 midiInDevice.open();
                 midiDumpReceiver   = new MidiDumpReceiver();
                 midiTransmitter    = midiInDevice.getTransmitter();
                 midiTransmitter.setReceiver(midiDumpReceiver);
             }
             catch (MidiUnavailableException ex){
                 if (showErrorDialog){
                     MessageDialog.showError(localeManager.getString("dialogs.messages.cant_initialize_midi_input_device"));
                 }
             }
         }
    }

    /**
     * @param listener the MIDI listener
     */
    public void setIMidiListener(IMidiListener listener){
        iMidiListener = listener;
    }

    /**
     * @return {@link IMidiListener}
     */
    public IMidiListener getIMidiListener(){
        return iMidiListener;
    }

    public Receiver getMidiReceiver(){
        return midiReceiver;
    }

    public Transmitter getMidiTransmitter(){
        return midiTransmitter;
    }

    public MidiConfiguration getMidiConfiguration(){
        return midiConfiguration;
    }

    /**
     * Release all MIDI devices
     */
    public void releaseDevices(){
        // Closes the output side first, then the input side. The first exception ends the sequence
        // and is discarded.
        try{
            if (midiReceiver != null)
                midiReceiver.close();

            if (midiOutDevice != null)
                midiOutDevice.close();

            if (midiTransmitter != null)
                midiTransmitter.close();

            if (midiInDevice != null)
                midiInDevice.close();

            if (midiDumpReceiver != null)
                midiDumpReceiver.close();
        }
        catch (Exception e){}
    }

    public String getMidiBank(){
        return midiBank;
    }

    /**
     * Set a reference to the status bar
     *
     * @param bar the status bar
     */
    public void setStatusBar(LhrcStatusBar bar){
        // Must be called before any note, program, sustain or pitch message is sent to an open
        // receiver.
        statusBar = bar;
    }

    /**
     * @return a reference to the status bar
     */
    public LhrcStatusBar getStatusBar(){
        return statusBar;
    }
}
