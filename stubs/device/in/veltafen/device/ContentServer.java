package in.veltafen.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands for the game's content server (content.example and dailypacks.example, port 8080; stubs/hosts
 * maps both names to 127.0.0.1). It serves WordSAW/version.txt from stubs/content and, for any date
 * named as MyDate.getDateAsFileName() makes it (yyyyMMdd), one of the daily packs in
 * stubs/dailypacks/<n>/. Anything else is 404.
 */
public class ContentServer {

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext("/WordSAW/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String[] parts = exchange.getRequestURI().getPath().split("/");
				File file = null;
				if (parts.length == 3 && parts[2].equals("version.txt")) {
					file = new File("stubs/content/version.txt");
				} else if (parts.length == 4 && parts[2].matches("\\d{8}")
						&& (parts[3].equals("I1.txt") || parts[3].equals("I1_position.txt"))) {
					// The same date always gets the same pack.
					int pack = Integer.parseInt(parts[2]) % 3 + 1;
					file = new File("stubs/dailypacks/" + pack + "/" + parts[3]);
				}
				if (file == null || !file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
