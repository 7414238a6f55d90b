// Stand-in for the service's server, which can't be had here: a small in-memory server that
// speaks the SDK's HTTP API (JDK HttpServer) and its socket.io RPC (netty-socketio, Engine.IO 3),
// on 127.0.0.1 only. Tests start it on free ports and point AmityCoreClient.setup() at it.
// Run alone: see README ("Server stand-in").
package standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class StandInServer {

    /** An error answered with one of the codes the SDK's AmityError names. */
    public static class RpcError extends RuntimeException {
        final int code;

        public RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Rpc {
        JsonObject handle(String callerId, JsonObject body);
    }

    public interface Http {
        /** Answers {status, json body}; throws RpcError for an error answer. */
        Object[] handle(HttpExchange exchange, byte[] body) throws IOException;
    }

    public static final int UNAUTHORIZED = 400100;
    public static final int NOT_FOUND = 400400;
    public static final int BAD_REQUEST = 400000;
    public static final int FORBIDDEN = 400300;
    public static final int GLOBAL_BAN = 400312;

    static final Gson GSON = new Gson();
    private static final ObjectMapper JACKSON = new ObjectMapper();

    final String apiKey;
    /** userId -> user record, as the SDK reads it. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** access token -> userId */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, Set<SocketIOClient>> sockets = new ConcurrentHashMap<>();
    final Set<String> globalBanned = ConcurrentHashMap.newKeySet();
    /** The network's chat settings, set once at start; v3/network-settings.getChat answers them. */
    final JsonObject chatSettings = new JsonObject();
    private final Map<String, Rpc> rpcs = new ConcurrentHashMap<>();
    private final Map<String, Http> routes = new ConcurrentHashMap<>();

    private HttpServer http;
    private SocketIOServer socket;

    public StandInServer(String apiKey) {
        this.apiKey = apiKey;
        Auth.install(this);
        Users.install(this);
        Follows.install(this);
        Files.install(this);
        Streams.install(this);
        Channels.install(this);
        Messages.install(this);
        Reactions.install(this);
        Posts.install(this);
        Comments.install(this);
        Communities.install(this);
        Notifications.install(this);
        Push.install(this);
    }

    public void rpc(String method, Rpc rpc) {
        rpcs.put(method, rpc);
    }

    /** Runs an RPC for userId, as if it came from that user's socket. */
    public synchronized JsonObject call(String method, String userId, JsonObject body) {
        return rpcs.get(method).handle(userId, body);
    }

    /** A route by "METHOD /path-prefix". */
    public void route(String methodAndPath, Http handler) {
        routes.put(methodAndPath, handler);
    }

    public void start(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serveHttp);
        http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        config.setAuthorizationListener(data -> tokens.containsKey(String.valueOf(data.getSingleUrlParam("token"))));
        socket = new SocketIOServer(config);
        socket.addConnectListener(client -> {
            String userId = userOf(client);
            sockets.computeIfAbsent(userId, id -> new CopyOnWriteArraySet<>()).add(client);
        });
        socket.addDisconnectListener(client -> {
            Set<SocketIOClient> set = sockets.get(userOf(client));
            if (set != null) {
                set.remove(client);
            }
        });
        for (String method : rpcs.keySet()) {
            socket.addEventListener(method, JsonNode.class, (client, data, ack) -> answer(client, method, data, ack));
        }
        socket.start();
    }

    public void stop() {
        if (socket != null) {
            socket.stop();
        }
        if (http != null) {
            http.stop(0);
        }
    }

    /** Invalidates a user's tokens and drops its sockets, which may then reconnect only with a new token. */
    public synchronized void revoke(String userId) {
        tokens.values().removeIf(userId::equals);
        Set<SocketIOClient> set = sockets.remove(userId);
        if (set != null) {
            for (SocketIOClient client : set) {
                client.disconnect();
            }
        }
    }

    public boolean isConnected(String userId) {
        Set<SocketIOClient> set = sockets.get(userId);
        return set != null && !set.isEmpty();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int socketPort() {
        return socket.getConfiguration().getPort();
    }

    private String userOf(SocketIOClient client) {
        return tokens.get(client.getHandshakeData().getSingleUrlParam("token"));
    }

    private void answer(SocketIOClient client, String method, JsonNode data, AckRequest ack) {
        JsonObject envelope = new JsonObject();
        try {
            String callerId = userOf(client);
            if (callerId == null || !users.containsKey(callerId)) {
                throw new RpcError(UNAUTHORIZED, "unauthorized");
            }
            JsonObject body = data == null || !data.isObject() ? new JsonObject()
                    : JsonParser.parseString(data.toString()).getAsJsonObject();
            JsonObject result = call(method, callerId, body);
            envelope.addProperty("status", "success");
            envelope.add("data", result == null ? new JsonObject() : result);
        } catch (RpcError e) {
            envelope.addProperty("status", "error");
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        }
        if (ack.isAckRequested()) {
            ack.sendAckData(toJackson(envelope));
        }
    }

    /** Pushes an event to every socket of a user. */
    public void push(String userId, String event, JsonElement payload) {
        Set<SocketIOClient> set = sockets.get(userId);
        if (set != null) {
            for (SocketIOClient client : set) {
                client.sendEvent(event, toJackson(payload));
            }
        }
    }

    /** Ends a user's sessions with the global-ban error the SDK listens for. */
    public synchronized void globalBan(String userId) {
        globalBanned.add(userId);
        JsonObject error = new JsonObject();
        error.addProperty("message", "user is global banned");
        error.addProperty("code", GLOBAL_BAN);
        push(userId, "error", error);
    }

    private static JsonNode toJackson(JsonElement json) {
        try {
            return JACKSON.readTree(json.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveHttp(HttpExchange exchange) throws IOException {
        int status;
        byte[] out;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            Http handler = null;
            int longestPrefix = -1;
            for (Map.Entry<String, Http> e : routes.entrySet()) {
                String[] methodAndPath = e.getKey().split(" ", 2);
                if (methodAndPath[0].equals(exchange.getRequestMethod()) && path.startsWith(methodAndPath[1]) && methodAndPath[1].length() > longestPrefix) {
                    handler = e.getValue();
                    longestPrefix = methodAndPath[1].length();
                }
            }
            if (handler == null) {
                throw new RpcError(NOT_FOUND, "no route " + path);
            }
            Object[] answer;
            synchronized (this) {
                answer = handler.handle(exchange, body);
            }
            status = (Integer) answer[0];
            out = answer[1] instanceof byte[] ? (byte[]) answer[1]
                    : String.valueOf(answer[1]).getBytes(StandardCharsets.UTF_8);
        } catch (RpcError e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "error");
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            status = e.code == UNAUTHORIZED ? 401 : e.code == NOT_FOUND ? 404 : e.code == FORBIDDEN ? 403 : 400;
            out = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    // ---- helpers shared by the areas ----

    static String now() {
        return Instant.now().toString();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String required(JsonObject body, String name) {
        String value = string(body, name);
        if (value == null || value.isEmpty()) {
            throw new RpcError(BAD_REQUEST, name + " is required");
        }
        return value;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    public JsonObject user(String userId) {
        JsonObject user = users.get(userId);
        if (user == null) {
            throw new RpcError(NOT_FOUND, "user not found: " + userId);
        }
        return user;
    }

    public static void main(String[] args) throws Exception {
        String key = args.length > 0 ? args[0] : "stand-in-api-key";
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int socketPort = args.length > 2 ? Integer.parseInt(args[2]) : 8081;
        StandInServer server = new StandInServer(key);
        server.start(httpPort, socketPort);
        System.out.println("stand-in listening: http://127.0.0.1:" + httpPort + "/ socket http://127.0.0.1:" + socketPort
                + " api key " + key);
        Thread.currentThread().join();
    }
}
