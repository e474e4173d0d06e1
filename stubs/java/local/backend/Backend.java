// Local stand-in for the app's API host (and the few side hosts it names), written from the app's
// Retrofit interfaces and entity classes. Plain JDK HTTP server + Gson; all state is in memory.
//
// Routing: the first path segment decides nothing; "x.do" and "/x.do" are the same route. Every API
// answer is the envelope {"isError","errorCode","errorMessage","data"}; list payloads use
// {"hasNext","list"}.
//
// Session: the client's cookie jar sends cookie `token`. Tokens look like
// <userId>.<issuedAtMillis>.<random>; user/register and user/renewal issue them as a Set-Cookie `token`;
// user/login answers data.token only, which the app keeps itself once the user agrees to the account
// migration (平台检测, 温馨提示). An unknown or logged-out token answers -00003, one older than tokenExpiredDay days -00004,
// and one issued on another device than the user's latest login -00015. sms/getCode sets cookie `sid`
// so that user/login (which only sends the code) knows the phone.
//
// Uploads (stand-in for Tencent COS): cos/getCosInfo.do hands out names, directory
// "u<userId>/", bucket "near-local", region "local" and domain "<base>/cos/near-local/". The COS
// stand-in PUTs or POSTs the file bytes (raw body, or the first multipart file part) to
//   <base>/cos/<bucket>/<cosPath>
// which answers {"accessUrl": "<base>/cos/<bucket>/<cosPath>", "eTag": "<md5>"} (also header ETag);
// GET on the same URL serves the file back.
//
// Test hooks: markOrderPaid(orderId), addUser(phone, nickname, gender), lastSmsCode(phone),
// submittedRealName(userId), coins(userId), replyCount(userId), profileItem(userId, itemType), rightOn(userId, itemType),
// tokenFor(userId, issuedAtMillis), setLocation(userId, lat, lon), publishTrackConfig(...), received(sink) for the telemetry sinks (sink "requested": every API path asked). For the IM server:
// checkToken, setImServer, recordChat, markRead, canChat.
package local.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** A route: returns the envelope's data (JsonElement), or a Raw answer. */
    interface Api {
        Object handle(Req r) throws Exception;
    }

    /** A business error: goes out as isError=true with the app's error code. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-envelope answer (files, html, plain JSON of side hosts). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(JsonElement e) {
            return new Raw(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Api> prefixRoutes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    String imHost;
    int imPort;
    String imSecretKey = "";

    final ProfileApi profileApi;

    Backend() {
        new AccountApi(this).register();
        profileApi = new ProfileApi(this);
        profileApi.register();
        new SocialApi(this).register();
        new PayApi(this).register();
        new SideHosts(this).register();
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    void onPrefix(String prefix, Api api) {
        prefixRoutes.put(prefix, api);
    }

    // ---------------------------------------------------------------- lifecycle

    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        b.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of this server, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start(port);
        System.out.println("backend listening on " + b.baseUrl());
        local.im.ImServer im = new local.im.ImServer(b::checkToken);
        int imPort = im.start(0);
        b.setImServer("127.0.0.1", imPort, im.getSecretKey());
        im.setChatRecorder(b::recordChat);
        im.setReadRecorder(b::markRead);
        System.out.println("IM server listening on 127.0.0.1:" + imPort);
    }

    // ---------------------------------------------------------------- hooks for other parts and tests

    /** True when the token is live and belongs to the user (for the IM server's login check). */
    public boolean checkToken(String userId, String token) {
        synchronized (store) {
            Store.Token t = store.tokens.get(token);
            return t != null && !t.revoked && String.valueOf(t.userId).equals(userId)
                    && !expired(t) && !displaced(t);
        }
    }

    /** Address answered by im/getAvailableServer.do. */
    public void setImServer(String host, int port) {
        setImServer(host, port, "");
    }

    public void setImServer(String host, int port, String secretKey) {
        synchronized (store) {
            this.imHost = host;
            this.imPort = port;
            this.imSecretKey = secretKey;
        }
    }

    /** Test hook: marks an order made by payment/createOrder.do as paid and grants what it sold. */
    public boolean markOrderPaid(String orderId) {
        synchronized (store) {
            return PayApi.settle(store, orderId);
        }
    }

    /** Test hook: publishes a release that the update checks offer and app/near-<version>.apk serves. */
    public void publishApp(String version, byte[] apk) {
        synchronized (store) {
            store.appVersion = version;
            store.appPackage = apk;
        }
    }

    /** Test hook: turns one of the app's switches (system/getAppConfig's switches, e.g. researchShow) on or off. */
    public void setAppSwitch(String name, boolean on) {
        synchronized (store) {
            store.appSwitches.put(name, on);
        }
    }

    /** Test hook: the sample words that system/getStaticResources offers for a left message. */
    public void setLeaveWords(List<String> words) {
        synchronized (store) {
            store.leaveWords = words;
        }
    }

    /** Test hook: adds a registered user directly (so recommend lists have someone to show). */
    public long addUser(String phone, String nickname, int gender) {
        synchronized (store) {
            Store.User u = store.newUser(phone);
            u.items.put(7, nickname);
            u.gender = gender;
            u.birthday = "1995-06-15";
            return u.id;
        }
    }

    /** Test hook: a live token of the user as if issued at the given time (e.g. to test renewal or expiry). */
    public String tokenFor(long userId, long issuedAtMillis) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            String value = u.id + "." + issuedAtMillis + "." + Long.toHexString(store.random.nextLong() & 0xffffffffL);
            Store.Token t = new Store.Token();
            t.userId = u.id;
            t.issuedAt = issuedAtMillis;
            t.device = u.device;
            store.tokens.put(value, t);
            return value;
        }
    }

    /** Test hook: whether one user has liked (or super-liked) another. */
    public boolean hasLiked(long fromUserId, long toUserId) {
        synchronized (store) {
            return store.likes(fromUserId, toUserId);
        }
    }

    /** Test hook: the user has an avatar (as after photo/uploadAvatar.do), so pages that ask for one first do not. */
    public void setAvatar(long userId, String fileName, int width, int height) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            u.avatar = fileName;
            u.avatarWidth = width;
            u.avatarHeight = height;
        }
    }

    /** Test hook: the user's last known location (as distance/getDistance.do keeps it). */
    public void setLocation(long userId, double latitude, double longitude) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            u.lat = latitude;
            u.lon = longitude;
        }
    }

    /** Test hook: adds coins to the user's balance (as a paid coin order does). */
    public void addCoins(long userId, int coins) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            if (u == null) throw new IllegalArgumentException("no user " + userId);
            u.coins += coins;
        }
    }

    /** Test hook: one user has sent another a super-like with this message (as superLike/sendMessage keeps it). */
    public void addSuperLike(long fromUserId, long toUserId, String content) {
        synchronized (store) {
            Store.User u = store.users.get(fromUserId);
            if (u == null || !store.users.containsKey(toUserId)) throw new IllegalArgumentException("no user");
            u.superLikes.put(toUserId, content);
        }
    }

    /** Test hook: the phone passed SMS verification without an account (as user/login answering -11507001). */
    public void phoneVerified(String phone) {
        synchronized (store) {
            store.verifiedPhones.put(AccountApi.digits(phone), System.currentTimeMillis());
        }
    }

    /** Test hook: a profile item (Store.User.items, by item type) of a user, or null. */
    public String profileItem(long userId, int itemType) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : u.items.get(itemType);
        }
    }

    /** Test hook: the reasons (detailInfo) black/pull kept when one user blocked another, or null. */
    public String blackDetail(long userId, long blackedId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            if (u == null) return null;
            for (JsonObject x : u.blackRecords) {
                if (x.get("blackedId").getAsLong() == blackedId) return x.get("detailInfo").getAsString();
            }
            return null;
        }
    }

    /** Test hook: one user likes another, as like/send.do records it (two such likes are a match). */
    public void like(long fromUserId, long toUserId) {
        synchronized (store) {
            store.users.get(fromUserId).likes.putIfAbsent(toUserId, System.currentTimeMillis());
        }
    }

    /** Test hook: the user has passed real-name certification (as certification/submit.do records it). */
    public void certify(long userId) {
        synchronized (store) {
            store.users.get(userId).certified = true;
        }
    }

    /** Test hook: the texts of the chat messages one user sent another, oldest first (as the IM server recorded them). */
    public List<String> chatLines(long fromUserId, long toUserId) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (Store.ChatLine l : store.chat) if (l.from == fromUserId && l.to == toUserId) out.add(l.content);
            return out;
        }
    }

    /** Test hook: the real name that certification/submit.do kept for the user (null before any). */
    public String submittedRealName(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : u.realName;
        }
    }

    /** Test hook: whether a right of setting/getFuncSettings is on for the user. */
    public boolean rightOn(long userId, int itemType) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u != null && u.rights.getOrDefault(itemType, false);
        }
    }

    /** Test hook: the user's answer to a Q&A question (null when not answered). */
    public String qaAnswer(long userId, int questionId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : u.qaAnswers.get(questionId);
        }
    }

    /** Test hook: the text of the user's research post under a label (null when none). */
    public String researchText(long userId, int labelCode) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null || !u.research.containsKey(labelCode) ? null : u.research.get(labelCode).get("text").getAsString();
        }
    }

    /** Test hook: the user has published a daily under the label, with this text and no photos (as daily/save.do keeps it). */
    public void addDaily(long userId, int labelCode, String text) {
        synchronized (store) {
            store.users.get(userId).dailies.put(labelCode, o("labelCode", labelCode, "labelName", ProfileApi.labelName(labelCode),
                    "text", text, "userLabelTip", "", "images", new JsonArray()));
        }
    }

    /** Test hook: the text of the user's daily under the label, or null when none is published. */
    public String dailyText(long userId, int labelCode) {
        synchronized (store) {
            JsonObject d = store.users.get(userId).dailies.get(labelCode);
            return d == null ? null : d.get("text").getAsString();
        }
    }

    /** Test hook: the COS names of the photos of the user's daily under the label (empty when none). */
    public List<String> dailyImageNames(long userId, int labelCode) {
        synchronized (store) {
            List<String> names = new ArrayList<>();
            JsonObject d = store.users.get(userId).dailies.get(labelCode);
            if (d != null) for (JsonElement im : d.getAsJsonArray("images")) names.add(im.getAsJsonObject().get("imgName").getAsString());
            return names;
        }
    }

    /** Test hook: the personality type of the user's psych test result (null before a result). */
    public String psychType(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null || u.psychAnswers == null ? null
                    : profileApi.psychResult(u, u).get("characterName").getAsString();
        }
    }


    /** Test hook: the user's coin balance. */
    public int coins(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? 0 : u.coins;
        }
    }

    /** Test hook: the reply count the user's task rewards gave. */
    public int replyCount(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? 0 : u.replyCount;
        }
    }

    /** Test hook: whether the user's VIP membership runs now. */
    public boolean isVip(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u != null && u.vip();
        }
    }

    /** The id of the account registered with a phone, or 0. */
    public long userIdOfPhone(String phone) {
        synchronized (store) {
            Store.User u = store.byPhone.get(AccountApi.digits(phone));
            return u == null ? 0 : u.id;
        }
    }

    /** The last SMS code made for a phone (the server also prints it to its log). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(AccountApi.digits(phone));
            return c == null ? null : c.code;
        }
    }

    /**
     * For the IM server: records a chat message so that relation lists, unread counts and leave-message
     * quotas follow the conversation. Returns the message id.
     */
    public long recordChat(long fromUserId, long toUserId, String content, int mailType) {
        synchronized (store) {
            Store.ChatLine l = new Store.ChatLine();
            l.id = store.id();
            l.from = fromUserId;
            l.to = toUserId;
            l.content = content;
            l.mailType = mailType;
            l.at = System.currentTimeMillis();
            store.chat.add(l);
            return l.id;
        }
    }

    /** For the IM server: the reader has read everything the other user sent. */
    public void markRead(long readerId, long otherUserId) {
        synchronized (store) {
            for (Store.ChatLine l : store.chat) if (l.to == readerId && l.from == otherUserId) l.read = true;
        }
    }

    /** For the IM server: whether a 1:1 chat message from one user to the other is allowed. */
    public boolean canChat(long fromUserId, long toUserId) {
        synchronized (store) {
            return SocialApi.canChat(store, fromUserId, toUserId);
        }
    }

    /**
     * Test hook: publishes an auto-track config (a ServerConfig of log/getClientConfigs, online) and returns its
     * accessPointId. eventType 1 is a page view (activity, fragment, dialog, popup window), 2 a widget (click,
     * exposure); its extras name the page and the view path (xpath) or view id name (resId) it matches. Its
     * "parameters" (a JSON array, or null for none) each name an ext field (fieldName, e.g. "extString1") that the
     * report takes from a response the page received (url: its path, path: e.g. "response-msg" for data.msg).
     */
    public long publishTrackConfig(int eventType, String resourceKey, String page, String xpath, String resId, String parameters) {
        synchronized (store) {
            long id = store.trackConfigs.size() + 1;
            JsonObject config = o("eventType", eventType, "resourceKey", resourceKey, "accessPoint", eventType,
                    "accessPointId", id, "online", true, "extras", o("page", page, "xpath", nvl(xpath), "resId", nvl(resId)).toString());
            if (parameters != null) config.add("parameters", JsonParser.parseString(parameters));
            store.trackConfigs.add(config);
            return id;
        }
    }

    /** What a telemetry sink kept, e.g. "log/logToReport.do", "monitor/batchCollect.do", "hb.html". */
    public List<String> received(String sink) {
        synchronized (store) {
            return new ArrayList<>(store.sinks.getOrDefault(sink, new ArrayList<>()));
        }
    }

    /** URL under which an uploaded file of the user is served ("" for none). */
    String fileUrl(Store.User u, String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        String own = SideHosts.BUCKET + "/u" + u.id + "/" + name;
        if (!store.files.containsKey(own)) {
            for (String key : store.files.keySet()) {
                if (key.endsWith("/" + name)) return baseUrl() + "cos/" + key;
            }
        }
        return baseUrl() + "cos/" + own;
    }

    // ---------------------------------------------------------------- session rules

    boolean expired(Store.Token t) {
        return System.currentTimeMillis() - t.issuedAt > store.tokenExpiredDay * 86_400_000L;
    }

    boolean displaced(Store.Token t) {
        Store.User u = store.users.get(t.userId);
        return u == null || (t.device != null && !t.device.isEmpty() && u.device != null
                && !u.device.isEmpty() && !u.device.equals(t.device));
    }

    Store.User userFor(String token) {
        if (token == null || token.isEmpty()) throw new ApiError("-00003", "请先登录");
        Store.Token t = store.tokens.get(token);
        if (t == null || t.revoked) throw new ApiError("-00003", "登录已失效，请重新登录");
        if (expired(t)) throw new ApiError("-00004", "登录已过期，请重新登录");
        if (displaced(t)) throw new ApiError("-00015", "你的账号已在其他设备登录");
        return store.users.get(t.userId);
    }

    /** Makes a token for the user on the request's device and sets it as cookie on the answer. */
    String issueToken(Req r, Store.User u) {
        String value = newToken(r, u);
        r.setCookie("token", value, store.tokenExpiredDay * 86_400L);
        return value;
    }

    /** Makes a token for the user on the request's device (user/login: the app saves it itself). */
    String newToken(Req r, Store.User u) {
        long now = System.currentTimeMillis();
        String value = u.id + "." + now + "." + Long.toHexString(store.random.nextLong() & 0xffffffffL);
        Store.Token t = new Store.Token();
        t.userId = u.id;
        t.issuedAt = now;
        t.device = r.device();
        store.tokens.put(value, t);
        return value;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        Req r;
        try {
            r = new Req(this, ex);
        } catch (Exception e) {
            send(ex, new Raw(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)), null);
            return;
        }
        synchronized (store) {
            store.keep("requested", r.path);
        }
        Api api = routes.get(r.path);
        if (api == null) {
            for (Map.Entry<String, Api> e : prefixRoutes.entrySet()) {
                if (r.path.startsWith(e.getKey())) {
                    api = e.getValue();
                    break;
                }
            }
        }
        Object out;
        if (api == null) {
            System.out.println("[backend] no route: " + ex.getRequestMethod() + " /" + r.path);
            out = new Raw(404, "application/json; charset=utf-8",
                    envelope(true, "-404", "no such api: " + r.path, JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8));
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = api.handle(r);
                }
                out = data instanceof Raw ? data : envelope(false, "0", "", data == null ? new JsonObject() : (JsonElement) data);
            } catch (ApiError e) {
                out = envelope(true, e.code, e.getMessage(), JsonNull.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
                out = envelope(true, "-001", "服务器开小差了: " + e, JsonNull.INSTANCE);
            }
        }
        send(ex, out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8)), r);
    }

    private static String envelope(boolean isError, String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("isError", isError);
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", msg);
        o.add("data", data);
        return o.toString();
    }

    private static void send(HttpExchange ex, Raw raw, Req r) throws IOException {
        if (r != null) {
            for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        }
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status, head ? -1 : (raw.body.length == 0 ? -1 : raw.body.length));
        if (!head && raw.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- request

    /** One request: path, query + form + multipart fields, uploaded files, JSON body, cookies. */
    static class Req {
        final Backend b;
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final byte[] body;
        private Store.User user;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            // From the raw request target, so that "//x.do" stays a path and is not read as a host.
            String target = ex.getRequestURI().toString();
            if (target.startsWith("http://") || target.startsWith("https://")) target = ex.getRequestURI().getRawPath();
            int q = target.indexOf('?');
            String p = URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8);
            while (p.startsWith("/")) p = p.substring(1);
            this.path = p.replaceAll("/{2,}", "/");
            if (q >= 0) parseForm(target.substring(q + 1));
            this.body = readAll(ex.getRequestBody());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type);
            }
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** Device id: the 14th slash-separated segment of the app's ua header, if any. */
        String device() {
            String ua = header("ua");
            if (ua == null) return "";
            String[] seg = ua.split("/", -1);
            return seg.length > 13 ? seg[13] : "";
        }

        String str(String k) {
            return params.get(k);
        }

        String str(String k, String def) {
            String v = params.get(k);
            return v == null ? def : v;
        }

        long lng(String k, long def) {
            try {
                return Long.parseLong(params.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        int num(String k, int def) {
            return (int) lng(k, def);
        }

        double dbl(String k, double def) {
            try {
                return Double.parseDouble(params.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e == null ? JsonNull.INSTANCE : e;
            } catch (Exception e) {
                throw new ApiError("-002", "请求体不是 JSON");
            }
        }

        /** The logged-in user; business error when the token is missing, unknown, expired or displaced. */
        Store.User user() {
            if (user == null) user = b.userFor(cookies.get("token"));
            return user;
        }

        /** The logged-in user or null, for routes open before login. */
        Store.User userOrNull() {
            try {
                return user();
            } catch (ApiError e) {
                return null;
            }
        }

        void setCookie(String name, String value, long maxAgeSeconds) {
            setCookies.add(name + "=" + value + "; Path=/; Max-Age=" + maxAgeSeconds);
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String type) {
            int bi = type.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = type.substring(bi + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                int end = next - 2; // CRLF before the delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, content);
                        params.put(name + ".filename", filename);
                    } else {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Object from key/value pairs; values may be JsonElement, String, Number, Boolean, Collection, Map or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(j(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), j(x)));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** {"hasNext", "list"} page of a list (page counted from the client's first page number). */
    static JsonObject page(List<? extends Object> all, int page, int pageSize, int firstPage) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, (page - firstPage) * size);
        List<Object> slice = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) slice.add(all.get(i));
        return o("hasNext", from + size < all.size(), "list", slice);
    }

    static String nvl(String s) {
        return s == null ? "" : s;
    }
}
