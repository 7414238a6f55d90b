// Stand-in server: push notification settings (see StandInServer), kept per level (user, channel,
// community), id and user. Unsaved settings are on; a save changes only the fields and the modules
// or events it names, and replaces their role filters.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class Notifications {

    private static final String[] MODULES = {"chat", "social", "video-streaming"};
    private static final String[] EVENTS = {"post.created", "post.reacted", "comment.created", "comment.replied",
            "comment.reacted"};
    private static final Map<StandInServer, Notifications> BY_SERVER = new WeakHashMap<>();

    /** "level/id/userId" -> {isPushNotifiable, events: {module or event name -> setting}}. */
    public final Map<String, JsonObject> settings = new HashMap<>();

    private Notifications() {
    }

    public static synchronized Notifications of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Notifications n = new Notifications();
        synchronized (Notifications.class) {
            BY_SERVER.put(server, n);
        }
        server.rpc("notification.getSetting", (caller, body) -> {
            String level = StandInServer.required(body, "level");
            JsonObject setting = n.setting(level, body, caller);
            JsonObject data = new JsonObject();
            data.add("isPushNotifiable", setting.get("isPushNotifiable"));
            if (!level.equals("channel")) {
                JsonArray events = new JsonArray();
                setting.getAsJsonObject("events").entrySet().forEach(e -> events.add(e.getValue()));
                data.add("notifiableEvents", events);
            }
            if (level.equals("community")) {
                data.add("isUserEnabled", n.setting("user", new JsonObject(), caller).get("isPushNotifiable"));
            }
            return data;
        });
        server.rpc("notification.saveSetting", (caller, body) -> {
            String level = StandInServer.required(body, "level");
            JsonObject setting = n.setting(level, body, caller);
            if (body.has("isPushNotifiable") && !body.get("isPushNotifiable").isJsonNull()) {
                setting.addProperty("isPushNotifiable", body.get("isPushNotifiable").getAsBoolean());
            }
            if (body.has("notifiableEvents") && body.get("notifiableEvents").isJsonArray()) {
                String key = level.equals("user") ? "moduleName" : "name";
                for (JsonElement change : body.getAsJsonArray("notifiableEvents")) {
                    JsonObject event = setting.getAsJsonObject("events").getAsJsonObject(
                            StandInServer.required(change.getAsJsonObject(), key));
                    if (event == null) {
                        throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown " + key + " in " + change);
                    }
                    JsonElement notifiable = change.getAsJsonObject().get("isPushNotifiable");
                    if (notifiable != null && !notifiable.isJsonNull()) {
                        event.add("isPushNotifiable", notifiable);
                    }
                    // the change replaces the role filter: a list it does not send becomes empty
                    for (String field : new String[]{"listenFromRoleIds", "ignoreFromRoleIds"}) {
                        JsonElement value = change.getAsJsonObject().get(field);
                        event.add(field, value != null && value.isJsonArray() ? value : new JsonArray());
                    }
                }
            }
            return new JsonObject();
        });
    }

    /** The caller's stored setting at this level, made with everything on when first asked for. */
    private JsonObject setting(String level, JsonObject body, String userId) {
        String id;
        String[] names;
        switch (level) {
            case "user":
                id = "";
                names = MODULES;
                break;
            case "channel":
                id = StandInServer.required(body, "channelId");
                names = new String[0];
                break;
            case "community":
                id = StandInServer.required(body, "communityId");
                names = EVENTS;
                break;
            default:
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown level " + level);
        }
        return settings.computeIfAbsent(level + "/" + id + "/" + userId, key -> {
            JsonObject events = new JsonObject();
            for (String name : names) {
                JsonObject event = new JsonObject();
                event.addProperty(level.equals("user") ? "moduleName" : "name", name);
                event.addProperty("isPushNotifiable", true);
                if (level.equals("community")) {
                    event.addProperty("isNetworkEnabled", true);
                }
                event.add("listenFromRoleIds", new JsonArray());
                event.add("ignoreFromRoleIds", new JsonArray());
                events.add(name, event);
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("isPushNotifiable", true);
            setting.add("events", events);
            return setting;
        });
    }
}
