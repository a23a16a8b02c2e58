package alviRix.io.vcp.command.write;

import alviRix.io.vcp.command.Command;

// SKELETON (issue 3): a placeholder so that the tree compiles; the issue replaces it.
public class Write256BytesPageCommand extends Command {

    public void setNumeroPage(int numeroPage) { }
}
