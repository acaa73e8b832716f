// Stand-in for the app's backend, for UpYun's upload server and for QQ's sign-in/user-info service.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

/** Tables of JsonObject rows loaded from the seed; each route answers JSON computed from them. */
public class StubServer {
    private static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Random random = new Random();
    private JsonObject data;
    private HttpServer server;

    interface Handler {
        JsonElement handle(Req r) throws IOException;
    }

    static class Req {
        final Map<String, String> query = new HashMap<>();
        HttpExchange ex;
        String[] route;
        String[] parts;
        byte[] raw;

        JsonObject body() {
            return GSON.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
        }

        long id(String name) {
            return Long.parseLong(parts[Arrays.asList(route).indexOf("{" + name + "}")]);
        }

        long q(String name) {
            return Long.parseLong(query.getOrDefault(name, "0"));
        }
    }

    /** Answered as {"errcode", "errorMsg"}: status 404 for code 4004, else 400. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.reset();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stub server ready on http://127.0.0.1:" + port + "/ (seed " + SEED + ")");
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the seed, dropping every change. */
    public synchronized void reset() {
        try {
            data = GSON.fromJson(Files.readString(Path.of(SEED)), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The table of that name, created empty when missing. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private StubServer() {
        route("GET /rooms/{roomId}", r -> pick(need("rooms", r.id("roomId"), "房间"), "id", "name", "avatar"));
        route("GET /rooms/{roomId}/tags", r -> roomTags(r, t -> true));
        route("GET /rooms/{roomId}/users/{userId}/tags", r -> {
            JsonArray own = memberTags(roomId(r), user(r.id("userId")));
            return roomTags(r, t -> own.contains(t.get("id")));
        });
        route("POST /rooms/{roomId}/feeds", this::publishFeed);
        route("GET /histories/{id}", r -> {
            JsonObject h = need("histories", r.id("id"), "录音");
            String password = r.query.getOrDefault("password", "");
            if ("PASSWORD".equals(str(h, "authType")) && !password.equals(str(h, "password"))) {
                throw new ApiError(4001, "密码错误");
            }
            return h;
        });
        route("PUT /histories/{id}", r -> applyAuth(need("histories", r.id("id"), "录音"), r.body()));
        route("PUT /histories/{id}/name", r -> {
            JsonObject h = need("histories", r.id("id"), "录音");
            h.addProperty("name", str(r.body(), "name"));
            return h;
        });
        route("GET /rooms/{roomId}/keywords", r -> {
            Predicate<JsonObject> inRoom = inRoom(r);
            long after = r.q("after");
            r.ex.getResponseHeaders().set("X-total-count", String.valueOf(rows("keywords", inRoom).count()));
            return array(rows("keywords", inRoom.and(k -> num(k, "id") > after)).limit(20)
                    .map(k -> pick(k, "id", "keyword")));
        });
        route("POST /rooms/{roomId}/keywords", r -> {
            JsonObject k = obj("id", nextId("keywords"), "roomId", roomId(r), "keyword", str(r.body(), "keyword"));
            table("keywords").add(k);
            return pick(k, "id", "keyword");
        });
        route("DELETE /rooms/{roomId}/keywords/{id}", r -> {
            JsonObject k = rows("keywords", inRoom(r).and(x -> num(x, "id") == r.id("id"))).findFirst()
                    .orElseThrow(() -> new ApiError(4004, "关键词不存在"));
            table("keywords").remove(k);
            return pick(k, "id", "keyword");
        });
        route("GET /rooms/{roomId}/members", r -> {
            Predicate<JsonObject> listener = m -> num(m, "role") == 0 && num(m, "id") > r.q("after");
            return memberUsers(rows("members", inRoom(r).and(listener)).limit(10));
        });
        route("GET /rooms/{roomId}/members/search", r -> {
            String q = r.query.getOrDefault("nickname", "");
            return memberUsers(rows("members", inRoom(r).and(m -> str(user(m), "nickname").contains(q))));
        });
        route("GET /rooms/{roomId}/roles", r -> {
            long count = r.q("count");
            return array(rows("members", inRoom(r).and(m -> num(m, "role") > 0))
                    .sorted(Comparator.comparingLong(m -> num(m, "role")))
                    .skip(Math.max(r.q("offset"), 0))
                    .limit(count <= 0 ? Long.MAX_VALUE : count)
                    .map(m -> obj("userId", String.valueOf(num(m, "userId")), "role", num(m, "role"))));
        });
        route("GET /rooms/{roomId}/users/{userId}/role", r -> {
            JsonObject m = membership(roomId(r), user(r.id("userId")));
            return obj("role", m == null ? 0 : num(m, "role"));
        });
        route("GET /users/{userId}", r -> userInfo(need("users", r.id("userId"), "用户")));
        route("GET /users/{userId}/channels", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(need("users", r.id("userId"), "用户"), "follows")) {
                out.add(pick(need("rooms", id.getAsLong(), "房间"), "id", "name", "avatar"));
            }
            return out;
        });
        route("POST /verify_codes", r -> {
            JsonObject b = r.body();
            String phone = str(b, "phone");
            String code = String.format("%04d", random.nextInt(10000));
            table("verifyCodes").remove(first("verifyCodes", v -> phone.equals(str(v, "phone"))));
            table("verifyCodes").add(obj("phone", phone, "code", code));
            String country = str(b, "countryCode") == null ? "86" : str(b, "countryCode");
            System.out.println("SMS to +" + country + " " + phone + ": 验证码 " + code);
            return new JsonObject();
        });
        route("POST /users/{userId}/binds", this::bind);
        route("POST /lives/{liveId}/users/{userId}", r -> {
            JsonObject live = need("lives", r.id("liveId"), "直播");
            return checkLive(live, user(r.id("userId")), str(r.body(), "password"));
        });
        route("POST /lives/{liveId}/join", r -> {
            JsonObject live = need("lives", r.id("liveId"), "直播");
            long userId = user(num(r.body(), "userId"));
            checkLive(live, userId, str(r.body(), "password"));
            JsonArray joined = arr(live, "joined");
            if (!joined.contains(new JsonPrimitive(userId))) {
                joined.add(new JsonPrimitive(userId));
            }
            return new JsonObject();
        });
        route("POST /lives/{liveId}/leave", r -> {
            JsonObject live = need("lives", r.id("liveId"), "直播");
            arr(live, "joined").remove(new JsonPrimitive(num(r.body(), "userId")));
            return new JsonObject();
        });
        route("POST /upyun/upload", r -> {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(r.raw));
            long id = nextId("uploads");
            String path = "/uploads/" + id + "_" + r.query.get("name");
            table("uploads").add(obj("id", id, "path", path, "width", image.getWidth(), "height", image.getHeight(),
                    "size", r.raw.length));
            return obj("path", path, "image_width", image.getWidth(), "image_height", image.getHeight());
        });
        // Any caller gets a token here, with no app id, redirect URI or user sign-in, unlike QQ's
        // OAuth authorize page, which needs the app's client_id and the user's consent.
        route("GET /qq/authorize", r -> {
            int n = table("qqTokens").size() + 1;
            JsonObject t = obj("access_token", "token-" + n + "-" + Integer.toHexString(random.nextInt()),
                    "expires_in", 7776000, "openid", r.query.getOrDefault("openid", "openid-" + n));
            table("qqTokens").add(t);
            return t;
        });
        // Only openid and access_token are checked. The oauth_consumer_key that QQ's get_user_info
        // also requires is ignored in this stub.
        route("GET /qq/user/get_user_info", r -> {
            String openid = r.query.get("openid");
            if (first("qqTokens", t -> str(t, "openid").equals(openid)
                    && str(t, "access_token").equals(r.query.get("access_token"))) == null) {
                throw new ApiError(100016, "access token check failed");
            }
            JsonObject bound = first("binds", b -> "qq".equals(str(b, "type")) && str(b, "account").equals(openid));
            return obj("ret", 0, "msg", "", "nickname",
                    bound == null ? "QQ用户" + openid : str(user(bound), "nickname"));
        });
    }

