/*
 * Stand-in for the app's backend server (the real one can't be had): a small HTTP server on
 * localhost, serving the paths of com.lorvetec.ylyk.global.ApiUrls from the seed file
 * stubs/backend/seed.json and keeping users, tokens and their data in memory while it runs.
 * The app reaches it only through CacheStore "testURL". Run alone with its main.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class BackendServer {

    /** Held here, so the level and handlers set on it stay (the log manager keeps a logger only weakly). */
    public static final Logger LOG = Logger.getLogger("backend");

    /** One answer to one call: the whole JSON envelope. */
    public interface Route {
        JsonElement answer(Call call) throws Exception;
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private HttpServer server;
    private String baseUrl;
    private String startTime = "";

    public BackendServer() {
        this(Store.fromSeed());
    }

    public BackendServer(Store store) {
        this.store = store;
        AccountHandler.register(this, store);
        HomeHandler.register(this, store);
        DeskHandler.register(this, store);
        MineHandler.register(this, store);
        CourseHandler.register(this, store);
        DownloadHandler.register(this, store);
        WordBookHandler.register(this, store);
        SearchHandler.register(this, store);
        InteractionHandler.register(this, store);
        ShareOrderHandler.register(this, store);
        LiveHandler.register(this, store);
        // PingBean: module/check/SelfCheckActivity asks whether this server answers
        onOpen("ping", call -> Reply.obj("activeFile", System.getProperty("backend.seed", "stubs/backend/seed.json"),
                "frontendServer", call.baseUrl, "hostAddress", InetAddress.getLoopbackAddress().getHostAddress(),
                "hostName", InetAddress.getLoopbackAddress().getHostName(),
                "projectPath", System.getProperty("user.dir"), "startTIme", startTime));
    }

    /** Adds the answer for a path that checks any token it is sent. */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds the answer for a path that ignores the token (the login calls). */
    void onOpen(String path, Route route) {
        routes.put(path, route);
        openPaths.add(path);
    }

    public Store getStore() {
        return store;
    }

    /** Starts on a free localhost port and returns the base URL, "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        startTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        LOG.info("backend listening on " + baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith(Media.PREFIX)) {
                Media.serve(exchange, path, store);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, Reply.fail(404, "no such path: " + path));
                return;
            }
            Call call = new Call(exchange, path, baseUrl, store);
            JsonElement answer;
            if (!openPaths.contains(path) && call.hasUnknownToken()) {
                answer = Reply.tokenInvalid();
            } else {
                try {
                    answer = route.answer(call);
                } catch (Call.NeedUser e) {
                    answer = Reply.tokenInvalid();
                } catch (Call.BadRequest e) {
                    answer = Reply.fail(400, e.getMessage());
                }
            }
            LOG.fine(exchange.getRequestMethod() + " " + path + " -> " + answer);
            send(exchange, 200, answer);
        } catch (Exception e) {
            LOG.warning("backend error: " + e);
            send(exchange, 500, Reply.fail(500, String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer();
        String url = backend.start();
        System.out.println("backend running at " + url + " (set CacheStore \"testURL\" to it); Ctrl-C stops it");
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }
}
