/*
 * Mutable holder of three strings, each read and written through its own getter and setter, with
 * no validation, defaults or links between the values.
 */
package alviRix.model;

public class Copyright {

	/**
	 * Every field stays null until its setter runs, and each setter stores null or empty input
	 * exactly as given.
	 */
	private String version;
	private String nomLicence;
	private String codeLicence;
	
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getNomLicence() {
		return nomLicence;
	}
	public void setNomLicence(String nomLicence) {
		this.nomLicence = nomLicence;
	}
	public String getCodeLicence() {
		return codeLicence;
	}
	public void setCodeLicence(String codeLicence) {
		this.codeLicence = codeLicence;
	}
	
}
