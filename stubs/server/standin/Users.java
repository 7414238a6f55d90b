// Stand-in server: user RPCs, answered from the stored users. A user's permissions are those of their
// global roles; flagCount counts the users who flag them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Users {

    /** Global role -> the permissions it gives (AmityPermission values). */
    static final Map<String, List<String>> ROLE_PERMISSIONS = new HashMap<>();
    /** server -> userId -> the users who flag that user. */
    private static final Map<StandInServer, Map<String, Set<String>>> FLAGS = new WeakHashMap<>();

    static {
        // Permissions come only from this fixed table of two role names, and any other role gives
        // none, while the real service takes each role's permissions from how that role is set up
        // on the service.
        List<String> moderator = Arrays.asList("MUTE_CHANNEL", "EDIT_CHANNEL", "EDIT_MESSAGE", "DELETE_MESSAGE",
                "BAN_CHANNEL_USER", "MUTE_CHANNEL_USER", "ADD_CHANNEL_USER", "REMOVE_CHANNEL_USER", "EDIT_CHANNEL_USER",
                "BAN_USER", "EDIT_USER_FEED_POST", "DELETE_USER_FEED_POST", "EDIT_USER_FEED_COMMENT",
                "DELETE_USER_FEED_COMMENT");
        List<String> admin = new ArrayList<>(moderator);
        admin.addAll(Arrays.asList("CLOSE_CHANNEL", "EDIT_CHANNEL_RATELIMIT", "EDIT_USER", "ASSIGN_USER_ROLE"));
        ROLE_PERMISSIONS.put("moderator", moderator);
        ROLE_PERMISSIONS.put("admin", admin);
    }

    private Users() {
    }

    /** Adds a user, as the service's console would. */
    public static JsonObject create(StandInServer server, String userId, String displayName) {
        return server.users.computeIfAbsent(userId, id -> newUser(id, displayName));
    }

    /** Gives a user (made now if new) these global roles, as an admin console would. */
    public static void setRoles(StandInServer server, String userId, String... roles) {
        synchronized (server) {
            JsonObject user = create(server, userId, null);
            JsonArray array = new JsonArray();
            Arrays.stream(roles).forEach(array::add);
            user.add("roles", array);
            grant(user);
            user.addProperty("updatedAt", StandInServer.now());
            server.push(userId, "user.didUpdate", user);
        }
    }

    private static void grant(JsonObject user) {
        Set<String> permissions = new LinkedHashSet<>();
        for (JsonElement role : user.getAsJsonArray("roles")) {
            permissions.addAll(ROLE_PERMISSIONS.getOrDefault(role.getAsString(), new ArrayList<>()));
        }
        JsonArray array = new JsonArray();
        permissions.forEach(array::add);
        user.add("permissions", array);
    }

    static JsonObject newUser(String userId, String displayName) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("displayName", displayName == null ? userId : displayName);
        user.add("roles", new JsonArray());
        user.add("permissions", new JsonArray());
        user.addProperty("flagCount", 0);
        user.add("metadata", new JsonObject());
        user.addProperty("description", "");
        user.addProperty("createdAt", StandInServer.now());
        user.addProperty("updatedAt", StandInServer.now());
        return user;
    }

    /** The {users, files} answer most user RPCs share: files are the users' avatars. */
    static JsonObject usersAnswer(StandInServer server, List<JsonObject> users) {
        JsonObject data = new JsonObject();
        data.add("users", StandInServer.array(users));
        data.add("files", Files.of(server).avatars(users));
        return data;
    }

    static void install(StandInServer server) {
        server.rpc("v3/user.getList", (caller, body) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("userIds")) {
                JsonObject user = server.users.get(id.getAsString());
                if (user != null) {
                    found.add(user);
                }
            }
            return usersAnswer(server, found);
        });
        server.rpc("v3/user.update", (caller, body) -> {
            JsonObject user = server.user(caller);
            for (String field : new String[]{"displayName", "roles", "metadata", "avatarFileId",
                    "avatarCustomUrl", "description"}) {
                if (body.has(field)) {
                    user.add(field, body.get(field));
                }
            }
            grant(user);
            user.addProperty("updatedAt", StandInServer.now());
            server.push(caller, "user.didUpdate", user);
            List<JsonObject> one = new ArrayList<>();
            one.add(user);
            return usersAnswer(server, one);
        });
        server.rpc("v3/user.query", (caller, body) -> {
            String keyword = StandInServer.string(body, "keyword");
            String sortBy = StandInServer.string(body, "sortBy");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : server.users.values()) {
                String name = StandInServer.string(user, "displayName");
                if (keyword == null || (name != null && name.toLowerCase().contains(keyword.toLowerCase()))) {
                    found.add(user);
                }
            }
            Comparator<JsonObject> order = "displayName".equals(sortBy)
                    ? Comparator.comparing(u -> String.valueOf(StandInServer.string(u, "displayName")))
                    : Comparator.comparing(u -> Instant.parse(StandInServer.string(u, "createdAt")));
            if ("lastCreated".equals(sortBy)) {
                order = order.reversed();
            }
            found.sort(order);
            return Paging.page(found, body.getAsJsonObject("options"), page -> usersAnswer(server, page));
        });
        synchronized (Users.class) {
            FLAGS.put(server, new HashMap<>());
        }
        server.rpc("user.flag", (caller, body) -> flag(server, caller, body, true));
        server.rpc("user.unflag", (caller, body) -> flag(server, caller, body, false));
    }

    private static JsonObject flag(StandInServer server, String caller, JsonObject body, boolean flag) {
        String userId = StandInServer.required(body, "userId");
        JsonObject user = server.user(userId);
        Set<String> flaggers = FLAGS.get(server).computeIfAbsent(userId, id -> new LinkedHashSet<>());
        if (flag ? flaggers.add(caller) : flaggers.remove(caller)) {
            user.addProperty("flagCount", flaggers.size());
            user.addProperty("updatedAt", StandInServer.now());
        }
        List<JsonObject> one = new ArrayList<>();
        one.add(user);
        return usersAnswer(server, one);
    }
}
