// Stand-in server: push registration over HTTP (see StandInServer). A device's token is kept per
// deviceId until that device's user unregisters it.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class Push {

    private static final Map<StandInServer, Push> BY_SERVER = new WeakHashMap<>();

    /** deviceId -> {userId, deviceId, token, provider, createdAt}. */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

    private Push() {
    }

    public static synchronized Push of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Push p = new Push();
        synchronized (Push.class) {
            BY_SERVER.put(server, p);
        }
        server.route("POST /api/v1/notification", (exchange, bytes) -> {
            JsonObject body = body(server, exchange, bytes);
            JsonObject device = new JsonObject();
            device.addProperty("userId", StandInServer.required(body, "userId"));
            device.addProperty("deviceId", StandInServer.required(body, "deviceId"));
            device.addProperty("token", StandInServer.required(body, "token"));
            device.addProperty("provider", StandInServer.required(body, "provider"));
            device.addProperty("createdAt", StandInServer.now());
            p.devices.put(device.get("deviceId").getAsString(), device);
            return new Object[]{200, device};
        });
        server.route("DELETE /api/v1/notification", (exchange, bytes) -> {
            JsonObject body = body(server, exchange, bytes);
            String userId = StandInServer.required(body, "userId");
            String deviceId = StandInServer.required(body, "deviceId");
            JsonObject device = p.devices.get(deviceId);
            if (device != null && userId.equals(device.get("userId").getAsString())) {
                p.devices.remove(deviceId);
                return new Object[]{200, device};
            }
            return new Object[]{200, new JsonObject()};
        });
    }

    private static JsonObject body(StandInServer server, HttpExchange exchange, byte[] bytes) {
        if (!server.apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
            throw new StandInServer.RpcError(StandInServer.UNAUTHORIZED, "invalid api key");
        }
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
