/*
 * Single-command task that sends the reboot command once, with the localized rebooting message as
 * its progress label.
 */
package alviRix.io.vcp.task.writer;

import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.task.SingleCommandReadWriteTask;

public class RebootTask extends SingleCommandReadWriteTask {

	public RebootTask() {
		super();
		message = localeManager.getString("dialogs.progress.task.writer.rebooting_laser_harp_box");
		command = CommandFactory.REBOOT_COMMAND;
	}

}
