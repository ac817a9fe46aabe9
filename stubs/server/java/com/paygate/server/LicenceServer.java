// Stand-in for the pay-gate's licence server (the one battle.SafeCheck asks, at DebugFlags.safeCheckUrl),
// which can't be had: a plain HTTP server on localhost that answers every request with a refusal
// ({"result":"refused"}), so the game's licence check fails here and its warning shows.
package com.paygate.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenceServer {

	private final HttpServer server;

	private LicenceServer(HttpServer server) {
		this.server = server;
	}

	/** Starts listening on localhost; port 0 takes any free port (see getUrl). */
	public static LicenceServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", LicenceServer::refuse);
		http.start();
		return new LicenceServer(http);
	}

	/** The address the check posts to, as SafeCheck names it on the real server. */
	public final String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/pay/api.php";
	}

	public final void stop() {
		server.stop(0);
	}

	// Whatever was asked, the package is not recognised.
	private static void refuse(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			in.readAllBytes();
		}
		byte[] body = "{\"result\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
