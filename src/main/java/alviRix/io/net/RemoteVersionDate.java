package alviRix.io.net;

/**
 * The version of the application on the update server and its date
 */
public class RemoteVersionDate {

	private String version;
	private String date;

	/**
	 * @param version the version, e.g. "1.19" (the form VersionComparator reads)
	 * @param date the date of the version, e.g. "15/02/2021"
	 */
	public RemoteVersionDate(String version, String date) {
		this.version = version;
		this.date = date;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return version + " - " + date;
	}
}
