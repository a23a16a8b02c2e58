/*
 * Writes firmware to the device page by page over the shared Transceiver. taskParameters holds the
 * pages as a byte[][], and each page i goes out as a WRITE_256_BYTES_PAGE command carrying page
 * number i and its bytes. Responses are stored in page order and become the result unless the run
 * is cancelled.
 */
package alviRix.io.vcp.task.writer;

import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.command.write.Write256BytesPageCommand;
import alviRix.io.vcp.task.Task;
import alviRix.io.vcp.task.TaskResult;

public class FirmwareUpdateWriterTask extends Task {

    public FirmwareUpdateWriterTask() {
        super();
        // maxValue also bounds the loop in execute, so it must be set to the page count before
        // execute runs. Left at 0, nothing is sent and the result is an empty array.
        maxValue = 0;
        message = localeManager.getString("dialogs.progress.task.writer.updating_firmware");
    }

    @Override
    public void execute() {

        Transceiver txRx = Transceiver.instance;

        if (txRx.isOpened()) {

            CommandResponse[] cmdResponseArray = new CommandResponse[maxValue];
            // taskParameters must be a byte[][] with at least maxValue entries; otherwise the cast
            // or packets[i] throws.
            byte[][] packets = (byte[][]) taskParameters;

            for (int i = 0; i < maxValue; i++) {

                if (isCancelled())
                    break;

                Command cmd = CommandFactory.instance
                        .MakeCommand(CommandFactory.WRITE_256_BYTES_PAGE_COMMAND);

                ((Write256BytesPageCommand) cmd).setNumeroPage(i);
                cmd.setCommandParameter(packets[i]);
                // The page number is zero-based and the frame number is one-based, so page 4 is
                // sent as frame 5.
                cmd.setNumeroDeTrame(i + 1);

                cmdResponseArray[i] = txRx.sendCommand(cmd);

                // A sending error stops the upload, but the partial response array is still
                // returned as the result.
                if (txRx.hasSendingError()) {
                    break;
                }

                setProgressValue(i + 1);
            }

            if (!isCancelled())
                taskResult = new TaskResult(cmdResponseArray);

        }

    }

}
