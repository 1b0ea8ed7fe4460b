// Stand-in for the web servers the data layer fetches from (tiles, update manifest and APK, release notes,
// airspace and address data): an HTTP server on 127.0.0.1 that serves what a test puts at a path and counts
// the requests per path. Tests point the code's host setting at base().
package loopback;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WebServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public WebServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            byte[] body = answer(path);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                String type = types.get(path);
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : contentType(path));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The body for a path, or null for 404. */
    protected byte[] answer(String path) {
        return bodies.get(path);
    }

    protected String contentType(String path) {
        return path.endsWith(".json") ? "application/json" : "application/octet-stream";
    }

    public WebServer put(String path, byte[] body, String contentType) {
        bodies.put(path, body);
        types.put(path, contentType);
        return this;
    }

    /** http://127.0.0.1:port */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
