package alviRix.io.vcp.command;


// SKELETON (issue 3): a placeholder so that the tree compiles; the issue replaces it.
public class CommandFactory {

    public static final CommandFactory instance = new CommandFactory();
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
    public Command MakeCommand(int command) { return null; }
}