    private JsonObject publishFeed(Req r) {
        long roomId = roomId(r);
        JsonObject b = r.body();
        String type = str(b, "feedType");
        JsonObject f = obj("id", nextId("feeds"), "roomId", roomId, "feedType", type, "content", str(b, "content"),
                "tags", arr(b, "tags"), "imageUrl", arr(b, "imageUrl"), "imageSize", str(b, "imageSize"),
                "historyId", 0);
        if ("HISTORY".equals(type)) {
            JsonElement e = b.get("historyRequest");
            JsonObject hr = e instanceof JsonObject ? (JsonObject) e : null;
            long id = hr != null && num(hr, "id") > 0 ? num(hr, "id") : num(b, "historyId");
            JsonObject h = need("histories", id, "录音");
            if (hr != null) {
                applyAuth(h, hr);
            }
            f.add("authType", h.get("authType"));
            f.addProperty("historyId", id);
            f.add("history", GSON.fromJson(h.toString(), JsonObject.class));
        }
        String auth = str(b, "authType");
        if (auth != null || !f.has("authType")) {
            f.addProperty("authType", auth == null ? "PUBLIC" : auth);
        }
        table("feeds").add(f);
        return f;
    }

    /** Sets a history's authType, password and tags from a HistoryRequest: only TAG keeps tags. */
    private JsonObject applyAuth(JsonObject h, JsonObject req) {
        String auth = str(req, "authType") == null ? str(h, "authType") : str(req, "authType");
        h.addProperty("authType", auth);
        if ("PASSWORD".equals(auth)) {
            h.addProperty("password", str(req, "password"));
        } else {
            h.remove("password");
        }
        h.add("tags", "TAG".equals(auth) ? arr(req, "tags") : new JsonArray());
        return h;
    }

