/*
 * Single-command task that writes the general parameters; the values come from setParameters and
 * are attached to the command.
 */
package alviRix.io.vcp.task.writer;

import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.task.SingleCommandReadWriteTask;

public class GeneralParametersWriterTask extends SingleCommandReadWriteTask {

	public GeneralParametersWriterTask() {
		super();
		message = localeManager.getString("dialogs.progress.task.writer.writting_general_parameters");
		command = CommandFactory.WRITE_GENERAL_PARAMETERS_COMMAND;
	}

}
