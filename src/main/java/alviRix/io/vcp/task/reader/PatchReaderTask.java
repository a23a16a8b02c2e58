/*
 * Reads every patch slot from the device over the shared Transceiver, sending one READ_PATCH
 * command per slot index and storing each response at that index. Progress counts completed slots
 * against MAX_NUMBER_OF_PATCH.
 */
package alviRix.io.vcp.task.reader;

import alviRix.Constantes;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.task.Task;
import alviRix.io.vcp.task.TaskResult;

public class PatchReaderTask extends Task {

    public PatchReaderTask() {
        super();
        maxValue = Constantes.MAX_NUMBER_OF_PATCH;
        message = localeManager.getString("dialogs.progress.task.reader.reading_patches");
    }

    @Override
    public void execute() {

        Transceiver txRx = Transceiver.instance;

        // If the port is not open, nothing is sent and taskResult stays unset.
        if (txRx.isOpened()) {

            CommandResponse[] cmdResponseArray = new CommandResponse[Constantes.MAX_NUMBER_OF_PATCH];

            for (int i = 0; i < Constantes.MAX_NUMBER_OF_PATCH; i++) {

                if (isCancelled())
                    break;

                Command cmd = CommandFactory.instance
                        .MakeCommand(CommandFactory.READ_PATCH_COMMAND);

                cmd.setCommandParameter(i);
                // The parameter is the zero-based slot and the frame number is one-based, so slot
                // 0 is sent as frame 1.
                cmd.setNumeroDeTrame(i + 1);

                cmdResponseArray[i] = txRx.sendCommand(cmd);

                // A sending error ends the loop, but the array still becomes the result, with null
                // entries for the slots that were never read.
                if (txRx.hasSendingError()) {
                    break;
                }

                setProgressValue(i + 1);
            }

            // A cancelled run leaves taskResult unset, even when some slots were already read.
            if (!isCancelled())
                taskResult = new TaskResult(cmdResponseArray);

        }

    }

}
