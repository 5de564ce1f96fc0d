// Stand-in for the app's servers: ad configuration (data file ad-config.json), remote configuration, the Agora call
// API and the WebRTC API over HTTP on 127.0.0.1:backend.port; Socket.IO signalling on port+1 (Signalling), and the
// stranger's phone (Stranger). Tests call start() once and change the answers with flag/reset/setFailing/stranger.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StubBackend {
    public static final int PORT = Integer.getInteger("backend.port", 18480);
    public static final String URL = System.getProperty("backend.url", "http://127.0.0.1:" + PORT + "/");
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>(), blocks = new CopyOnWriteArrayList<>(), leaves = new CopyOnWriteArrayList<>();
    // unique ids whose next getChannel answers user_status "0"
    public static final Set<String> blocked = ConcurrentHashMap.newKeySet();
    public static volatile JsonObject config;
    static volatile boolean failing, stranger = true;
    static final Map<String, List<String>> parties = new ConcurrentHashMap<>();
    static final AtomicInteger calls = new AtomicInteger();
    static final ScheduledExecutorService pool = Executors.newScheduledThreadPool(8, r -> {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        return t;
    });
    static HttpServer http;

    public static synchronized void start() throws IOException {
        if (http != null) return;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setExecutor(pool);
        http.createContext("/", StubBackend::handle);
        http.start();
        Signalling.start(PORT + 1);
    }

    public static synchronized void reset() throws IOException {
        config = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/ad-config.json")), StandardCharsets.UTF_8), JsonObject.class);
        failing = false;
        stranger = true;
        reports.clear();
        blocks.clear();
        leaves.clear();
        blocked.clear();
        parties.clear();
        Stranger.reset();
    }

    // Sets Flags.<key>.value (a String or a number); null removes the key.
    public static synchronized void flag(String key, Object value) {
        JsonObject v = new JsonObject();
        v.add("value", new Gson().toJsonTree(value));
        if (value == null) config.getAsJsonObject("Flags").remove(key);
        else config.getAsJsonObject("Flags").add(key, v);
    }

    public static void setFailing(boolean f) {
        failing = f;
    }

    public static void stranger(boolean on) {
        stranger = on;
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath(), m = p.getOrDefault("method", "");
        Object body = null;
        if (path.equals("/ads/config.php")) body = failing ? null : config();
        else if (path.equals("/remote-config")) body = failing ? null : json("admin_main_lib_path", hide(URL + "agora/api.php"), "admin_main_web_path", hide(URL + "webrtc/"));
        else if (path.equals("/agora/api.php") && m.equals("getChannel")) body = getChannel(p.get("unique_id"));
        else if (path.equals("/webrtc/get_ice_servers.php")) body = iceServers(p.get("unique_id"));
        else if (path.equals("/agora/api.php") || path.equals("/webrtc/app_services.php")) body = service(m, p);
        else if (path.matches(".*\\.(png|jpe?g|webp)")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // each image one plain colour of its own, from its name, so that the apps' icons tell apart
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.6f, 0.85f));
            graphics.fillRect(0, 0, 8, 8);
            ImageIO.write(image, "png", out);
            body = out.toByteArray();
        }
        int code = body != null ? 200 : path.equals("/ads/config.php") ? 500 : 404;
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
        ex.sendResponseHeaders(code, bytes.length > 0 ? bytes.length : -1);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static synchronized String config() {
        return config.toString();
    }

    static JsonObject getChannel(String id) {
        String channel = "channel-" + calls.incrementAndGet();
        boolean ok = !blocked.contains(id);
        parties.put(channel, stranger ? Arrays.asList(id, "stranger-" + channel) : Arrays.asList(id));
        if (stranger && ok) Stranger.agora(channel);
        return json("Message", "success", "channel", channel, "app_id", "stub-agora-app", "token", "token-" + channel,
                "user_status", ok ? "1" : "0", "block_title", "You are blocked",
                "block_message", "Other users reported your behaviour. You can not start new calls.",
                "block_button_text", "Read the rules", "external_url", URL + "rules");
    }

    static JsonObject iceServers(String id) {
        String room = "room-" + calls.incrementAndGet();
        parties.put(room, stranger ? Arrays.asList(id, "stranger-" + room) : Arrays.asList(id));
        if (stranger) Stranger.webrtc(room);
        JsonArray servers = new JsonArray();
        servers.add(json("url", "stun:127.0.0.1:3478", "username", "", "password", ""));
        servers.add(json("url", "turn:127.0.0.1:3478", "username", "user", "password", "pass"));
        JsonObject o = json("room_id", room, "signaling", "http://127.0.0.1:" + (PORT + 1));
        o.add("ice_servers", servers);
        return o;
    }

    static JsonObject service(String method, Map<String, String> p) {
        String channel = p.getOrDefault("channel", "");
        if (method.equals("leave")) {
            leaves.add(p);
            Stranger.hangUp(channel, true);
            return json("Message", "left");
        } else if (method.equals("report")) {
            reports.add(p);
            return json("Message", "User reported successfully");
        } else if (method.equals("block")) {
            blocks.add(p);
            for (String other : parties.getOrDefault(channel, Arrays.asList()))
                if (!other.equals(p.get("unique_id"))) blocked.add(other);
            return json("Message", "User blocked successfully");
        }
        return json("Message", "unknown method");
    }

    // The URL in Base64, each Base64 character at an odd index (BaseActivity.oddCharacters reads it back).
    static String hide(String url) {
        String b = Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < b.length(); i++) s.append((char) ('a' + i % 26)).append(b.charAt(i));
        return s.toString();
    }

    static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static Map<String, String> params(String s) {
        Map<String, String> p = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&"))
                p.put(URLDecoder.decode(kv.split("=", 2)[0], StandardCharsets.UTF_8), kv.contains("=") ? URLDecoder.decode(kv.split("=", 2)[1], StandardCharsets.UTF_8) : "");
        return p;
    }

    // The Agora stranger joins through the Agora stand-in's in-JVM cloud, so it only reaches an app in this JVM.
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub backend at " + URL + ", signalling at http://127.0.0.1:" + (PORT + 1));
        Thread.currentThread().join();
    }
}
