/*
 * Runs one device command as a one-step task. Subclasses choose the command id and message, and
 * execute builds the command, attaches any parameters, sends it over the shared transceiver and
 * stores the response unless cancelled.
 */
package alviRix.io.vcp.task;

import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;

public class SingleCommandReadWriteTask extends Task {

    protected int command;

    public SingleCommandReadWriteTask() {
        super();
        // One step in total, so progress goes from 0 to 1 after the single send.
        maxValue = 1;
    }

    @Override
    public void execute() {

        Transceiver txRx = Transceiver.instance;

        // When the transceiver is closed nothing is sent and taskResult keeps its previous value,
        // null by default.
        if (txRx.isOpened()) {

            Command cmd = CommandFactory.instance.MakeCommand(command);

            if (taskParameters != null)
                cmd.setCommandParameter(taskParameters);

            CommandResponse reponse = txRx.sendCommand(cmd);

            setProgressValue(1);

            if (!isCancelled())
                taskResult = new TaskResult(reponse);

        }

    }

}
