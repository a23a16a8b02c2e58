/*
 * Writes every patch held in taskParameters to the device over the shared Transceiver, sending one
 * WRITE_PATCH command per array element and keeping each response at that element's index.
 * Progress counts written patches against MAX_NUMBER_OF_PATCH.
 */
package alviRix.io.vcp.task.writer;

import alviRix.Constantes;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.task.Task;
import alviRix.io.vcp.task.TaskResult;
import alviRix.model.Patch;

public class PatchWriterTask extends Task {

    public PatchWriterTask() {
        super();
        maxValue = Constantes.MAX_NUMBER_OF_PATCH;
        message = localeManager.getString("dialogs.progress.task.writer.writting_patches");
    }

    @Override
    public void execute() {

        Transceiver txRx = Transceiver.instance;

        // When the port is not open, nothing is written and taskResult stays unset.
        if (txRx.isOpened()) {

            CommandResponse[] cmdResponseArray = new CommandResponse[Constantes.MAX_NUMBER_OF_PATCH];

            for (int i = 0; i < Constantes.MAX_NUMBER_OF_PATCH; i++) {

                if (isCancelled())
                    break;

                Command cmd = CommandFactory.instance
                        .MakeCommand(CommandFactory.WRITE_PATCH_COMMAND);

                // taskParameters must be a Patch[] with at least MAX_NUMBER_OF_PATCH elements, or
                // the cast or the index throws.
                Patch patch = ((Patch[]) taskParameters)[i];

                cmd.setCommandParameter(patch);

                // Element i goes out as frame i + 1, so the first patch is frame 1.
                cmd.setNumeroDeTrame(i + 1);

                cmdResponseArray[i] = txRx.sendCommand(cmd);

                // After a sending error, no further patches are sent and their response entries
                // remain null.
                if (txRx.hasSendingError()) {
                    break;
                }

                setProgressValue(i + 1);
            }

            // A cancel discards the responses gathered so far by leaving taskResult unset.
            if (!isCancelled())
                taskResult = new TaskResult(cmdResponseArray);

        }

    }

}
