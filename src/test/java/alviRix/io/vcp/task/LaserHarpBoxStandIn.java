/*
 * A JUnit class-level extension that runs socat and links a pseudo-terminal under a /dev/ttyUSB
 * name to a peer. The peer is either the single-file Java program stubs/LaserHarpBox.java or a pty
 * that nobody reads. beforeAll picks the name, starts socat and blocks until the port can be used;
 * afterAll ends socat and removes the link. Tests read portName after beforeAll.
 */
package alviRix.io.vcp.task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Starts socat with the box stand-in (stubs/LaserHarpBox.java), or with nobody answering, on a free /dev/ttyUSB9x
 * that jssc lists; stops it after the tests.
 */
public final class LaserHarpBoxStandIn implements BeforeAllCallback, AfterAllCallback {

	private final String peer;
	private final boolean box;
	private Process socat;
	private Path link;
	public String portName;

	private LaserHarpBoxStandIn(String peer, boolean box) {
		this.peer = peer;
		this.box = box;
	}

	public static LaserHarpBoxStandIn box(String options) {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		// The java launcher of the running JDK runs the source file directly, with the options
		// appended as its arguments.
		return new LaserHarpBoxStandIn("EXEC:" + java + " " + Path.of("stubs", "LaserHarpBox.java").toAbsolutePath() + " " + options, true);
	}

	static LaserHarpBoxStandIn mute() {
		return new LaserHarpBoxStandIn("PTY,raw,echo=0", false);
	}

	@Override
	public void beforeAll(ExtensionContext context) throws Exception {
		// Tries /dev/ttyUSB90, 91 and so on; the first name with no entry at all, dangling links
		// included, is given to socat.
		for (int n = 90; socat == null; n++) {
			link = Path.of("/dev/ttyUSB" + n);
			if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
				socat = new ProcessBuilder("socat", "PTY,link=" + link + ",raw,echo=0", peer).start();
			}
		}
		portName = link.toString();
		BufferedReader err = new BufferedReader(new InputStreamReader(socat.getErrorStream()));
		CompletableFuture.runAsync(() -> {
			try {
				while (!Files.exists(link)) {
					Thread.sleep(50);
				}
				// For a box, lines on socat's error stream are skipped until one reads "ready";
				// the 60-second get below bounds both waits and throws a TimeoutException when it
				// runs out.
				while (box && !"ready".equals(err.readLine())) {
					// waits for the stand-in
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).get(60, TimeUnit.SECONDS);
	}

	@Override
	public void afterAll(ExtensionContext context) throws Exception {
		socat.destroy();
		socat.waitFor(10, TimeUnit.SECONDS);
		Files.deleteIfExists(link);
	}
}
