/*
 * Stand-in for the app's backend (its server can't be had): one small program on the JDK's HTTP
 * server, on 127.0.0.1. The app keeps its own addresses; the proxy setting (http.proxyHost /
 * http.proxyPort) sends every request here, and the answer is chosen by the path as the app sends
 * it (double slashes kept). State lives in memory and is made by the app's own calls.
 * Start it alone with:  java -cp <classes and gson> backend.StubBackend <port>
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubBackend {
    /** One endpoint: reads the form and gives the object to send back as JSON. */
    interface Api {
        Object answer(Form form);
    }

    /** An endpoint for signed-in users only: gets the user the token names. */
    interface SignedInApi {
        Object answer(Form form, Map<String, Object> user);
    }

    static final String API = "/xilvAPP/";
    static final int PAGE = 10;
    private static StubBackend shared;

    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    final Gson gson = new Gson();
    final Users users = new Users(this);
    final Mall mall = new Mall(this);
    final Videos videos = new Videos(this);
    final Live live = new Live(this);
    private final Map<String, Set<Integer>> likes = new HashMap<>();
    private final Path uploads = Files.createTempDirectory("stub-uploads");
    private int nextUpload = 1;
    // after the uploads: Posts saves its seeded pictures at start
    final Follows follows = new Follows(this);
    final Posts posts = new Posts(this);
    final Diaries diaries = new Diaries(this);
    final Wallet wallet = new Wallet(this);
    final Weather weather = new Weather(this);
    final OldApi oldApi = new OldApi(this);

    private TlsTunnel tlsTunnel;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        String keystore = System.getProperty("stub.tls.keystore");
        if (keystore != null) {
            try {
                tlsTunnel = new TlsTunnel(keystore, System.getProperty("stub.tls.password", "changeit"), port());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    /** The one backend of this process, started on a free port on first use. */
    public static synchronized StubBackend shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(Integer.parseInt(args[0]));
        System.out.println("stand-in backend on 127.0.0.1:" + backend.port() + ", https side on " + backend.tlsPort());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the https side (https.proxyPort), or -1 when no certificate is set up. */
    public int tlsPort() {
        return tlsTunnel == null ? -1 : tlsTunnel.port();
    }

    public void stop() throws IOException {
        server.stop(0);
        if (tlsTunnel != null) {
            tlsTunnel.stop();
        }
    }

    /** How many requests reached this path (as sent, after the host). */
    public int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The code the SMS to this phone carried, as the person holding the phone would read it. */
    public String smsCode(String phone) {
        return users.smsCode(phone);
    }

    /** The user with this phone, as the server holds it, or null. */
    public Map<String, Object> userByPhone(String phone) {
        return users.byPhone(phone);
    }

    /** The goods published under this name, as the server holds them, or null. */
    public synchronized Map<String, Object> goodsNamed(String name) {
        return find(mall.goods.values(), "commodityName", name);
    }

    /** The cart rows of a user. */
    public synchronized List<Map<String, Object>> cartOf(int userId) {
        return mall.cart.values().stream().filter(r -> r.get("userId").equals(userId)).collect(Collectors.toList());
    }

    /** The orders of a user, oldest first. */
    public synchronized List<Map<String, Object>> ordersOf(int userId) {
        return mall.orders.stream().filter(o -> o.get("userId").equals(userId)).collect(Collectors.toList());
    }

    /** The live room a user opened, or null. */
    public synchronized Map<String, Object> liveRoomOf(int userId) {
        return live.roomOf(userId);
    }

    /** The ids of a user's short and goods videos, newest first. */
    public synchronized List<Integer> videosOf(int userId) {
        return videos.ofUser(userId, null).stream().map(v -> (Integer) v.get("videoId")).collect(Collectors.toList());
    }

    /** A video as the server holds it. */
    public synchronized Map<String, Object> video(int videoId) {
        return videos.byId.get(videoId);
    }

    /** The id of the comment written just before this one on a video. */
    public synchronized Object commentBefore(int videoId, Map<String, Object> comment) {
        List<Map<String, Object>> list = videos.commentsOf(videoId);
        return list.get(list.indexOf(comment) - 1).get("commentsId");
    }

    /** The comment written last on a video. */
    public synchronized Map<String, Object> lastComment(int videoId) {
        List<Map<String, Object>> list = videos.commentsOf(videoId);
        return list.get(list.size() - 1);
    }

    /** The lines sent in a live room. */
    public synchronized List<String> liveLines(String pushUrl) {
        return new ArrayList<>(Live.lines(live.rooms.get(pushUrl)));
    }

    /** Who is in a live room now. */
    public synchronized Set<Integer> liveAudience(String pushUrl) {
        return new HashSet<>(Live.audience(live.rooms.get(pushUrl)));
    }

    /** The post published under this title, as the server holds it, or null. */
    public synchronized Map<String, Object> postTitled(String title) {
        return find(posts.byId.values(), "postTitle", title);
    }

    /** The plant diary (root) of this title, as the server holds it, or null. */
    public synchronized Map<String, Object> diaryTitled(String title) {
        return find(diaries.roots.values(), "diaryRootTitle", title);
    }

    /** The records of a diary, in the order added. */
    public synchronized List<Map<String, Object>> diaryRecords(int diaryRootId) {
        return diaries.records.values().stream().filter(d -> d.get("rootId").equals(diaryRootId)).collect(Collectors.toList());
    }

    /** Whether a user follows another. */
    public synchronized boolean follows(int userId, int otherId) {
        return follows.follows(userId, otherId);
    }

    /** The feedback the older feedback form sent, oldest first: userId and content. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(oldApi.feedback);
    }

    /** The users who like a thing, by "type:id" as the app's clickToPraise calls name it. */
    synchronized Set<Integer> likes(String key) {
        return likes.computeIfAbsent(key, k -> new HashSet<>());
    }

    void route(String path, Api api) {
        routes.put(API + path, api);
    }

    /** A route that answers fail("请先登录") itself when the token names no user. */
    void routeSignedIn(String path, SignedInApi api) {
        route(path, f -> {
            Map<String, Object> user = users.byToken(f.get("token"));
            return user == null ? fail("请先登录") : api.answer(f, user);
        });
    }

    /** A route by the whole path, for addresses outside the app's own server. */
    void routeFull(String fullPath, Api api) {
        routes.put(fullPath, api);
    }

    /** Keeps an uploaded file and gives the path it is served back at. */
    synchronized String saveUpload(byte[] data, String extension) {
        String name = (nextUpload++) + "." + extension;
        try {
            Files.write(uploads.resolve(name), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "/upload/" + name;
    }

    /** Keeps a file the app sent as Base64 text (what ImageUtil makes of a picture). */
    String saveBase64(String base64, String extension) {
        return saveUpload(Base64.getMimeDecoder().decode(base64), extension);
    }

    /** The file an /upload/ path names, or null for a path leading out of the uploads. */
    private Path uploadFile(String path) {
        Path file = uploads.resolve(path.substring("/upload/".length())).normalize();
        return file.startsWith(uploads) && !file.equals(uploads) ? file : null;
    }

    /** Bytes of a file served back, or null (also for a path leading out of the uploads). */
    public byte[] uploaded(String path) throws IOException {
        Path file = uploadFile(path);
        return file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object extend) {
        return map("code", 100, "msg", "成功", "extend", extend);
    }

    static Map<String, Object> fail(String msg) {
        return map("code", 101, "msg", msg, "extend", map());
    }

    /** What a payment call answers: WeChat's SDK fields (way 22), else Alipay's order string. */
    static Map<String, Object> payment(int way, String orderNo, double amount, Object subject) {
        if (way == 22) {
            return ok(map("sdk", map("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", orderNo,
                    "noncestr", UUID.randomUUID().toString().substring(0, 8),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "")));
        }
        return ok(map("sdk", "out_trade_no=" + orderNo + "&total_amount=" + money(amount) + "&subject=" + subject));
    }

    /** A PageHelper page: {hasNextPage, list}, pages of PAGE from 1. */
    static <T> Map<String, Object> page(List<T> all, int pn, Function<T, ?> view) {
        int from = Math.max(0, (Math.max(pn, 1) - 1) * PAGE);
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
            list.add(view.apply(all.get(i)));
        }
        return map("hasNextPage", all.size() > from + PAGE, "list", list);
    }

    /** The items kept, the last added first. */
    static <T> List<T> newest(Collection<T> all, Predicate<? super T> keep) {
        List<T> list = new ArrayList<>();
        for (T item : all) {
            if (keep.test(item)) {
                list.add(0, item);
            }
        }
        return list;
    }

    /** The first item whose field equals the value, or null. */
    static Map<String, Object> find(Collection<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> item : items) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(Object value) {
        return String.format("%.2f", ((Number) value).doubleValue());
    }

    /** A number sent as text; 0 when it is none. */
    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        calls.merge(path, 1, Integer::sum);
        Api api = routes.get(path);
        byte[] out;
        int status = 200;
        // a video the storage service keeps is served back where the app plays and downloads it
        String kept = path.matches("/(videos|vod)/[^/]+") ? "/upload/" + path.substring(path.lastIndexOf('/') + 1) : path;
        // the storage service (the uploader's stand-in) is handed a video
        boolean handedOver = !kept.equals(path) && exchange.getRequestMethod().equals("PUT");
        byte[] upload = !handedOver && kept.startsWith("/upload/") ? uploaded(kept) : null;
        if (handedOver) {
            Path file = uploadFile(kept);
            out = new byte[0];
            if (file != null) {
                Files.write(file, exchange.getRequestBody().readAllBytes());
            } else {
                status = 403;
            }
        } else if (upload != null) {
            out = upload;
        } else if (api == null) {
            status = 404;
            out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Form form = new Form(exchange);
            Object answer;
            synchronized (this) {
                answer = api.answer(form);
            }
            String text = answer instanceof String ? (String) answer : gson.toJson(answer);
            out = text.getBytes(StandardCharsets.UTF_8);
            // a page (the featured articles' WebView) goes as HTML, everything else as JSON
            exchange.getResponseHeaders().set("Content-Type",
                    text.startsWith("<!DOCTYPE html>") ? "text/html;charset=utf-8" : "application/json;charset=utf-8");
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The fields of a request: query, urlencoded form or multipart form. */
    static class Form {
        final Map<String, String> fields = new HashMap<>();

        Form(HttpExchange exchange) throws IOException {
            parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseUrlEncoded(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(headerEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        int getInt(String name) {
            return toInt(get(name));
        }
    }
}
