package alviRix.io.vcp.task.reader;

import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.Command;
import alviRix.io.vcp.command.CommandFactory;
import alviRix.io.vcp.command.CommandResponse;
import alviRix.io.vcp.task.Task;
import alviRix.io.vcp.task.TaskResult;
import alviRix.ui.dialog.MessageDialog;

public class ComPortFinderTask extends Task {

    private String[] comPortNames;

    public ComPortFinderTask() {
        super();

        // With no ports listed, maxValue is 0 and the loop never runs, so execute goes straight to
        // the not-found warning.
        comPortNames = Transceiver.instance.getSerialPortNames();
        maxValue = comPortNames.length;
        message = localeManager.getString("dialogs.progress.task.reader.found_x_com_ports", maxValue);
    }

    @Override
    public void execute() {

        // Ends up holding the port that answered, because the loop breaks right after trying it.
        String serialPortName = "";
        boolean found = false;
        CommandResponse cmdResponse = null;

        for (int i = 0; i < comPortNames.length; i++) {

            if (isCancelled())
                break;

            Command cmd = CommandFactory.instance
                    .MakeCommand(CommandFactory.READ_COPYRIGHT_COMMAND);

            try {

                serialPortName = comPortNames[i];

                Transceiver.instance.setSerialPortName(serialPortName);

                if (Transceiver.instance.openSerialPort()) {

                    cmdResponse = Transceiver.instance.findComPort(cmd);

                    // The port is closed before the break so that it is not left open, and
                    // progress is not advanced for the port that answered.
                    if (cmdResponse.getResponse() != null) {
                        found = true;
                        Transceiver.instance.closeSerialPort();
                        break;
                    }
                }

                // This point is reached when the port failed to open or gave a null response, so
                // progress counts it as done; for example, after the third port it reads 3 of
                // maxValue.
                Transceiver.instance.closeSerialPort();
                setProgressValue(i + 1);

            } catch (Exception ex) {

                // Any exception on one port is swallowed. The port is closed and progress advances
                // so that the scan moves on to the next name.
                Transceiver.instance.closeSerialPort();
                setProgressValue(i + 1);
            }

        } // for

        if (!isCancelled()) {

            if (found)
                MessageDialog.showInformation(localeManager.getString("dialogs.progress.task.reader.laser_harp_controller_found", serialPortName));
            else {
                // Clears the name of the last probed port so that no port stays selected when none
                // answered.
                Transceiver.instance.setSerialPortName("");
                MessageDialog.showWarning(localeManager.getString("dialogs.progress.task.reader.laser_harp_controller_not_found_on_any_com_port"));
            }

            // Holds the response from the last probe that returned one, or null if no port ever
            // opened.
            taskResult = new TaskResult(cmdResponse);
        }

    }

}
