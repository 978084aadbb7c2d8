package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's remote content server (its address is hidden in the app and the server
 * can't be had): the JDK's HttpServer on 127.0.0.1 at an ephemeral port. It answers the endpoints
 * the app calls with JSON built from the files under the content folder (system property
 * "content.dir", default stubs/content) and serves those files under /files/. start() points the
 * app's content base URL (com.utils.Lion.generateUrl(), a paranoid setting) at it.
 */
public final class ContentServer {

    /** An endpoint: JSON built from the content folder, the query and the request. */
    public interface Route {
        String json(File contentDir, Map<String, String> query, HttpExchange exchange) throws IOException;
    }

    /** Setting read by com.utils.Lion.generateUrl() through paranoid's stand-in. */
    public static final String BASE_URL_SETTING = "paranoid.-2809126629";

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private ContentServer() {
    }

    /** Starts the server once and returns its base URL, e.g. "http://127.0.0.1:41234/". */
    public static synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ContentServer::handle);
        // the endpoints of each part
        EdgeContent.register();
        TranslateContent.register();
        FakeCallContent.register();
        CallScreenContent.register();
        EmojiContent.register();
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_SETTING, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        baseUrl = null;
    }

    /** Adds an endpoint; path without a leading slash, e.g. "v1/samples". */
    public static synchronized void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    public static File contentDir() {
        return new File(System.getProperty("content.dir", "stubs/content"));
    }

    /** Absolute URL of a file under the content folder, as the JSON hands it to the app. */
    public static String fileUrl(File file) {
        String relative = contentDir().toPath().toAbsolutePath().normalize()
                .relativize(file.toPath().toAbsolutePath().normalize()).toString().replace(File.separatorChar, '/');
        return baseUrl + "files/" + relative;
    }

    /** The items of page "_p" (from 1) with "_l" items per page; an empty list past the end. */
    public static <T> List<T> page(List<T> items, Map<String, String> query) {
        int length = Integer.parseInt(query.getOrDefault("_l", String.valueOf(Math.max(items.size(), 1))));
        int from = (Integer.parseInt(query.getOrDefault("_p", "1")) - 1) * length;
        if (from >= items.size() || from < 0) return List.of();
        return items.subList(from, Math.min(items.size(), from + length));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            Route route;
            synchronized (ContentServer.class) {
                route = ROUTES.get(path);
            }
            if (route != null) {
                send(exchange, 200, "application/json", route.json(contentDir(), query(exchange), exchange).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/")) {
                File file = new File(contentDir(), path.substring("files/".length()));
                if (file.isFile() && file.getCanonicalPath().startsWith(contentDir().getCanonicalPath())) {
                    send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
