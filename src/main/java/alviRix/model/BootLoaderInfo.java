package alviRix.model;

/**
 * What the laser harp box answers to the copyright command when it is in bootloader mode.
 */
public class BootLoaderInfo {

	private String header;
	private String version;
	private String date;

	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

}
