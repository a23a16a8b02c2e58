package alviRix.io.net;

import alviRix.io.vcp.task.BaseWorker;

// SKELETON (issue 12): a placeholder so that the tree compiles; the issue replaces it.
public class DownloadTaskWorker extends BaseWorker {

    public void deleteDownloadedFile() { }
    @Override
    protected Object doInBackground() { return null; }
}
