package alviRix.tools;

import alviRix.model.Copyright;

public class VersionComparator {

	/**
	 * True when the device firmware is at least 01.05.05; leading zeros disappear in parsing, so a
	 * device reporting 1.5.5 counts as equal.
	 */
	public static boolean isCompatibleFirmwareVersion(Copyright copyright) {
		String[] parts = copyright.getVersion().split("-");
		return compareFirmwareVersions("01.05.05", parts[1]);
	}

	public static boolean isLastFirmwareVersion(Copyright copyright, String newFirmwareVersion) {
		if (copyright == null)
			return false;
		String[] parts = copyright.getVersion().split("-");
		return compareFirmwareVersions(newFirmwareVersion, parts[1]);
	}

	/**
	 * Determine si l'application courante (version citee en dur) est a jour par
	 * rapport a la version distante fournie en parametre
	 */
	public static boolean isLastApplicationVersion(String remoteAppVersion) {

		String[] remoteAppVersionParts = remoteAppVersion.split("\\.");
		int remoteAppMajor = 0;
		int remoteAppMin = 0;
		int remoteAppPatch = 0;

		remoteAppMajor = Integer.parseInt(remoteAppVersionParts[0]);
		if (remoteAppVersionParts.length >= 2)
			remoteAppMin = Integer.parseInt(remoteAppVersionParts[1]);
		if (remoteAppVersionParts.length == 3)
			remoteAppPatch = Integer.parseInt(remoteAppVersionParts[2]);

		String appVersion = "1.18";
		String[] appVersionParts = appVersion.split("\\.");
		int appMajor = 0;
		int appMin = 0;
		int appPatch = 0;

		appMajor = Integer.parseInt(appVersionParts[0]);
		if (appVersionParts.length >= 2)
			appMin = Integer.parseInt(appVersionParts[1]);
		if (appVersionParts.length == 3)
			appPatch = Integer.parseInt(appVersionParts[2]);

		// True when the remote version is not above 1.18. For example, remote 1.9 parses to 1,9,0,
		// and since minor 9 < 18 the result is true; remote 1.18.2 has patch 2 > 0, so the result
		// is false.
		return compare(remoteAppMajor, remoteAppMin, remoteAppPatch, appMajor, appMin, appPatch);

	}

	private static boolean compareFirmwareVersions(String v1, String v2) {

		String[] versionParts = v1.split("\\.");
		int major = Integer.parseInt(versionParts[0]);
		int minor = Integer.parseInt(versionParts[1]);
		int patch = Integer.parseInt(versionParts[2]);

		String[] minVersionParts = v2.split("\\.");
		int minMajor = Integer.parseInt(minVersionParts[0]);
		int minMinor = Integer.parseInt(minVersionParts[1]);
		int minPatch = Integer.parseInt(minVersionParts[2]);

		return compare(major, minor, patch, minMajor, minMinor, minPatch);

	}

	/**
	 * True when the first triple is less than or equal to the second, deciding on major first,
	 * then minor, then patch; equal versions give true.
	 */
	private static boolean compare(int major, int minor, int patch, int minMajor, int minMinor, int minPatch) {

		if (major < minMajor)
			return true;
		else if (major == minMajor) {
			if (minor < minMinor) {
				return true;
			} else if (minor == minMinor) {
				if (patch < minPatch)
					return true;
				else if (patch == minPatch)
					return true;
				else
					return false;
			} else
				return false;
		} else
			return false;

	}

}
