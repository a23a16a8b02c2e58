package alviRix.io.vcp.task;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import alviRix.ui.dialog.ProgressController;
import alviRix.ui.dialog.ProgressDialog;

/**
 * A background job shown in a ProgressDialog: it shows its message and progress there, and closes the dialog when it ends.
 */
public abstract class BaseWorker extends SwingWorker<Object, Object> {

	protected ProgressController progressControler;

	public void setProgressControler(ProgressController controler) {
		this.progressControler = controler;
	}

	/**
	 * Called when the progress dialog is built, before the job starts
	 */
	public void init() {
	}

	/**
	 * Shows a message in the progress dialog
	 */
	protected void showMessage(String message) {
		if (progressControler != null) {
			SwingUtilities.invokeLater(() -> ((ProgressDialog) progressControler.getDialog()).getProgressPanel().setInfoMessage(message));
		}
	}

	/**
	 * Shows the progress, from 0 to 100, in the progress dialog
	 */
	protected void showProgress(int percent) {
		if (progressControler != null) {
			SwingUtilities.invokeLater(() -> ((ProgressDialog) progressControler.getDialog()).getProgressBar().setValue(percent));
		}
	}

	@Override
	protected void done() {
		if (progressControler != null) {
			progressControler.disposeDialog();
		}
	}
}
