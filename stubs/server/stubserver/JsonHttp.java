// Part of the stand-in for the app's backend (see StubServer): JSON over com.sun.net.httpserver.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Routes "METHOD /a/{x}/b" to handlers; errors answer {"errcode", "errorMsg"}. */
abstract class JsonHttp {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();

    /** A handler answers a JsonElement, or a byte[] sent as it is. */
    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.handler = handler;
        }
    }

    static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] raw;

        JsonObject body() {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text);
            if (e == null || !e.isJsonObject()) {
                throw new ApiError(400, 4000, "需要 JSON 对象");
            }
            return e.getAsJsonObject();
        }

        long id(String name) {
            return parse(path.get(name), name);
        }

        long qlong(String name, long fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : parse(v, name);
        }

        private static long parse(String v, String name) {
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 4000, "bad " + name + ": " + v);
            }
        }
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        int status = 200;
        Object out;
        try {
            r.raw = ex.getRequestBody().readAllBytes();
            URI uri = ex.getRequestURI();
            for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            synchronized (this) {
                out = dispatch(ex.getRequestMethod(), uri.getPath(), r);
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e.code, e.getMessage());
        } catch (IOException | JsonParseException | IllegalStateException | UnsupportedOperationException
                | NumberFormatException e) {
            status = 400;
            out = error(4000, "请求格式错误: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error(5000, String.valueOf(e));
        }
        byte[] reply = out instanceof byte[] ? (byte[]) out : GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream"
                : "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    private Object dispatch(String method, String path, Req r) throws IOException {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != parts.length) {
                continue;
            }
            r.path.clear();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) {
                    r.path.put(p.substring(1, p.length() - 1), decode(parts[i]));
                } else {
                    match = p.equals(parts[i]);
                }
            }
            if (match) {
                return route.handler.handle(r);
            }
        }
        throw new ApiError(404, 4004, "no route " + method + " " + path);
    }

    static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", code);
        e.addProperty("errorMsg", message);
        return e;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- JSON helpers ----

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The array under key, put there empty when missing. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k));
            }
        }
        return out;
    }

    static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(e.toString());
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String required(JsonObject o, String key, String message) {
        String s = str(o, key);
        if (isBlank(s)) {
            throw new ApiError(400, 4000, message);
        }
        return s.trim();
    }

    static String oneOf(String value, String what, String... allowed) {
        for (String a : allowed) {
            if (a.equals(value)) {
                return a;
            }
        }
        throw new ApiError(400, 4000, "bad " + what + ": " + value);
    }
}
