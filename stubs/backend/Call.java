/*
 * Part of the backend stand-in (see BackendServer): one incoming call, its parameters from the
 * query, a form body or a JSON body, and the user its token names.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    /** Thrown when a call that needs a user comes without a valid token. */
    static final class NeedUser extends RuntimeException {
    }

    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    final String method;
    final String path;
    final String baseUrl;
    private final Map<String, String> params = new LinkedHashMap<>();
    private JsonElement json;
    private final String token;
    private final Store store;

    Call(HttpExchange exchange, String path, String baseUrl, Store store) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.baseUrl = baseUrl;
        this.store = store;
        parseForm(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!body.isEmpty()) {
            if (type != null && type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
                json = JsonParser.parseString(body);
            } else {
                parseForm(body);
            }
        }
        String t = exchange.getRequestHeaders().getFirst("token");
        if (t == null) {
            t = exchange.getRequestHeaders().getFirst("Authorization");
            if (t != null && t.startsWith("Bearer ")) {
                t = t.substring(7);
            }
        }
        if (t == null) {
            t = param("token");
        }
        this.token = t == null ? "" : t.trim();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** A named parameter from the JSON body, the form or the query; null when absent. */
    String param(String name) {
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return params.get(name);
    }

    String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    String require(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new BadRequest(name + " is required");
        }
        return v;
    }

    int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A list parameter: a JSON array, or a comma-separated string. */
    List<String> listParam(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = json != null && json.isJsonObject() ? json.getAsJsonObject().get(name) : null;
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
            return out;
        }
        String v = param(name);
        if (v != null && !v.isEmpty()) {
            String trimmed = v.replaceAll("^\\[|\\]$", "");
            for (String part : trimmed.split(",")) {
                String p = part.trim().replaceAll("^\"|\"$", "");
                if (!p.isEmpty()) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** The JSON body itself, for calls that post an array or a nested object. */
    JsonElement json() {
        return json;
    }

    JsonArray jsonArray(String name) {
        JsonElement e = json != null && json.isJsonObject() ? json.getAsJsonObject().get(name) : null;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    boolean hasUnknownToken() {
        return !token.isEmpty() && store.userByToken(token) == null;
    }

    /** The caller, or null for a guest. */
    Store.User userOrNull() {
        return token.isEmpty() ? null : store.userByToken(token);
    }

    /** The caller; a guest gets the "token失效" answer. */
    Store.User user() {
        Store.User user = userOrNull();
        if (user == null) {
            throw new NeedUser();
        }
        return user;
    }

    /** An absolute address for a seed media path such as "media/img/cover.png". */
    String url(String relative) {
        if (relative == null || relative.isEmpty() || relative.startsWith("http")) {
            return relative;
        }
        return baseUrl + relative;
    }
}
