// Plain stand-in for the application service that SuperWidget elements load their widgets from;
// the real service cannot be had. Run: java stubs/ApplicationServiceStandIn.java PORT
// POST /api/auth/token issues a token; GET /api/platform/system.configs/<id> answers, for a
// token it issued, JavaScript that puts a <div> naming the config id and the query after its script.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApplicationServiceStandIn {
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/api/auth/token", exchange -> {
            String token = UUID.randomUUID().toString();
            TOKENS.add(token);
            reply(exchange, 200, "text/plain", token);
        });
        server.createContext("/api/platform/system.configs/", exchange -> {
            if (!TOKENS.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-Logi-Auth")))) {
                reply(exchange, 401, "text/plain", "Unauthorized");
                return;
            }
            String id = exchange.getRequestURI().getPath().substring("/api/platform/system.configs/".length());
            String query = exchange.getRequestURI().getRawQuery();
            String text = "Widget " + id + (query == null ? "" : " " + URLDecoder.decode(query, StandardCharsets.UTF_8));
            reply(exchange, 200, "application/javascript", "(function () { var s = document.currentScript, d = document.createElement('div');"
                    + " d.textContent = '" + text.replace("\\", "\\\\").replace("'", "\\'") + "';"
                    + " s.parentNode.insertBefore(d, s.nextSibling); })();");
        });
        server.start();
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
