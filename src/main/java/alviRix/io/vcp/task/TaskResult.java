/*
 * Wraps what a task got back, either one CommandResponse or an array of them, and turns it into
 * response payloads and a list of error messages.
 */
package alviRix.io.vcp.task;

import java.util.ArrayList;

import alviRix.LocaleManager;
import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.command.CommandResponse;

public class TaskResult {

	private Object data;
	private ArrayList<String> errors;

	private LocaleManager localeManager = LocaleManager.instance;

	public TaskResult(Object data) {
		super();
		this.data = data;
		this.errors = new ArrayList<String>();
	}

	public Object getData() {
        // An array maps element by element to getResponse values, so three responses yield a
        // three-element Object array in the same order.
        if (data instanceof CommandResponse[]) {
            CommandResponse[] cmdResponseArray = (CommandResponse[]) data;
            Object[] objArray = new Object[cmdResponseArray.length];

            for (int i = 0; i < cmdResponseArray.length; i++)
                objArray[i] = cmdResponseArray[i].getResponse();

            return objArray;
        }
        else
            return ((CommandResponse)data).getResponse();
	}

	public ArrayList<String> getErrors() {
		return errors;
	}

	/**
	 * Counts missing or failed responses and adds one message per problem to errors; since the
	 * list is never cleared, messages pile up again on each call. Also returns true when the
	 * transceiver reports a sending error, even if every response is fine.
	 */
	public boolean hasError() {
		int error = 0;

        if (data instanceof CommandResponse[]) {
            CommandResponse[] cmdResponseArray = (CommandResponse[]) data;

            for (int i = 0; i < cmdResponseArray.length; i++) {
                CommandResponse cmdResponse = cmdResponseArray[i];

                // A null slot gets the localized unknown-error text in place of a device message.
                if (cmdResponse == null) {
                    errors.add(localeManager.getString("dialogs.progress.task.common.unknown_error"));
                    error++;
                } else if (cmdResponse.hasError()) {
                    errors.add(cmdResponse.getErrorMessage());
                    error++;
                }
            }

        }
        else {
            CommandResponse cmdResponse = (CommandResponse)data;

            if (cmdResponse == null) {
                errors.add(localeManager.getString("dialogs.progress.task.common.unknown_error"));
                error++;
            } else if (cmdResponse.hasError()) {
                errors.add(cmdResponse.getErrorMessage());
                error++;
            }
        }

		return Transceiver.instance.hasSendingError() || error > 0;
	}

}
