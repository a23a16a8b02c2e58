/*
 * Drives a progress dialog from a background worker. initWorker must be called before runProgress,
 * which starts the worker. cancelProgress interrupts the worker and records the cancellation.
 */
package alviRix.ui.dialog;

import java.awt.Component;

import alviRix.io.vcp.task.BaseWorker;
import alviRix.ui.BaseController;

public class ProgressController extends BaseController {

	private ProgressDialog dialog;
	private BaseWorker baseWorker;
	private boolean canceled = false;

	public ProgressController(Component component) {
		super(component);
		// The base controller's dialog must be a ProgressDialog, or this cast throws.
		dialog = (ProgressDialog) getDialog();
	}

	public void initWorker(BaseWorker worker) {
		baseWorker = worker;
		baseWorker.setProgressControler(this);
		baseWorker.init();
	}

	public void runProgress() {
		baseWorker.execute();
	}

	public void cancelProgress() {
		if (baseWorker != null) {
			baseWorker.cancel(true);
		}
		// Set even when no worker exists, so isCanceled reports the request itself.
		canceled = true;
	}

	public BaseWorker getBaseWorker() {
		return baseWorker;
	}

	public void disposeDialog() {
		dialog.setVisible(false);
		dialog.dispose();
	}

	public boolean isCanceled() {
		return canceled;
	}

}
