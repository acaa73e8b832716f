// Stand-in for the app's backend, for UpYun's upload server and for QQ's sign-in/user-info service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * In-memory data: tables of JsonObject rows loaded from stubs/server/seed.json (relative to the
 * working directory, or the system property stubserver.seed). Every reply is computed from them.
 */
public class StubServer extends JsonHttp {
    public static final String SEED = "stubs/server/seed.json";
    private static final String[] AUTH_TYPES = {"PUBLIC", "PASSWORD", "TAG"};

    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private HttpServer server;
    private ExecutorService executor;

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        s.reset();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer s = start(port);
        System.out.println("Stub server ready on http://127.0.0.1:" + s.port() + "/ (seed " + seedPath() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed into memory, dropping every change. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8);
            data = new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedPath(), e);
        }
        files.clear();
    }

    /** The in-memory table of that name (created empty when missing). */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static String seedPath() {
        return System.getProperty("stubserver.seed", SEED);
    }

    // ---- routes ----

    private StubServer() {
        route("GET", "/rooms/{roomId}", r -> pick(room(r), "id", "name", "avatar"));
        route("GET", "/rooms/{roomId}/tags", r -> roomTags(room(r), t -> true));
        route("GET", "/rooms/{roomId}/users/{userId}/tags", r -> {
            JsonArray own = memberTags(room(r).get("id").getAsLong(), user(r, r.id("userId")));
            return roomTags(room(r), t -> own.contains(t.get("id")));
        });
        route("POST", "/rooms/{roomId}/feeds", this::publishFeed);
        route("GET", "/histories/{id}", r -> {
            JsonObject h = need("histories", r.id("id"), "录音");
            if ("PASSWORD".equals(str(h, "authType")) && !r.query.getOrDefault("password", "").equals(str(h, "password"))) {
                throw new ApiError(400, 4001, "密码错误");
            }
            return h;
        });
        route("PUT", "/histories/{id}", r -> applyAuth(need("histories", r.id("id"), "录音"), r.body()));
        route("PUT", "/histories/{id}/name", r -> {
            JsonObject h = need("histories", r.id("id"), "录音");
            h.addProperty("name", required(r.body(), "name", "名称不能为空"));
            return h;
        });
        route("GET", "/rooms/{roomId}/keywords", this::keywords);
        route("POST", "/rooms/{roomId}/keywords", r -> {
            long roomId = room(r).get("id").getAsLong();
            String word = required(r.body(), "keyword", "关键词不能为空");
            if (!rows("keywords", k -> num(k, "roomId") == roomId && word.equals(str(k, "keyword"))).isEmpty()) {
                throw new ApiError(400, 4000, "关键词已存在");
            }
            JsonObject k = new JsonObject();
            k.addProperty("id", nextId("keywords"));
            k.addProperty("roomId", roomId);
            k.addProperty("keyword", word);
            table("keywords").add(k);
            return pick(k, "id", "keyword");
        });
        route("DELETE", "/rooms/{roomId}/keywords/{id}", r -> {
            long roomId = room(r).get("id").getAsLong();
            JsonObject k = one("keywords", x -> num(x, "id") == r.id("id") && num(x, "roomId") == roomId, "关键词不存在");
            table("keywords").remove(k);
            return pick(k, "id", "keyword");
        });
        route("GET", "/rooms/{roomId}/members", r -> {
            long roomId = room(r).get("id").getAsLong();
            long after = r.qlong("after", 0);
            return memberUsers(rows("members", m -> num(m, "roomId") == roomId && num(m, "role") == 0
                    && num(m, "id") > after), 10);
        });
        route("GET", "/rooms/{roomId}/members/search", r -> {
            long roomId = room(r).get("id").getAsLong();
            String q = r.query.getOrDefault("nickname", "");
            return memberUsers(rows("members", m -> num(m, "roomId") == roomId
                    && str(find("users", num(m, "userId")), "nickname").contains(q)), Integer.MAX_VALUE);
        });
        route("GET", "/rooms/{roomId}/roles", r -> {
            long roomId = room(r).get("id").getAsLong();
            List<JsonObject> holders = rows("members", m -> num(m, "roomId") == roomId && num(m, "role") > 0);
            holders.sort(Comparator.comparingLong((JsonObject m) -> num(m, "role")).thenComparingLong(m -> num(m, "id")));
            int offset = (int) r.qlong("offset", 0);
            int count = (int) r.qlong("count", 0);
            JsonArray out = new JsonArray();
            for (int i = Math.max(offset, 0); i < holders.size() && (count <= 0 || out.size() < count); i++) {
                JsonObject e = new JsonObject();
                e.addProperty("userId", String.valueOf(num(holders.get(i), "userId")));
                e.addProperty("role", num(holders.get(i), "role"));
                out.add(e);
            }
            return out;
        });
        route("GET", "/rooms/{roomId}/users/{userId}/role", r -> {
            JsonObject m = membership(room(r).get("id").getAsLong(), user(r, r.id("userId")).get("id").getAsLong());
            JsonObject out = new JsonObject();
            out.addProperty("role", m == null ? 0 : num(m, "role"));
            return out;
        });
        route("GET", "/users/{userId}", r -> userInfo(user(r, r.id("userId"))));
        route("GET", "/users/{userId}/channels", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(user(r, r.id("userId")), "follows")) {
                out.add(pick(need("rooms", id.getAsLong(), "房间"), "id", "name", "avatar"));
            }
            return out;
        });
        route("POST", "/verify_codes", this::sendVerifyCode);
        route("POST", "/users/{userId}/binds", this::bind);
        route("POST", "/lives/{liveId}/users/{userId}", r -> {
            JsonObject live = need("lives", r.id("liveId"), "直播");
            checkLive(live, user(r, r.id("userId")), str(r.body(), "password"));
            return new JsonObject();
        });
        route("POST", "/lives/{liveId}/join", r -> {
            JsonObject live = need("lives", r.id("liveId"), "直播");
            JsonObject u = user(r, num(r.body(), "userId"));
            checkLive(live, u, str(r.body(), "password"));
            if (!arr(live, "joined").contains(u.get("id"))) {
                arr(live, "joined").add(u.get("id"));
            }
            return new JsonObject();
        });
        route("POST", "/lives/{liveId}/leave", r -> {
            JsonObject live = need("lives", r.id("liveId"), "直播");
            arr(live, "joined").remove(new JsonPrimitive(num(r.body(), "userId")));
            return new JsonObject();
        });
        route("POST", "/upyun/upload", this::upload);
        route("GET", "/uploads/{file}", r -> {
            byte[] bytes = files.get("/uploads/" + r.path.get("file"));
            if (bytes == null) {
                throw new ApiError(404, 4004, "文件不存在");
            }
            return bytes;
        });
        route("GET", "/qq/authorize", r -> {
            int n = table("qqTokens").size() + 1;
            JsonObject t = new JsonObject();
            t.addProperty("access_token", "token-" + n + "-" + Integer.toHexString(random.nextInt()));
            t.addProperty("expires_in", 7776000);
            t.addProperty("openid", r.query.getOrDefault("openid", "openid-" + n));
            table("qqTokens").add(t);
            return t;
        });
        route("GET", "/qq/user/get_user_info", r -> {
            String openid = r.query.get("openid");
            if (openid == null || rows("qqTokens", t -> openid.equals(str(t, "openid"))
                    && str(t, "access_token").equals(r.query.get("access_token"))).isEmpty()) {
                throw new ApiError(400, 100016, "access token check failed");
            }
            List<JsonObject> bound = rows("binds", b -> "qq".equals(str(b, "type")) && openid.equals(str(b, "account")));
            JsonObject out = new JsonObject();
            out.addProperty("ret", 0);
            out.addProperty("msg", "");
            out.addProperty("nickname", bound.isEmpty() ? "QQ用户" + openid
                    : str(find("users", num(bound.get(0), "userId")), "nickname"));
            return out;
        });
    }

    private Object publishFeed(Req r) {
        JsonObject room = room(r);
        JsonObject b = r.body();
        String type = oneOf(str(b, "feedType"), "feedType", "NEWS", "HISTORY");
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId("feeds"));
        f.add("roomId", room.get("id"));
        f.addProperty("feedType", type);
        f.addProperty("content", str(b, "content"));
        f.add("tags", checkTags(room.get("id").getAsLong(), arr(b, "tags")));
        f.add("imageUrl", arr(b, "imageUrl"));
        f.addProperty("imageSize", str(b, "imageSize"));
        f.addProperty("historyId", 0);
        if ("HISTORY".equals(type)) {
            JsonObject hr = b.has("historyRequest") && b.get("historyRequest").isJsonObject()
                    ? b.getAsJsonObject("historyRequest") : null;
            long id = hr != null && num(hr, "id") > 0 ? num(hr, "id") : num(b, "historyId");
            JsonObject h = need("histories", id, "录音");
            if (num(h, "roomId") != room.get("id").getAsLong()) {
                throw new ApiError(400, 4000, "录音不属于该房间");
            }
            if (hr != null) {
                applyAuth(h, hr);
            }
            f.addProperty("authType", str(h, "authType"));
            f.addProperty("historyId", id);
            f.add("history", copy(h));
        } else if (isBlank(str(b, "content")) && arr(b, "imageUrl").size() == 0) {
            throw new ApiError(400, 4000, "内容不能为空");
        }
        if (str(b, "authType") != null) {
            f.addProperty("authType", oneOf(str(b, "authType"), "authType", AUTH_TYPES));
        } else if (!f.has("authType")) {
            f.addProperty("authType", "PUBLIC");
        }
        table("feeds").add(f);
        return f;
    }

    /** Sets a history's authType, password and tags from a HistoryRequest. */
    private JsonObject applyAuth(JsonObject h, JsonObject req) {
        String auth = str(req, "authType") == null ? str(h, "authType") : oneOf(str(req, "authType"), "authType", AUTH_TYPES);
        String password = str(req, "password");
        JsonArray tags = checkTags(num(h, "roomId"), arr(req, "tags"));
        if ("PASSWORD".equals(auth) && isBlank(password)) {
            throw new ApiError(400, 4000, "密码不能为空");
        }
        if ("TAG".equals(auth) && tags.size() == 0) {
            throw new ApiError(400, 4000, "请选择标签");
        }
        h.addProperty("authType", auth);
        if ("PASSWORD".equals(auth)) {
            h.addProperty("password", password);
        } else {
            h.remove("password");
        }
        h.add("tags", "TAG".equals(auth) ? tags : new JsonArray());
        return h;
    }

    private Object keywords(Req r) {
        long roomId = room(r).get("id").getAsLong();
        long after = r.qlong("after", 0);
        List<JsonObject> all = rows("keywords", k -> num(k, "roomId") == roomId);
        r.headers.put("X-total-count", String.valueOf(all.size()));
        JsonArray out = new JsonArray();
        for (JsonObject k : all) {
            if (num(k, "id") > after && out.size() < 20) {
                out.add(pick(k, "id", "keyword"));
            }
        }
        return out;
    }

    private Object sendVerifyCode(Req r) {
        String phone = str(r.body(), "phone");
        String country = str(r.body(), "countryCode") == null ? "86" : str(r.body(), "countryCode");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw new ApiError(400, 4000, "手机号格式错误");
        }
        String code = String.format("%04d", random.nextInt(10000));
        table("verifyCodes").remove(find("verifyCodes", "phone", phone));
        JsonObject v = new JsonObject();
        v.addProperty("phone", phone);
        v.addProperty("code", code);
        table("verifyCodes").add(v);
        System.out.println("SMS to +" + country + " " + phone + ": 验证码 " + code);
        return new JsonObject();
    }

    private Object bind(Req r) {
        long userId = user(r, r.id("userId")).get("id").getAsLong();
        JsonObject b = r.body();
        String type = oneOf(str(b, "type"), "type", "phone", "qq");
        String account = required(b, "account", "账号不能为空");
        boolean force = b.has("force") && b.get("force").getAsBoolean();
        JsonObject code = "phone".equals(type) ? find("verifyCodes", "phone", account) : null;
        if ("phone".equals(type) && (code == null || !str(code, "code").equals(str(b, "code")))) {
            throw new ApiError(400, 4303, "手机验证码错误");
        }
        List<JsonObject> holders = rows("binds", x -> type.equals(str(x, "type")) && account.equals(str(x, "account")));
        JsonObject held = holders.isEmpty() ? null : holders.get(0);
        if (held == null || num(held, "userId") != userId) {
            if (held != null) {
                long other = num(held, "userId");
                if (rows("binds", x -> num(x, "userId") == other && x != held).isEmpty()) {
                    throw new ApiError(400, 4302, "唯一账号，无法解除");
                }
                if (!force) {
                    throw new ApiError(400, 4301, "phone".equals(type) ? "该手机号已绑定其他账号" : "该QQ号已绑定其他账号");
                }
                table("binds").remove(held);
            }
            for (JsonObject old : rows("binds", x -> num(x, "userId") == userId && type.equals(str(x, "type")))) {
                table("binds").remove(old);
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("type", type);
            row.addProperty("account", account);
            table("binds").add(row);
        }
        table("verifyCodes").remove(code);
        return new JsonObject();
    }

    /** Password and tag checks of a live; the room's owner and admins pass both. */
    private void checkLive(JsonObject live, JsonObject user, String password) {
        long roomId = num(live, "roomId");
        JsonObject m = membership(roomId, user.get("id").getAsLong());
        if (m != null && num(m, "role") > 0) {
            return;
        }
        if ("PASSWORD".equals(str(live, "authType")) && (password == null || !password.equals(str(live, "password")))) {
            throw new ApiError(400, 4002, "直播密码错误");
        }
        if ("TAG".equals(str(live, "authType"))) {
            JsonArray own = memberTags(roomId, user);
            for (JsonElement t : arr(live, "tags")) {
                if (own.contains(t)) {
                    return;
                }
            }
            throw new ApiError(400, 4003, "没有该直播需要的标签");
        }
    }

    private Object upload(Req r) throws IOException {
        String name = r.query.getOrDefault("name", "");
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        BufferedImage image = r.raw.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(r.raw));
        if (name.isEmpty() || image == null) {
            throw new ApiError(400, 4000, name.isEmpty() ? "缺少文件名" : "不是图片");
        }
        long id = nextId("uploads");
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("path", "/uploads/" + id + "_" + name);
        u.addProperty("width", image.getWidth());
        u.addProperty("height", image.getHeight());
        u.addProperty("size", r.raw.length);
        table("uploads").add(u);
        files.put(str(u, "path"), r.raw);
        JsonObject out = new JsonObject();
        out.add("path", u.get("path"));
        out.add("image_width", u.get("width"));
        out.add("image_height", u.get("height"));
        return out;
    }

    // ---- data helpers ----

    private JsonObject room(Req r) {
        return need("rooms", r.id("roomId"), "房间");
    }

    private JsonObject user(Req r, long id) {
        return need("users", id, "用户");
    }

    private JsonObject membership(long roomId, long userId) {
        List<JsonObject> m = rows("members", x -> num(x, "roomId") == roomId && num(x, "userId") == userId);
        return m.isEmpty() ? null : m.get(0);
    }

    private JsonArray memberTags(long roomId, JsonObject user) {
        JsonObject m = membership(roomId, user.get("id").getAsLong());
        return m == null ? new JsonArray() : arr(m, "tags");
    }

    private JsonArray roomTags(JsonObject room, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject t : rows("tags", t -> num(t, "roomId") == room.get("id").getAsLong() && keep.test(t))) {
            out.add(pick(t, "id", "name", "color"));
        }
        return out;
    }

    private JsonArray checkTags(long roomId, JsonArray tags) {
        for (JsonElement t : tags) {
            JsonObject tag = find("tags", t.getAsLong());
            if (tag == null || num(tag, "roomId") != roomId) {
                throw new ApiError(400, 4000, "标签不存在: " + t);
            }
        }
        return tags;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject out = pick(u, "id", "nickname", "avatar");
        out.add("userId", u.get("id"));
        return out;
    }

    /** Membership rows as User {id: the row's id, userId, nickname, avatar, role}, by id, at most max. */
    private JsonArray memberUsers(List<JsonObject> members, int max) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < members.size() && out.size() < max; i++) {
            JsonObject m = members.get(i);
            JsonObject u = userInfo(find("users", num(m, "userId")));
            u.add("id", m.get("id"));
            u.add("role", m.get("role"));
            out.add(u);
        }
        return out;
    }

    /** The rows of a table that match, ordered by id. */
    private List<JsonObject> rows(String table, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (match.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingLong(o -> num(o, "id")));
        return out;
    }

    private JsonObject find(String table, long id) {
        List<JsonObject> r = rows(table, o -> num(o, "id") == id);
        return r.isEmpty() ? null : r.get(0);
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> r = rows(table, o -> value.equals(str(o, key)));
        return r.isEmpty() ? null : r.get(0);
    }

    private JsonObject need(String table, long id, String what) {
        return one(table, o -> num(o, "id") == id, what + "不存在: " + id);
    }

    private JsonObject one(String table, Predicate<JsonObject> match, String message) {
        List<JsonObject> r = rows(table, match);
        if (r.isEmpty()) {
            throw new ApiError(404, 4004, message);
        }
        return r.get(0);
    }

    private long nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, num(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }
}
