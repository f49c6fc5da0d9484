/*
 * Stand-in for the speech engine's cloud evaluation server, which can't be had. It speaks the two
 * forms that the engine's own sessions use:
 * - HTTP (com.lanvatia.eval.HttpEvalSession): POST /aieval/init, POST multipart
 *   /aieval/record/{id}/feed (parts feed, fetch, data), GET /aieval/record/{id}/fetch and
 *   GET /aieval/record/{id}/release, each feed/fetch/release checked against the accessToken
 *   given by init;
 * - WebSocket (com.lanvatia.eval.WebsocketEvalSession, see WebSocketEndpoint): text frames
 *   {"cmd":"connect"} and {"cmd":"start"}, binary audio frames, an empty binary frame to end.
 * The result is computed from the audio and the reference text received (Scorer). It listens on
 * localhost only; the engine is pointed at it through its own server setting ("cloud.server" for
 * the WebSocket URL, EvalTun.Builder.setUrl for HTTP).
 */
package evalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class EvalServer {

    /** One evaluation: the start request, the audio so far and, after the end feed, the reply. */
    static final class Record {
        final JSONObject start;
        final String accessToken = UUID.randomUUID().toString();
        /** Audio chunks by their feed seq: feeds may arrive out of order. */
        final TreeMap<Integer, byte[]> chunks = new TreeMap<>();
        int endSeq = -1;
        volatile JSONObject finalResult;

        /** Scores once the end feed and every chunk before it are in. */
        synchronized void add(int seq, byte[] data, boolean end) throws JSONException {
            if (end) {
                endSeq = seq;
            } else if (data != null) {
                chunks.put(seq, data);
            }
            if (endSeq >= 0 && finalResult == null && chunks.headMap(endSeq).size() == endSeq) {
                ByteArrayOutputStream audio = new ByteArrayOutputStream();
                for (byte[] c : chunks.headMap(endSeq).values()) {
                    audio.write(c, 0, c.length);
                }
                finalResult = Scorer.score(start, audio.toByteArray());
            }
        }

        Record(JSONObject start) {
            this.start = start;
        }
    }

    private final Map<String, Record> records = new ConcurrentHashMap<>();
    private HttpServer http;
    private WebSocketEndpoint ws;

    /** Starts both forms on free localhost ports. */
    public static EvalServer start() throws IOException {
        EvalServer s = new EvalServer();
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        s.http.createContext("/aieval/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        s.ws = new WebSocketEndpoint(lo);
        return s;
    }

    /** Base URL for the HTTP form, e.g. http://127.0.0.1:41234 */
    public String httpUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Server setting for the WebSocket form, e.g. ws://127.0.0.1:41235 */
    public String wsUrl() {
        return ws.url();
    }

    public void stop() {
        http.stop(0);
        ws.close();
    }

    public static void main(String[] args) throws IOException {
        EvalServer s = start();
        System.out.println("evalserver http " + s.httpUrl() + " websocket " + s.wsUrl());
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : kv.substring(i + 1));
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, JSONObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static JSONObject error(int errId, String message) {
        try {
            return new JSONObject().put("errId", errId).put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI());
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/aieval/init") && "POST".equals(ex.getRequestMethod())) {
                JSONObject start = new JSONObject(new String(body, StandardCharsets.UTF_8));
                JSONObject request = start.optJSONObject("request");
                if (request == null || request.optString("coreType", "").isEmpty()) {
                    reply(ex, 200, error(60003, "request has no coreType"));
                    return;
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                Record r = new Record(start);
                records.put(id, r);
                reply(ex, 200, new JSONObject().put("recordId", id).put("accessToken", r.accessToken));
                return;
            }
            String[] parts = path.split("/");
            // "", "aieval", "record", id, action
            if (parts.length != 5 || !"record".equals(parts[2])) {
                reply(ex, 404, error(404, "no such path"));
                return;
            }
            Record r = records.get(parts[3]);
            if (r == null || !r.accessToken.equals(q.get("accessToken"))) {
                reply(ex, 200, error(60019, "unknown record or bad accessToken"));
                return;
            }
            switch (parts[4]) {
                case "feed": {
                    Map<String, byte[]> form = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    JSONObject feed = new JSONObject(new String(form.getOrDefault("feed", "{}".getBytes()), StandardCharsets.UTF_8));
                    // The result is collected with fetch.
                    r.add(feed.optInt("seq", 0), form.get("data"), feed.optInt("end", 0) == 1);
                    reply(ex, 200, new JSONObject());
                    return;
                }
                case "fetch": {
                    JSONObject result = r.finalResult;
                    if (result != null && result.optInt("errId", 0) != 0) {
                        reply(ex, 200, result);
                    } else {
                        reply(ex, 200, result != null ? new JSONObject().put("finalResult", result) : new JSONObject());
                    }
                    return;
                }
                case "release":
                    records.remove(parts[3]);
                    reply(ex, 200, new JSONObject());
                    return;
                default:
                    reply(ex, 404, error(404, "no such path"));
            }
        } catch (JSONException e) {
            reply(ex, 200, error(60001, "bad json: " + e.getMessage()));
        }
    }
}
