package alviRix.io.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

import alviRix.Constantes;
import alviRix.LocaleManager;
import alviRix.io.vcp.task.BaseWorker;

/**
 * Downloads the new version (Constantes.URL_APP_REMOTE_ZIP_FILE) to user.dir/AlviRix.zip, the file ApplicationInstaller unzips.
 * A failed download ends as a cancel does, so that nothing is installed.
 */
public class DownloadTaskWorker extends BaseWorker {

	private File downloadedFile = new File(System.getProperty("user.dir"), "AlviRix.zip");
	private boolean failed = false;

	@Override
	protected Object doInBackground() {
		showMessage(LocaleManager.instance.getString("dialogs.progress.task.download.downloading_new_version"));
		try {
			download();
		} catch (IOException e) {
			failed = true;
		}
		return null;
	}

	@Override
	protected void done() {
		// Before the dialog closes, so that checkLhrcUpdate finds it canceled and installs nothing
		if (failed) {
			progressControler.cancelProgress();
		}
		super.done();
	}

	// Synchronized with deleteDownloadedFile, so that the file is deleted only once no longer written
	private synchronized void download() throws IOException {
		if (isCancelled()) {
			return;
		}
		URLConnection connection = new URL(Constantes.URL_APP_REMOTE_ZIP_FILE).openConnection();
		connection.setConnectTimeout(HttpCommunicator.TIMEOUT_MS);
		connection.setReadTimeout(HttpCommunicator.TIMEOUT_MS);
		long length = connection.getContentLengthLong();
		long total = 0;
		try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(downloadedFile)) {
			byte[] buffer = new byte[8192];
			int count;
			while (!isCancelled() && (count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				total += count;
				if (length > 0) {
					showProgress((int) (total * 100 / length));
				}
			}
		}
		if (!isCancelled() && total < length) {
			throw new IOException("Download incomplete: " + total + " of " + length + " bytes");
		}
	}

	/**
	 * Deletes the downloaded file, even a partial one
	 */
	public synchronized void deleteDownloadedFile() {
		try {
			Files.deleteIfExists(downloadedFile.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
