/*
 * Maps a command code to a new Command object on every call, so no two requests share buffers or
 * state. The codes below are the same values the command constructors store in their commande
 * field, so the two must stay in agreement. Callers get null for any code not handled here and
 * must check for it.
 */
package alviRix.io.vcp.command;

import alviRix.io.vcp.command.read.ReadCopyrightCommand;
import alviRix.io.vcp.command.read.ReadGeneralParametersCommand;
import alviRix.io.vcp.command.read.ReadPatchCommand;
import alviRix.io.vcp.command.read.ReadPlayListCommand;
import alviRix.io.vcp.command.read.ReadUpdateEndOfWriteCommand;
import alviRix.io.vcp.command.write.RebootCommand;
import alviRix.io.vcp.command.write.Write256BytesPageCommand;
import alviRix.io.vcp.command.write.WriteGeneralParametersCommand;
import alviRix.io.vcp.command.write.WritePatchCommand;
import alviRix.io.vcp.command.write.WritePlayListCommand;

/**
 * Fabrique des commandes du boîtier de la LaserHarp, à partir de leur code commande
 */
public class CommandFactory {

    /**
     * The only instance, since the constructor is private.
     */
    public static final CommandFactory instance = new CommandFactory();

    /**
     * Codes run in order from 0x01 to 0x0A, and each has one case in MakeCommand.
     */
    public static final int READ_COPYRIGHT_COMMAND = 0x01;
    public static final int READ_GENERAL_PARAMETERS_COMMAND = 0x02;
    public static final int WRITE_GENERAL_PARAMETERS_COMMAND = 0x03;
    public static final int WRITE_PATCH_COMMAND = 0x04;
    public static final int READ_PATCH_COMMAND = 0x05;
    public static final int WRITE_PLAYLIST_COMMAND = 0x06;
    public static final int READ_PLAYLIST_COMMAND = 0x07;
    public static final int REBOOT_COMMAND = 0x08;
    public static final int WRITE_256_BYTES_PAGE_COMMAND = 0x09;
    public static final int READ_UPDATE_END_OF_WRITE_COMMAND = 0x0A;

    private CommandFactory() {
    }

    /**
     * crée la commande correspondant au code commande
     * @param command le code commande
     * @return la commande, ou null si le code est inconnu
     */
    public Command MakeCommand(int command) {
        // For example, MakeCommand(0x05) returns a new ReadPatchCommand. It still needs
        // setCommandParameter with the patch index before it is sent.
        switch (command) {
            case READ_COPYRIGHT_COMMAND:
                return new ReadCopyrightCommand();
            case READ_GENERAL_PARAMETERS_COMMAND:
                return new ReadGeneralParametersCommand();
            case WRITE_GENERAL_PARAMETERS_COMMAND:
                return new WriteGeneralParametersCommand();
            case WRITE_PATCH_COMMAND:
                return new WritePatchCommand();
            case READ_PATCH_COMMAND:
                return new ReadPatchCommand();
            case WRITE_PLAYLIST_COMMAND:
                return new WritePlayListCommand();
            case READ_PLAYLIST_COMMAND:
                return new ReadPlayListCommand();
            case REBOOT_COMMAND:
                return new RebootCommand();
            case WRITE_256_BYTES_PAGE_COMMAND:
                return new Write256BytesPageCommand();
            case READ_UPDATE_END_OF_WRITE_COMMAND:
                return new ReadUpdateEndOfWriteCommand();
            // Any unlisted code, such as 0x00 or 0x0B, gives null rather than an exception.
            default:
                return null;
        }
    }
}
