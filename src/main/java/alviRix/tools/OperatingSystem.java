package alviRix.tools;

/**
 * The operating system the program runs on.
 */
public class OperatingSystem {

	/**
	 * These read JVM system properties, so the values are those reported by the running JVM.
	 */
	public static String getName() {
		return System.getProperty("os.name");
	}

	public static String getArchitecture() {
		return System.getProperty("os.arch");
	}

	public static String getVersion() {
		return System.getProperty("os.version");
	}
}
