/*
 * Stand-in for the game's server (not the real one): a plain HTTP server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver. Each path the SDK calls has a route that computes its answer from the request and
 * from the data files beside this class; every request is kept so a run can read back what arrived.
 * Run it alone: see the README ("The game's server stand-in").
 */
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public class GameServer {

    /** Answers one request: a String is sent as it is, anything else as Gson's JSON of it. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A query parameter, else a form field of the body. */
        public String param(String name) {
            String value = query.get(name);
            if (value == null && body != null && !body.startsWith("{")) {
                value = parseQuery(body).get(name);
            }
            return value;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, List<Request>> received = new ConcurrentHashMap<>();

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        DeviceRoutes.register(this);
        NetRoutes.register(this);
        SettingsRoutes.register(this);
        RealtimeRoutes.register(this);
        MonitorRoutes.register(this);
        AgeGateRoutes.register(this);
        CloudRoutes.register(this);
        UpgradeRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public GameServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The paths that requests reached. */
    public Set<String> paths() {
        return new TreeSet<>(received.keySet());
    }

    /** The requests that reached a path, oldest first. */
    public List<Request> received(String path) {
        List<Request> list = received.get(path);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestMethod(), path,
                rawQuery == null ? new LinkedHashMap<>() : parseQuery(rawQuery),
                exchange.getRequestHeaders(), readBody(exchange));
        received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(request);
        Route route = routes.get(path);
        if (route == null && path.endsWith("/")) {
            route = routes.get(path.substring(0, path.length() - 1));
        } else if (route == null) {
            route = routes.get(path + "/");
        }
        int status = 200;
        String text;
        if (route == null) {
            status = 404;
            text = "{\"code\":404,\"message\":\"no route " + path + "\"}";
        } else {
            try {
                Object answer = route.handle(request);
                text = answer instanceof String ? (String) answer : GSON.toJson(answer);
            } catch (Exception e) {
                status = 500;
                text = "{\"code\":500,\"message\":\"" + e + "\"}";
            }
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Reads a data file that lies beside this class (stubs/gameserver/NAME). */
    public static JsonObject data(String name) {
        try (InputStream in = GameServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in alone: port from the first argument or -Dgameserver.port, 0 for a free one. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("gameserver.port", "0"));
        GameServer server = new GameServer(port).start();
        System.out.println("game server stand-in on " + server.baseUrl());
    }
}
