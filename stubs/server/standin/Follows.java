// Stand-in server: follows (see StandInServer). A follow from one user to another is "pending" until
// the followed user accepts it; declining, removing or unfollowing drops it, and the answer then
// carries it with status "none". Counts are worked out from the stored follows on each answer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Follows {

    private static final Map<StandInServer, Follows> BY_SERVER = new WeakHashMap<>();

    /** "from/to" -> follow record, in creation order. */
    public final Map<String, JsonObject> follows = new LinkedHashMap<>();
    private final StandInServer server;

    private Follows(StandInServer server) {
        this.server = server;
    }

    public static synchronized Follows of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Follows f = new Follows(server);
        synchronized (Follows.class) {
            BY_SERVER.put(server, f);
        }
        server.rpc("v4/following.create", (caller, body) -> {
            String to = StandInServer.required(body, "userId");
            server.user(to);
            if (to.equals(caller)) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "a user can't follow themselves");
            }
            JsonObject follow = f.follows.get(caller + "/" + to);
            if (follow == null) {
                follow = new JsonObject();
                follow.addProperty("from", caller);
                follow.addProperty("to", to);
                follow.addProperty("status", "pending");
                follow.addProperty("createdAt", StandInServer.now());
                follow.addProperty("updatedAt", StandInServer.now());
                f.follows.put(caller + "/" + to, follow);
            }
            return f.answer(follow);
        });
        server.rpc("v4/follower.accept", (caller, body) -> {
            JsonObject follow = f.existing(StandInServer.required(body, "userId"), caller);
            if (!"pending".equals(follow.get("status").getAsString())) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "no pending follow request");
            }
            follow.addProperty("status", "accepted");
            follow.addProperty("updatedAt", StandInServer.now());
            return f.answer(follow);
        });
        // decline and remove follower: the follow from userId to the caller ends
        server.rpc("v4/follower.delete", (caller, body) -> f.end(StandInServer.required(body, "userId"), caller));
        server.rpc("v4/following.delete", (caller, body) -> f.end(caller, StandInServer.required(body, "userId")));
        server.rpc("v4/followers.getList", (caller, body) -> f.list(body, caller, false));
        server.rpc("v4/following.getList", (caller, body) -> f.list(body, caller, true));
        server.rpc("v4/followInfo.get", (caller, body) -> {
            String userId = StandInServer.string(body, "userId");
            JsonObject data = new JsonObject();
            JsonArray follows = new JsonArray();
            if (userId != null && !userId.equals(caller)) {
                server.user(userId);
                JsonObject follow = f.follows.get(caller + "/" + userId);
                follows.add(follow != null ? follow : none(caller, userId));
            }
            JsonArray counts = new JsonArray();
            counts.add(f.counts(userId == null ? caller : userId));
            data.add("follows", follows);
            data.add("followCounts", counts);
            return data;
        });
    }

    private static JsonObject none(String from, String to) {
        JsonObject follow = new JsonObject();
        follow.addProperty("from", from);
        follow.addProperty("to", to);
        follow.addProperty("status", "none");
        follow.addProperty("updatedAt", StandInServer.now());
        return follow;
    }

    private JsonObject existing(String from, String to) {
        JsonObject follow = follows.get(from + "/" + to);
        if (follow == null) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "no follow from " + from + " to " + to);
        }
        return follow;
    }

    private JsonObject end(String from, String to) {
        existing(from, to);
        follows.remove(from + "/" + to);
        return answer(none(from, to));
    }

    private JsonObject counts(String userId) {
        int followers = 0;
        int followings = 0;
        int pending = 0;
        for (JsonObject follow : follows.values()) {
            boolean accepted = "accepted".equals(follow.get("status").getAsString());
            if (follow.get("to").getAsString().equals(userId)) {
                if (accepted) {
                    followers++;
                } else {
                    pending++;
                }
            } else if (accepted && follow.get("from").getAsString().equals(userId)) {
                followings++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("userId", userId);
        count.addProperty("followerCount", followers);
        count.addProperty("followingCount", followings);
        count.addProperty("pendingCount", pending);
        return count;
    }

    /** Followers (to the user) or followings (from the user), newest first, with their users. */
    private JsonObject list(JsonObject body, String caller, boolean following) {
        String userId = StandInServer.string(body, "userId");
        String user = userId == null ? caller : userId;
        server.user(user);
        String status = StandInServer.string(body, "status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject follow : follows.values()) {
            String s = follow.get("status").getAsString();
            if (follow.get(following ? "from" : "to").getAsString().equals(user)
                    && (status == null || "all".equals(status) || status.equals(s))) {
                found.add(0, follow);
            }
        }
        return Paging.page(found, body.getAsJsonObject("options"), this::answers);
    }

    private JsonObject answer(JsonObject follow) {
        List<JsonObject> one = new ArrayList<>();
        one.add(follow);
        return answers(one);
    }

    private JsonObject answers(List<JsonObject> list) {
        Set<String> userIds = new LinkedHashSet<>();
        for (JsonObject follow : list) {
            userIds.add(follow.get("from").getAsString());
            userIds.add(follow.get("to").getAsString());
        }
        List<JsonObject> users = new ArrayList<>();
        for (String id : userIds) {
            users.add(server.user(id));
        }
        JsonObject data = Users.usersAnswer(server, users);
        data.add("follows", StandInServer.array(list));
        return data;
    }
}
