package alviRix.io.vcp.task;

import java.util.ArrayList;
import java.util.Arrays;

import alviRix.io.vcp.Transceiver;
import alviRix.io.vcp.task.reader.ComPortFinderTask;
import alviRix.io.vcp.task.reader.CopyrightReaderTask;
import alviRix.model.BootLoaderInfo;
import alviRix.model.Copyright;
import alviRix.tools.VersionComparator;

/**
 * Runs a list of tasks on the laser harp box, one after the other, in a ProgressDialog.
 * The serial port is opened before the tasks and closed after them, except for the COM port search,
 * which opens and closes the ports itself.
 */
public class TaskListWorker extends BaseWorker {

	private ArrayList<Task> tasks = new ArrayList<Task>();
	private Task currentTask;
	private boolean oldFirmwareVersion = false;
	private boolean bootLoaderMode = false;
	private boolean processingErrors = false;

	public TaskListWorker() {
		super();
	}

	public void addTask(Task task) {
		task.setTaskList(this);
		task.setProgressControler(progressControler);
		tasks.add(task);
	}

	/**
	 * Called by the running task: value goes from 0 to the task's max value
	 */
	public void setProgressValue(int value) {
		if (currentTask.getMaxValue() > 0) {
			showProgress(value * 100 / currentTask.getMaxValue());
		}
	}

	public boolean isOldFirmwareVersion() {
		return oldFirmwareVersion;
	}

	public boolean isBootLoaderMode() {
		return bootLoaderMode;
	}

	public boolean hasProcessingErrors() {
		return processingErrors;
	}

	/**
	 * @return the data read by the first task of class taskClass; an array task gives an array of dataClass
	 */
	public Object getTaskDataResult(Class<?> taskClass, Class<?> dataClass) {
		for (Task task : tasks) {
			if (taskClass.isInstance(task)) {
				Object data = task.getTaskResult().getData();
				if (dataClass.isArray()) {
					Object[] array = (Object[]) data;
					return Arrays.copyOf(array, array.length, dataClass.asSubclass(Object[].class));
				}
				return data;
			}
		}
		return null;
	}

	@Override
	protected Object doInBackground() {
		Transceiver transceiver = Transceiver.instance;
		boolean openPort = true;
		for (Task task : tasks) {
			if (task instanceof ComPortFinderTask) {
				openPort = false;
			}
		}

		try {
			if (openPort && !transceiver.openSerialPort()) {
				processingErrors = true;
				return null;
			}

			for (Task task : tasks) {
				if (isCancelled()) {
					break;
				}
				currentTask = task;
				showMessage(task.getMessage());
				showProgress(0);

				task.execute();

				if (isCancelled()) {
					break;
				}
				TaskResult result = task.getTaskResult();
				if (result == null || result.hasError()) {
					processingErrors = true;
					break;
				}
				if (task instanceof CopyrightReaderTask && !checkCopyright((CopyrightReaderTask) task)) {
					break;
				}
			}
		} finally {
			if (openPort) {
				transceiver.closeSerialPort();
			}
		}
		return null;
	}

	/**
	 * Sets the bootloader and old firmware states from the copyright read
	 * @return true if the next tasks can run
	 */
	private boolean checkCopyright(CopyrightReaderTask task) {
		Object data = task.getTaskResult().getData();

		if (data instanceof BootLoaderInfo) {
			bootLoaderMode = true;
			return task.isBootloader();
		}
		if (data instanceof Copyright) {
			if (task.isBootloader()) {
				return false;
			}
			oldFirmwareVersion = !VersionComparator.isCompatibleFirmwareVersion((Copyright) data);
			return !oldFirmwareVersion;
		}
		processingErrors = true;
		return false;
	}
}
