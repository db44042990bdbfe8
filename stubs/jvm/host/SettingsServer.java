/*
 * Stand-in for the app's settings and store server (the maker's, not to be had here). On 127.0.0.1 it
 * serves the files under its folder, stubs/www by default, each at its path, and 404 where there is
 * none: settings/<package> holds a package's settings, store the store's list, logos/ the logos.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import evdanex.ljmbraubkkjckqr.handymand.AppConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SettingsServer implements AutoCloseable {

	private final HttpServer server;

	// on the port of AppConfig.host
	public SettingsServer(Path folder) throws IOException {
		final Path root = folder.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(AppConfig.host).getPort()), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public SettingsServer() throws IOException {
		this(Paths.get("stubs/www"));
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
