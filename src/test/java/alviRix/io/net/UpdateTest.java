/*
 * Runs the update check, the download and the install against a stub server started as its own
 * Java process. Tests write appVersion.txt or AlviRix.zip into the server folder, then call
 * HttpCommunicator, a DownloadTaskWorker shown in a ProgressDialog, or ApplicationInstaller. They
 * check the version read, the cancel flag and the files left in the application folder. The proxy
 * and user.dir settings are system properties shared by the whole JVM, so each one is restored
 * after its test or after the class.
 */
package alviRix.io.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import alviRix.ApplicationInstaller;
import alviRix.LocaleManager;
import alviRix.tools.VersionComparator;
import alviRix.ui.dialog.ProgressDialog;

/**
 * The update check, download and install against the stand-in update server (stubs/UpdateServer.java),
 * reached as the HTTP proxy, as the README says.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class UpdateTest {

	/**
	 * A static temporary folder shared by every test; the server serves files from it, so restore
	 * deletes both files between tests.
	 */
	@TempDir
	static Path serverFolder;
	private static Process server;
	private static String serverPort;

	/**
	 * Each test gets its own application folder, which becomes user.dir.
	 */
	@TempDir
	Path appFolder;
	private String userDir;

	@BeforeAll
	static void startServer() throws Exception {
		LocaleManager.instance.init("en");
		// Launches the server's source file with the running JDK's java; port 0 lets the server
		// pick a free port.
		server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/UpdateServer.java", "0",
				serverFolder.toString()).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		serverPort = out.readLine().replaceAll(".*127\\.0\\.0\\.1:(\\d+),.*", "$1");
		// Reads the rest of the output on a daemon thread, so the server never blocks on a full
		// pipe and the thread cannot keep the JVM alive.
		Thread drain = new Thread(() -> out.lines().forEach(line -> { }));
		drain.setDaemon(true);
		drain.start();
		// HTTP requests go through this proxy whatever their host, so they reach the stub server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", serverPort);
	}

	@AfterAll
	static void stopServer() {
		server.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@BeforeEach
	void useAppFolder() {
		// The original user.dir is saved so restore can put it back.
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", appFolder.toString());
	}

	@AfterEach
	void restore() throws Exception {
		System.setProperty("user.dir", userDir);
		// One test points the proxy at a closed port, so the server's port is set back after every
		// test.
		System.setProperty("http.proxyPort", serverPort);
		Files.deleteIfExists(serverFolder.resolve("appVersion.txt"));
		Files.deleteIfExists(serverFolder.resolve("AlviRix.zip"));
	}

	@Test
	void sameVersionOnServerIsUpToDate() throws Exception {
		// Lines ending in LF here and in CRLF in the next test must both parse to the same version
		// and date.
		Files.writeString(serverFolder.resolve("appVersion.txt"), "1.18\n23/01/2021\n");

		RemoteVersionDate remote = HttpCommunicator.getRemoteVersionDate();

		assertEquals("1.18 - 23/01/2021", remote.toString());
		assertTrue(VersionComparator.isLastApplicationVersion(remote.getVersion()));
	}

	@Test
	void newerVersionOnServerIsToDownload() throws Exception {
		Files.writeString(serverFolder.resolve("appVersion.txt"), "1.19\r\n15/02/2021\r\n");

		RemoteVersionDate remote = HttpCommunicator.getRemoteVersionDate();

		assertEquals("1.19 - 15/02/2021", remote.toString());
		assertFalse(VersionComparator.isLastApplicationVersion(remote.getVersion()));
	}

	@Test
	void noVersionWhenServerUnreachableOrFileUnreadable() throws Exception {
		// Each null has a different cause: no file gives a 404, a "v" prefix the comparator cannot
		// read, a missing date line, and finally a proxy that cannot be reached.
		assertNull(HttpCommunicator.getRemoteVersionDate(), "no appVersion.txt: 404");
		Files.writeString(serverFolder.resolve("appVersion.txt"), "v1.19\n15/02/2021\n");
		assertNull(HttpCommunicator.getRemoteVersionDate(), "not a version VersionComparator reads");
		Files.writeString(serverFolder.resolve("appVersion.txt"), "1.19\n");
		assertNull(HttpCommunicator.getRemoteVersionDate(), "no date");

		// Opening then closing a ServerSocket on port 0 yields a port that was free and is now
		// closed, so connecting to it is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
		}
		// The file is valid again, so the last null can only come from the unreachable proxy.
		Files.writeString(serverFolder.resolve("appVersion.txt"), "1.19\n15/02/2021\n");
		assertNull(HttpCommunicator.getRemoteVersionDate());
	}

	@Test
	void downloadThenInstallReplacesTheJar() throws Exception {
		Files.writeString(appFolder.resolve("AlviRix.jar"), "old jar");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(serverFolder.resolve("AlviRix.zip")))) {
			zip.putNextEntry(new ZipEntry("AlviRix.jar"));
			zip.write("new jar".getBytes());
		}

		// false means the download was not cancelled; the zip must arrive byte for byte in the
		// application folder.
		assertFalse(download(new DownloadTaskWorker()));
		assertArrayEquals(Files.readAllBytes(serverFolder.resolve("AlviRix.zip")), Files.readAllBytes(appFolder.resolve("AlviRix.zip")));

		ApplicationInstaller installer = new ApplicationInstaller();
		// The install steps run in this order: rename the old jar, unzip the new one, then delete
		// the renamed file, which leaves only the new jar.
		installer.renameOldAppVersion();
		installer.unZipNewApp();
		installer.deleteOldAppVersion();
		assertEquals("new jar", Files.readString(appFolder.resolve("AlviRix.jar")));
		assertFalse(Files.exists(appFolder.resolve("AlviRix_OLD.jar")));
	}

	@Test
	void failedDownloadEndsAsACancel() throws Exception {
		// A 404 for the zip ends the same way as a user cancel.
		assertTrue(download(new DownloadTaskWorker()), "no AlviRix.zip on the server: 404");
	}

	@Test
	void cancelDeletesThePartialDownload() throws Exception {
		// One MiB of zeros, so the first progress report comes while the file is still partial.
		Files.write(serverFolder.resolve("AlviRix.zip"), new byte[1 << 20]);
		// A one-element array, so the anonymous subclass can record the size; -1 marks that no
		// cancel has happened yet.
		long[] sizeAtCancel = { -1 };
		DownloadTaskWorker worker = new DownloadTaskWorker() {
			@Override
			protected void showProgress(int percent) {
				super.showProgress(percent);
				// Only the first progress call records the size and cancels.
				if (sizeAtCancel[0] < 0) {
					try {
						sizeAtCancel[0] = Files.size(appFolder.resolve("AlviRix.zip"));
						// as the dialog's cancel button does, on the EDT
						SwingUtilities.invokeAndWait(() -> progressControler.cancelProgress());
					} catch (Exception e) {
						// interrupted by the cancel itself
					}
				}
			}
		};

		assertTrue(download(worker));
		// A size strictly between 0 and 1 MiB shows the cancel stopped a download that had
		// started.
		assertTrue(sizeAtCancel[0] > 0 && sizeAtCancel[0] < 1 << 20, "partial: " + sizeAtCancel[0]);
		worker.deleteDownloadedFile();
		assertFalse(Files.exists(appFolder.resolve("AlviRix.zip")));
	}

	// Shows the worker's progress dialog and reads isCanceled() when it closes, as checkLhrcUpdate does
	private boolean download(DownloadTaskWorker worker) throws Exception {
		// One-element array, so the lambda on the Swing thread can hand back the cancel flag.
		boolean[] canceled = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			ProgressDialog dlg = new ProgressDialog(worker);
			dlg.setVisible(true);
			canceled[0] = dlg.getController().isCanceled();
		});
		return canceled[0];
	}
}
