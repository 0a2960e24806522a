package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A stand-in for the event's server (the real one can't be had here): a small working replacement
 * that the tests start in-process on 127.0.0.1. It keeps what the app sends in memory and answers
 * from that; the event's own content comes from event-data.json beside this file.
 *
 * Starting it: call {@code EventServer.start()} before any app class is touched (in a test, in a
 * {@code @BeforeClass}). It sets the system property "eventapp.server" to "http://127.0.0.1:PORT/",
 * which UtilityEventApp reads once, when that class loads, to put this server in place of the host
 * of every base URL (DOMAIN_NAME, BASE_URL, BASE_URL_CONTEST, IMGAGE_URL_PATH ...; the paths stay).
 * Under Maven the pom already sets that property for the test JVM, to a port reserved by the build,
 * and start() binds that port; elsewhere it takes a free one. A UtilityEventApp loaded with other
 * hosts keeps them, so start() then fails. start() is idempotent; after stop(), start() binds the
 * same port again. Each Robolectric sandbox (class loader) has its own server; a second one takes a
 * new port when the first holds the old. The socket.io server (EventSocket) starts with it; its
 * address ("http://127.0.0.1:PORT") is in the system property "eventapp.socket".
 *
 * Adding endpoints (one file per area, e.g. FeedEndpoints): a static {@code register(EventServer
 * server)} that calls {@link #on(String, Endpoint)} with the app's URL constant (or a path) and an
 * {@link Endpoint}, plus one line under the area's marker in {@link #registerAll()}. An endpoint
 * reads the {@link Request} and returns a JSONObject/JSONArray (sent as JSON) or byte[] (an image).
 * A {@link Request.Missing} thrown by {@code require(...)}, {@link #event(String)} or
 * {@link #user(String)} is answered with {@link #failure(String)}. An area keeps its own state (posts,
 * messages ...) in an instance of its endpoints class that register() creates, so that each server
 * starts from the data file. Shared state: {@link #data} (the data file; an area adds its section
 * there), {@link #users} (profiles by user_id, each with its "user_mongo_id" for the api/event
 * calls), {@link #images} (files served under IMGAGE_URL_PATH, by path; other image names get a
 * plain placeholder), {@link #socket} (push to a user's sockets).
 */
public class EventServer {

    public static final String SETTING = "eventapp.server";
    public static final String SOCKET_SETTING = "eventapp.socket";
    private static final String DATA_FILE = "stubs/server/eventserver/event-data.json";

    /** One call of the app: answers a request with a JSONObject, JSONArray or byte[]. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    private static EventServer running;

    /** The event's own content, as event-data.json holds it. */
    public final JSONObject data;
    /** Users and their profiles by user_id (the data file's "users" first, then what the app saves). */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
    /** Files served under IMGAGE_URL_PATH, by their path below it (e.g. "profile/thumb/7.jpg"). */
    public final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
    public final EventSocket socket;
    public final String base;

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
    private final HttpServer http;
    private byte[] placeholder;

    private EventServer(int port, int socketPort) throws IOException, JSONException {
        socket = new EventSocket(socketPort);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Request.readAll(openData()), StandardCharsets.UTF_8);
        data = new JSONObject(text.replace("{base}", base).replace("{host}", base.substring(7)));
        JSONArray seed = data.optJSONArray("users");
        for (int i = 0; seed != null && i < seed.length(); i++) {
            users.put(seed.getJSONObject(i).getString("user_id"), seed.getJSONObject(i));
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        registerAll();
    }

    /** Starts the server (once) and points UtilityEventApp at it; see the top of this file. */
    public static synchronized EventServer start() {
        if (running != null) {
            return running;
        }
        try {
            EventServer server;
            try {
                server = new EventServer(portOf(System.getProperty(SETTING)), portOf(System.getProperty(SOCKET_SETTING)));
            } catch (BindException e) {
                server = new EventServer(0, 0); // the ports belong to a server of another class loader
            }
            System.setProperty(SETTING, server.base);
            System.setProperty(SOCKET_SETTING, server.socket.url);
            server.http.start();
            server.socket.start();
            running = server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The stand-in server did not start", e);
        }
        if (!UtilityEventApp.DOMAIN_NAME.startsWith(running.base)) {
            throw new IllegalStateException("UtilityEventApp was loaded before EventServer.start()");
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.socket.stop();
            running = null;
        }
    }

    /** The running server, for the endpoints and tests that need its state. */
    public static EventServer get() {
        return running;
    }

    /** The answer registered for a path (null if none), for an area that adds to another's reply. */
    public Endpoint endpoint(String urlOrPath) {
        return endpoints.get(pathOf(urlOrPath));
    }

    /** Registers the answer for one path; a URL constant of the app gives its path. */
    public void on(String urlOrPath, Endpoint endpoint) {
        endpoints.put(pathOf(urlOrPath), endpoint);
    }

    /** Where the endpoints of each area are registered: one line under the area's marker. */
    private void registerAll() {
        // event data
        EventDataEndpoints.register(this);

        // start
        StartEndpoints.register(this);

        // feed
        FeedEndpoints.register(this);

        // chat
        ChatEndpoints.register(this);

        // info
        InfoEndpoints.register(this);

        // drawer info
        DrawerInfoEndpoints.register(this);

        // gallery
        GalleryEndpoints.register(this);

        // profile
        ProfileEndpoints.register(this);

        // lists
        ListEndpoints.register(this);
    }

    /** A reply of the customAppEngine calls, {"status": "Success"}, for the endpoint to add its fields to. */
    public static JSONObject success() throws JSONException {
        return new JSONObject().put("status", "Success");
    }

    /** A failure in the form that the error branches of all callers read: status, msg, message. */
    public static JSONObject failure(String message) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", "Failed").put("msg", message).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** Puts the named fields of a user of the data file into the object; "" for each when there is no user. */
    public static JSONObject profile(JSONObject user, JSONObject into, String... fields) throws JSONException {
        for (String field : fields) {
            into.put(field, user == null ? "" : user.optString(field));
        }
        return into;
    }

    /** Checks that the request names this event or one of "other_events"; another or no event id is a failure. */
    public void event(String eventId) {
        if (!data.optString("event_id").equals(eventId) && (eventId == null || !data.optJSONObject("other_events").has(eventId))) {
            throw new Request.Missing(eventId == null || eventId.isEmpty() ? "Missing parameter event_id" : "Unknown event " + eventId);
        }
    }

    /** The stored user of the id; an unknown or missing id is a failure. */
    public JSONObject user(String userId) {
        JSONObject user = userId == null ? null : users.get(userId);
        if (user == null) {
            throw new Request.Missing(userId == null || userId.isEmpty() ? "Missing parameter user_id" : "Unknown user " + userId);
        }
        return user;
    }

    /** The data file's array under the given key, or an empty one. */
    public JSONArray list(String key) {
        JSONArray array = data.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = endpoints.get(pathOf(request.path));
            Object answer;
            int code = 200;
            if (endpoint != null) {
                try {
                    answer = endpoint.answer(request);
                } catch (Request.Missing e) {
                    answer = failure(e.getMessage());
                }
            } else if (request.method.equals("GET") && image(request.path) != null) {
                answer = image(request.path);
            } else {
                code = 404;
                answer = failure("Unknown call " + request.path);
            }
            if (answer instanceof byte[]) {
                send(exchange, code, (byte[]) answer, typeOf(request.path));
            } else {
                send(exchange, code, String.valueOf(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            send(exchange, 500, failure(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** A stored file, or for another image name a plain placeholder picture. */
    private byte[] image(String path) throws IOException {
        byte[] stored = images.get(path.substring(1));
        if (stored != null || !typeOf(path).startsWith("image/")) {
            return stored;
        }
        synchronized (this) {
            if (placeholder == null) {
                BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        picture.setRGB(x, y, 0x9E9E9E);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(picture, "png", out);
                placeholder = out.toByteArray();
            }
        }
        return placeholder;
    }

    private static String typeOf(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".html") || lower.endsWith(".php")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String pathOf(String urlOrPath) {
        String path = urlOrPath.replaceFirst("^https?://[^/]+", "");
        int query = path.indexOf('?');
        return (query < 0 ? path : path.substring(0, query)).replace("%20", " ").replaceAll("/+", "/");
    }

    /** The port of a local address set earlier (to bind it again), else 0 for a free one. */
    private static int portOf(String address) {
        if (address == null || !address.startsWith("http://127.0.0.1:")) {
            return 0;
        }
        return Integer.parseInt(address.substring(17).replaceAll("/.*", ""));
    }

    private static InputStream openData() throws IOException {
        InputStream in = EventServer.class.getResourceAsStream("event-data.json");
        return in != null ? in : new FileInputStream(new File(DATA_FILE));
    }

    static int freePort() throws IOException {
        ServerSocket probe = new ServerSocket(0);
        try {
            return probe.getLocalPort();
        } finally {
            probe.close();
        }
    }
}
