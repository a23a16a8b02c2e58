/*
 * Writes every playlist held in taskParameters to the device over the shared Transceiver, sending
 * one WRITE_PLAYLIST command per array element and storing the responses by index. Progress counts
 * written playlists against MAX_NUMBER_OF_PLAYLIST.
 */
package alviRix.io.vcp.task.writer;

import alviRix.Constantes;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.task.Task;
import alviRix.io.vcp.task.TaskResult;
import alviRix.model.PlayList;

public class PlayListWriterTask extends Task {

    public PlayListWriterTask() {
        super();
        maxValue = Constantes.MAX_NUMBER_OF_PLAYLIST;
        message = localeManager.getString("dialogs.progress.task.writer.writting_playlists");
    }

    @Override
    public void execute() {

        Transceiver txRx = Transceiver.instance;

        // With the port closed, the task does nothing and leaves taskResult unset.
        if (txRx.isOpened()) {

            CommandResponse[] cmdResponseArray = new CommandResponse[Constantes.MAX_NUMBER_OF_PLAYLIST];

            for (int i = 0; i < Constantes.MAX_NUMBER_OF_PLAYLIST; i++) {

                if (isCancelled())
                    break;

                Command cmd = CommandFactory.instance
                        .MakeCommand(CommandFactory.WRITE_PLAYLIST_COMMAND);

                // taskParameters must be a PlayList[] holding at least MAX_NUMBER_OF_PLAYLIST
                // elements, otherwise this line throws.
                PlayList playList = ((PlayList[]) taskParameters)[i];

                cmd.setCommandParameter(playList);

                // Frame numbers start at one, so element 0 is frame 1 and element 7 is frame 8.
                cmd.setNumeroDeTrame(i + 1);

                cmdResponseArray[i] = txRx.sendCommand(cmd);

                // A failed send ends the loop, and the later entries of the result array stay
                // null.
                if (txRx.hasSendingError()) {
                    break;
                }

                setProgressValue(i + 1);
            }

            // The partial or full array becomes the result only when the run was not cancelled.
            if (!isCancelled())
                taskResult = new TaskResult(cmdResponseArray);
        }

    }

}
