// Stand-in for the LHRC update server www.update-server.example (Constantes.URL_APP_VERSION_FILE and
// URL_APP_REMOTE_ZIP_FILE): GET /files/LHRC/<name> sends the file <name> of the given folder with its
// Content-Length (appVersion.txt: the version, e.g. "1.19", and the date, e.g. "15/02/2021", on two lines;
// AlviRix.zip: a zip holding AlviRix.jar at its root); anything else gets 404.
// The URLs stay as the program names them: it reaches this server as its HTTP proxy
// (the JDK's HttpServer answers the proxy-form requests "GET http://host/path").
//   java stubs/UpdateServer.java <port> <folder>        (port 0: a free port; the port is printed)
//   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> -jar target/AlviRix.jar

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	private static final String PREFIX = "/files/LHRC/";

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path folder = Path.of(args[1]).toAbsolutePath();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> send(exchange, folder));
		server.start();
		System.out.println("Update server on 127.0.0.1:" + server.getAddress().getPort() + ", folder " + folder);
	}

	private static void send(HttpExchange exchange, Path folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = path.startsWith(PREFIX) ? folder.resolve(path.substring(PREFIX.length())).normalize() : null;
		if (!"GET".equals(exchange.getRequestMethod()) || file == null || !file.getParent().equals(folder) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, Files.size(file));
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(file, out);
			}
		}
		exchange.close();
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + exchange.getResponseCode());
	}
}
