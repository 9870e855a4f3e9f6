/*
 * Stand-in for the results server: an HTTP server on 127.0.0.1 that answers GET /getsexygame with
 * a JSON file, read afresh for each request so that a run can add a round. The file has the shape
 * that MainActivity.GameResults reads: {"_id": "…", "data": [{"gameRound": "12", "result": ["P",
 * "B", "T", "W", …]}, …]}, one entry per room. Used only by the tests and the start; point the app
 * at it with the setting "results_url" = url().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ResultsServer {
    private final HttpServer server;

    public ResultsServer(Path document) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getsexygame", exchange -> answer(exchange, document));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path document) throws IOException {
        byte[] body;
        try {
            body = Files.readAllBytes(document);
        } catch (IOException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