    private JsonObject bind(Req r) {
        long userId = user(r.id("userId"));
        JsonObject b = r.body();
        String type = str(b, "type");
        String account = str(b, "account");
        JsonObject code = "phone".equals(type) ? first("verifyCodes", v -> account.equals(str(v, "phone"))) : null;
        if ("phone".equals(type) && (code == null || !str(code, "code").equals(str(b, "code")))) {
            throw new ApiError(4303, "手机验证码错误");
        }
        JsonObject held = first("binds", x -> type.equals(str(x, "type")) && account.equals(str(x, "account")));
        if (held == null || num(held, "userId") != userId) {
            if (held != null) {
                long other = num(held, "userId");
                if (first("binds", x -> num(x, "userId") == other && x != held) == null) {
                    throw new ApiError(4302, "唯一账号，无法解除");
                }
                if (!"true".equals(str(b, "force"))) {
                    String what = "phone".equals(type) ? "该手机号" : "该QQ号";
                    throw new ApiError(4301, what + "已绑定其他账号");
                }
                table("binds").remove(held);
            }
            rows("binds", x -> num(x, "userId") == userId && type.equals(str(x, "type")))
                    .forEach(table("binds")::remove);
            table("binds").add(obj("userId", userId, "type", type, "account", account));
        }
        table("verifyCodes").remove(code);
        return new JsonObject();
    }

    private JsonObject checkLive(JsonObject live, long userId, String password) {
        if ("PASSWORD".equals(str(live, "authType")) && !str(live, "password").equals(password)) {
            throw new ApiError(4002, "直播密码错误");
        }
        boolean ok = !"TAG".equals(str(live, "authType"));
        for (JsonElement t : arr(live, "tags")) {
            ok |= memberTags(num(live, "roomId"), userId).contains(t);
        }
        if (!ok) {
            throw new ApiError(4003, "没有该直播需要的标签");
        }
        return new JsonObject();
    }

