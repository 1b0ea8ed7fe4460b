// Stand-in for the bug-report server the feedback form and the crash reports send to: an HTTP server on 127.0.0.1
// that takes a report (POST of its JSON) with the report token header, answers 201 and keeps each report's body and
// token. A test points BugReportManager.reportUrl at url().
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
        server.start();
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
