// Stand-in for the bug-report server the feedback form and the crash reports send to: an HTTP server on 127.0.0.1
// that takes a report (POST of its JSON) with the report token header, answers 201 and keeps each report's body and
// token. A test points BugReportManager.reportUrl at url(). The same server takes telemetry logs (multipart POST to
// TLOG_PATH with the token, answered 200, each body kept in tlogs); a test points TlogUploader.manageBase at base().
package loopback;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer implements AutoCloseable {
    public static final String PATH = "/api/bug-reports";
    private final HttpServer server;
    /** The reports received, in order: their JSON bodies and the tokens they came with. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    public static final String TLOG_PATH = "/api/flight-logs/tlog";
    /** The telemetry-log uploads received (multipart bodies), in order. */
    public final List<byte[]> tlogs = new CopyOnWriteArrayList<>();

    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                String token = exchange.getRequestHeaders().getFirst("x-drt-report-token");
                try (InputStream in = exchange.getRequestBody()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    if (token == null || token.isEmpty()) {
                        exchange.sendResponseHeaders(401, -1);
                    } else {
                        bodies.add(body);
                        tokens.add(token);
                        exchange.sendResponseHeaders(201, -1);
                    }
                }
            }
            exchange.close();
        });
        server.createContext(TLOG_PATH, exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] body = in.readAllBytes();
                String token = exchange.getRequestHeaders().getFirst("x-drt-report-token");
                boolean ok = "POST".equals(exchange.getRequestMethod()) && token != null && !token.isEmpty();
                if (ok) {
                    tlogs.add(body);
                }
                exchange.sendResponseHeaders(ok ? 200 : 401, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /** The server's address without a path (the log uploader's base). */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address reports are posted to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
