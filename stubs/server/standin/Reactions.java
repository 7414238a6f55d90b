// Stand-in server: reactions (see StandInServer). One reaction per user, name and reference
// (referenceType "message", "post" or "comment" + referenceId); each type's owner registers a
// Counter that checks the reference and updates its counts (see reactionCounts).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Reactions {

    /** The referenced object's side of a reaction change; throws RpcError NOT_FOUND if it is missing. */
    interface Counter {
        /** delta is +1 (added) or -1 (removed); reaction is the stored record (see record()). */
        void count(String callerId, String referenceId, JsonObject reaction, int delta);
    }

    private static final Map<StandInServer, Reactions> BY_SERVER = new WeakHashMap<>();

    private final Map<String, Counter> counters = new ConcurrentHashMap<>();
    /** Reactions, newest last; each keeps referenceType and referenceId. */
    private final List<JsonObject> store = new CopyOnWriteArrayList<>();

    private Reactions() {
    }

    /** The server's reactions, made by the first area that asks for them. */
    static synchronized Reactions of(StandInServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new Reactions());
    }

    /** Registers the counter of a reference type ("message", "post", "comment"). */
    void counter(String referenceType, Counter counter) {
        counters.put(referenceType, counter);
    }

    /** Applies delta to an object's "reactions" {name: count} and "reactionCount". */
    static void reactionCounts(JsonObject target, String reactionName, int delta) {
        JsonObject counts = target.has("reactions") && target.get("reactions").isJsonObject()
                ? target.getAsJsonObject("reactions") : new JsonObject();
        int count = counts.has(reactionName) ? counts.get(reactionName).getAsInt() : 0;
        counts.addProperty(reactionName, Math.max(0, count + delta));
        target.add("reactions", counts);
        int total = target.has("reactionCount") ? target.get("reactionCount").getAsInt() : 0;
        target.addProperty("reactionCount", Math.max(0, total + delta));
    }

    /** The reaction names of userId on one reference (an object's "myReactions"). */
    JsonArray mine(String referenceType, String referenceId, String userId) {
        JsonArray names = new JsonArray();
        for (JsonObject r : store) {
            if (matches(r, referenceType, referenceId) && userId.equals(r.get("userId").getAsString())) {
                names.add(r.get("reactionName"));
            }
        }
        return names;
    }

    private static boolean matches(JsonObject r, String referenceType, String referenceId) {
        return referenceType.equals(r.get("referenceType").getAsString())
                && referenceId.equals(r.get("referenceId").getAsString());
    }

    private JsonObject find(String referenceType, String referenceId, String userId, String name) {
        for (JsonObject r : store) {
            if (matches(r, referenceType, referenceId) && userId.equals(r.get("userId").getAsString())
                    && name.equals(r.get("reactionName").getAsString())) {
                return r;
            }
        }
        return null;
    }

    private Counter counterOf(String referenceType) {
        Counter counter = counters.get(referenceType);
        if (counter == null) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown referenceType: " + referenceType);
        }
        return counter;
    }

    static void install(StandInServer server) {
        Reactions reactions = of(server);
        server.rpc("reaction.add", (caller, body) -> {
            String type = StandInServer.required(body, "referenceType");
            String id = StandInServer.required(body, "referenceId");
            String name = StandInServer.required(body, "reactionName");
            Counter counter = reactions.counterOf(type);
            if (reactions.find(type, id, caller, name) == null) {
                JsonObject reaction = new JsonObject();
                reaction.addProperty("reactionId", StandInServer.newId());
                reaction.addProperty("reactionName", name);
                reaction.addProperty("userId", caller);
                reaction.add("userDisplayName", server.user(caller).get("displayName"));
                reaction.addProperty("createdAt", StandInServer.now());
                reaction.addProperty("referenceType", type);
                reaction.addProperty("referenceId", id);
                counter.count(caller, id, reaction, 1);
                reactions.store.add(reaction);
            }
            return null;
        });
        server.rpc("reaction.remove", (caller, body) -> {
            String type = StandInServer.required(body, "referenceType");
            String id = StandInServer.required(body, "referenceId");
            JsonObject reaction = reactions.find(type, id, caller, StandInServer.required(body, "reactionName"));
            Counter counter = reactions.counterOf(type);
            if (reaction != null) {
                counter.count(caller, id, reaction, -1);
                reactions.store.remove(reaction);
            }
            return null;
        });
        server.rpc("reaction.query", (caller, body) -> {
            String type = StandInServer.required(body, "referenceType");
            String id = StandInServer.required(body, "referenceId");
            JsonObject options = body.getAsJsonObject("options");
            String name = options == null ? null : StandInServer.string(options, "reactionName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : reactions.store) {
                if (matches(r, type, id) && (name == null || name.isEmpty()
                        || name.equals(r.get("reactionName").getAsString()))) {
                    found.add(0, r);
                }
            }
            return Paging.page(found, options, page -> {
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject r : page) {
                    JsonObject user = server.users.get(r.get("userId").getAsString());
                    if (user != null && !users.contains(user)) {
                        users.add(user);
                    }
                }
                JsonObject results = new JsonObject();
                results.add("reactions", StandInServer.array(page));
                results.add("users", StandInServer.array(users));
                JsonObject data = new JsonObject();
                data.add("results", results);
                return data;
            });
        });
    }
}
