/*
 * Reader task that sends the end-of-update-write read command once, showing the localized
 * checking-update message while it runs.
 */
package alviRix.io.vcp.task.reader;

import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.task.SingleCommandReadWriteTask;

public class FirmwareEndUpdateReaderTask extends SingleCommandReadWriteTask {

    public FirmwareEndUpdateReaderTask() {
        super();
        message = localeManager.getString("dialogs.progress.task.reader.checking_update");
        command = CommandFactory.READ_UPDATE_END_OF_WRITE_COMMAND;
    }

}
