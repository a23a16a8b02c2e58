/*
 * Single-command task that reads the general parameters, labelled with the localized reading
 * message for the progress display.
 */
package alviRix.io.vcp.task.reader;

import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.task.SingleCommandReadWriteTask;

public class GeneralParametersReaderTask extends SingleCommandReadWriteTask {

	public GeneralParametersReaderTask() {
		super();
		message = localeManager.getString("dialogs.progress.task.reader.reading_general_parameters");
		command = CommandFactory.READ_GENERAL_PARAMETERS_COMMAND;
	}

}
