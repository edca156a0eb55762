// Stand-in for the app's backend (https://backend.example/mobile/): a local server answering
// GET /mobile/version, 404 elsewhere.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class BackendServer {
    public final HttpServer server;

    BackendServer(HttpServer server) {
        this.server = server;
    }

    public static BackendServer start(String version) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("version", version);
        final byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port, so parallel tests do not collide
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = "GET".equals(exchange.getRequestMethod())
                        && "/mobile/version".equals(exchange.getRequestURI().getPath());
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                if (found) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return new BackendServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
