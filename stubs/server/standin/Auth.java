// Stand-in server: device registration over HTTP, and the calls the SDK sends on each socket connect.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

final class Auth {

    private Auth() {
    }

    static void install(StandInServer server) {
        server.route("POST /api/v3/sessions", (exchange, bytes) -> {
            if (!server.apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
                throw new StandInServer.RpcError(StandInServer.UNAUTHORIZED, "invalid api key");
            }
            JsonObject body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            String userId = StandInServer.required(body, "userId");
            StandInServer.required(body, "deviceId");
            if (server.globalBanned.contains(userId)) {
                throw new StandInServer.RpcError(StandInServer.GLOBAL_BAN, "user is global banned");
            }
            String displayName = StandInServer.string(body, "displayName");
            JsonObject user = server.users.computeIfAbsent(userId, id -> Users.newUser(id, displayName));
            if (displayName != null) {
                user.addProperty("displayName", displayName);
            }
            String token = StandInServer.newId() + StandInServer.newId();
            server.tokens.put(token, userId);
            JsonObject answer = Users.usersAnswer(server, Collections.singletonList(user));
            answer.addProperty("accessToken", token);
            answer.addProperty("refreshToken", StandInServer.newId());
            return new Object[]{200, answer};
        });
        server.rpc("channel.getInactiveChannelIds", (caller, body) -> Channels.of(server).inactiveChannelIds(caller, body));
        server.rpc("channel.startReadings", (caller, body) -> Channels.of(server).startReadings(caller, body));
        JsonObject mention = new JsonObject();
        mention.addProperty("isAllowMentionedChannelEnabled", false);
        server.chatSettings.addProperty("enabled", true);
        server.chatSettings.add("mention", mention);
        server.rpc("v3/network-settings.getChat", (caller, body) -> server.chatSettings.deepCopy());
    }
}
