/*
 * Base for units of work run by a TaskListWorker. The worker must be attached with setTaskList
 * before execute, because isCancelled and setProgressValue forward to it. Subclasses set message
 * and maxValue, read taskParameters, and leave their outcome in taskResult for getTaskResult.
 */
package alviRix.io.vcp.task;

import alviRix.LocaleManager;
import alviRix.ui.dialog.ProgressController;

public abstract class Task {

    protected ProgressController progressControler;

    protected int maxValue;

    protected String message;

    protected TaskListWorker taskWorker;

    /**
     * Stays null until a subclass stores a result, so callers must expect null when execute
     * produced nothing.
     */
    protected TaskResult taskResult = null;

    protected Object taskParameters = null;

    protected LocaleManager localeManager = LocaleManager.instance;

    public Task() {
        super();
    }

    public void setProgressControler(ProgressController controler) {
        this.progressControler = controler;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int value) {
        maxValue = value;
    }

    public String getMessage() {
        return message;
    }

    public void setTaskList(TaskListWorker list) {
        this.taskWorker = list;
    }

    public void setParameters(Object parameters) {
        this.taskParameters = parameters;
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    protected boolean isCancelled() {
        return this.taskWorker.isCancelled();
    }

    protected void setProgressValue(int value) {
        this.taskWorker.setProgressValue(value);

    }

    public abstract void execute();

}
