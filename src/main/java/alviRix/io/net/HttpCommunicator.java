package alviRix.io.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import alviRix.Constantes;

/**
 * Reads the version file of the update server (Constantes.URL_APP_VERSION_FILE).
 * The file holds the version on its first line (e.g. "1.19") and its date on the second (e.g. "15/02/2021").
 * The standard http.proxyHost / http.proxyPort settings apply.
 */
public class HttpCommunicator {

	// Short, as the check runs on the EDT at start
	static final int TIMEOUT_MS = 3000;

	/**
	 * @return the version and date of the application on the server, or null when they cannot be had
	 */
	public static RemoteVersionDate getRemoteVersionDate() {
		try {
			URLConnection connection = new URL(Constantes.URL_APP_VERSION_FILE).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				String version = reader.readLine();
				String date = reader.readLine();
				if (version == null || date == null || !version.trim().matches("\\d+(\\.\\d+){0,2}")) {
					return null;
				}
				return new RemoteVersionDate(version.trim(), date.trim());
			}
		} catch (IOException e) {
			return null;
		}
	}
}
