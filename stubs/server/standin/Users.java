// Stand-in server: user RPCs, answered from the stored users.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Users {

    private Users() {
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

    /** The {users, files} answer most user RPCs share. */
    static JsonObject usersAnswer(List<JsonObject> users) {
        JsonObject data = new JsonObject();
        data.add("users", StandInServer.array(users));
        data.add("files", new JsonArray());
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
            return usersAnswer(found);
        });
        server.rpc("v3/user.update", (caller, body) -> {
            JsonObject user = server.user(caller);
            for (String field : new String[]{"displayName", "roles", "metadata", "avatarFileId",
                    "avatarCustomUrl", "description"}) {
                if (body.has(field)) {
                    user.add(field, body.get(field));
                }
            }
            user.addProperty("updatedAt", StandInServer.now());
            server.push(caller, "user.didUpdate", user);
            List<JsonObject> one = new ArrayList<>();
            one.add(user);
            return usersAnswer(one);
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
                    : Comparator.comparing(u -> StandInServer.string(u, "createdAt"));
            if ("lastCreated".equals(sortBy)) {
                order = order.reversed();
            }
            found.sort(order);
            return Paging.page(found, body.getAsJsonObject("options"), Users::usersAnswer);
        });
    }
}
