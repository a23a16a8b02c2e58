package alviRix.io.vcp.task.reader;

import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.task.SingleCommandReadWriteTask;

public class CopyrightReaderTask extends SingleCommandReadWriteTask {

    private boolean isBootloader;

    public CopyrightReaderTask() {
        super();
        message = localeManager.getString("dialogs.progress.task.reader.reading_copyright_info");
        command = CommandFactory.READ_COPYRIGHT_COMMAND;
        isBootloader = false;
    }

    public boolean isBootloader() {
        return isBootloader;
    }

    public void setBootloader(boolean isBootloader) {
        this.isBootloader = isBootloader;
    }

}
