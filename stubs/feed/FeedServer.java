// Stand-in for the links feed's server (apps.example is no real host): a local HTTP server on
// loopback that answers a GET with the links of its cat_id, read from a JSON data file that maps
// each category to its list of links. Entries are passed on as stored.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedServer {

    /**
     * Starts the server on a free loopback port and points the JVM's HTTP proxy at it, so that
     * requests for the feed URLs reach it unchanged.
     */
    public static HttpServer start(Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String category = String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^cat_id=", "");
        byte[] body;
        try {
            JSONObject links = new JSONObject(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
            body = new JSONObject()
                    .put("todaydate", LocalDate.now().toString())
                    .put("links", links.getJSONArray(category))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
