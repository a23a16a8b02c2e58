package alviRix.io.vcp.task;


// SKELETON (issue 3): a placeholder so that the tree compiles; the issue replaces it.
public class TaskListWorker extends BaseWorker {

    public void addTask(Task task) { task.setTaskList(this); }
    public void setProgressValue(int value) { }
    public boolean isOldFirmwareVersion() { return false; }
    public boolean isBootLoaderMode() { return false; }
    public boolean hasProcessingErrors() { return true; }
    public Object getTaskDataResult(Class<?> taskClass, Class<?> dataClass) { return null; }
    @Override
    protected Object doInBackground() { return null; }
}