    // ---- HTTP ----

    private void route(String route, Handler handler) {
        routes.put(route, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        int status = 200;
        JsonElement out;
        try {
            r.raw = ex.getRequestBody().readAllBytes();
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                r.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
            synchronized (this) {
                out = dispatch(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), r);
            }
        } catch (ApiError e) {
            status = e.code == 4004 ? 404 : 400;
            out = obj("errcode", e.code, "errorMsg", e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = obj("errcode", 5000, "errorMsg", String.valueOf(e));
        }
        byte[] reply = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    /** Runs the first route matching "GET /rooms/7", with r.route its pattern split at '/'. */
    private JsonElement dispatch(String request, Req r) throws IOException {
        r.parts = request.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            if (request.matches(route.getKey().replaceAll("\\{\\w+}", "[^/]+"))) {
                r.route = route.getKey().split("/");
                return route.getValue().handle(r);
            }
        }
        throw new ApiError(4004, "no route " + request);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- data ----

    private long roomId(Req r) {
        return num(need("rooms", r.id("roomId"), "房间"), "id");
    }

    private long user(long id) {
        return num(need("users", id, "用户"), "id");
    }

    /** The user of a membership or bind row. */
    private JsonObject user(JsonObject row) {
        return need("users", num(row, "userId"), "用户");
    }

    private JsonObject membership(long roomId, long userId) {
        return first("members", m -> num(m, "roomId") == roomId && num(m, "userId") == userId);
    }

    private JsonArray memberTags(long roomId, long userId) {
        JsonObject m = membership(roomId, userId);
        return m == null ? new JsonArray() : arr(m, "tags");
    }

    /** Rows whose roomId is the route's room, which must exist. */
    private Predicate<JsonObject> inRoom(Req r) {
        long roomId = roomId(r);
        return o -> num(o, "roomId") == roomId;
    }

    private JsonArray roomTags(Req r, Predicate<JsonObject> keep) {
        return array(rows("tags", inRoom(r).and(keep)).map(t -> pick(t, "id", "name", "color")));
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject out = pick(u, "id", "nickname", "avatar");
        out.add("userId", u.get("id"));
        return out;
    }

    /** Membership rows as User {id: the row's id, userId, nickname, avatar, role}. */
    private JsonArray memberUsers(Stream<JsonObject> members) {
        return array(members.map(m -> {
            JsonObject u = userInfo(user(m));
            u.add("id", m.get("id"));
            u.add("role", m.get("role"));
            return u;
        }));
    }

    /** The rows of a table that match, ordered by id. */
    private Stream<JsonObject> rows(String table, Predicate<JsonObject> match) {
        List<JsonObject> all = new ArrayList<>();
        table(table).forEach(e -> all.add(e.getAsJsonObject()));
        return all.stream().filter(match).sorted(Comparator.comparingLong(o -> num(o, "id")));
    }

    private JsonObject first(String table, Predicate<JsonObject> match) {
        return rows(table, match).findFirst().orElse(null);
    }

    private JsonObject need(String table, long id, String what) {
        JsonObject o = first(table, x -> num(x, "id") == id);
        if (o == null) {
            throw new ApiError(4004, what + "不存在: " + id);
        }
        return o;
    }

    private long nextId(String table) {
        return rows(table, o -> true).mapToLong(o -> num(o, "id")).max().orElse(0) + 1;
    }

    private static JsonArray array(Stream<? extends JsonElement> s) {
        JsonArray out = new JsonArray();
        s.forEach(out::add);
        return out;
    }

    /** An object of key, value pairs; values that are not JsonElements go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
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

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The array under key, put there empty when missing. */
    static JsonArray arr(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }
}
