// Stand-in server: comments (see StandInServer). Comments are stored per reference (referenceType "post" or
// "content" + referenceId) with their replies; each keeps its reply count, and a post's comment count follows
// its comments. Answers carry the comments' users and the caller's reactions and flag.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class Comments {

    static final int CONFLICT = 400900;
    private static final Map<StandInServer, Comments> BY_SERVER = new WeakHashMap<>();

    private final StandInServer server;
    /** commentId -> comment record, in creation order. */
    public final Map<String, JsonObject> comments = new LinkedHashMap<>();
    /** commentId -> userId -> the user's flag. */
    private final Map<String, Map<String, String>> flags = new HashMap<>();

    private Comments(StandInServer server) {
        this.server = server;
    }

    public static synchronized Comments of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Comments c = new Comments(server);
        synchronized (Comments.class) {
            BY_SERVER.put(server, c);
        }
        Reactions.of(server).counter("comment", (caller, commentId, reaction, delta) ->
                Reactions.reactionCounts(c.live(commentId), reaction.get("reactionName").getAsString(), delta));
        server.rpc("v3/comment.create", c::create);
        server.rpc("v3/comment.update", (caller, body) -> {
            JsonObject comment = c.own(caller, body);
            if (body.has("data") && body.get("data").isJsonObject()) {
                comment.add("data", body.get("data"));
            }
            comment.addProperty("editedAt", Posts.stamp());
            comment.addProperty("updatedAt", Posts.str(comment, "editedAt"));
            return c.answer(caller, Posts.one(comment));
        });
        server.rpc("v3/comment.delete", (caller, body) -> {
            JsonObject comment = c.own(caller, body);
            comment.addProperty("isDeleted", true);
            comment.addProperty("updatedAt", Posts.stamp());
            c.count(comment, -1);
            return Posts.success();
        });
        server.rpc("v3/comment.query", c::query);
        server.rpc("v3/comment.flag", (caller, body) -> c.flag(caller, body, true));
        server.rpc("v3/comment.unflag", (caller, body) -> c.flag(caller, body, false));
    }

    /** The newest top-level comments of a post (at most five) as the caller sees them. */
    List<JsonObject> latest(String caller, String postId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if ("post".equals(Posts.str(comment, "referenceType")) && postId.equals(Posts.str(comment, "referenceId"))
                    && Posts.str(comment, "parentId") == null && !Posts.bool(comment, "isDeleted")) {
                found.add(0, out(caller, comment));
            }
        }
        return found.subList(0, Math.min(5, found.size()));
    }

    private JsonObject live(String commentId) {
        JsonObject comment = comments.get(commentId);
        if (comment == null || Posts.bool(comment, "isDeleted")) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "comment not found: " + commentId);
        }
        return comment;
    }

    private JsonObject own(String caller, JsonObject body) {
        JsonObject comment = live(StandInServer.required(body, "commentId"));
        if (!caller.equals(Posts.str(comment, "userId"))) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not the comment's author");
        }
        return comment;
    }

    private JsonObject create(String caller, JsonObject body) {
        String referenceType = StandInServer.required(body, "referenceType");
        String referenceId = StandInServer.required(body, "referenceId");
        if ("post".equals(referenceType)) {
            Posts.of(server).live(referenceId);
        } else if (!"content".equals(referenceType)) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown referenceType: " + referenceType);
        }
        String commentId = StandInServer.string(body, "commentId");
        if (commentId == null || commentId.isEmpty()) {
            commentId = StandInServer.newId();
        } else if (comments.containsKey(commentId)) {
            throw new StandInServer.RpcError(CONFLICT, "comment exists: " + commentId);
        }
        String parentId = StandInServer.string(body, "parentId");
        String rootId = null;
        if (parentId != null) {
            JsonObject parent = live(parentId);
            if (!referenceId.equals(Posts.str(parent, "referenceId"))) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "parent is on another reference");
            }
            rootId = Posts.str(parent, "rootId") == null ? parentId : Posts.str(parent, "rootId");
        }
        String now = Posts.stamp();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", commentId);
        comment.addProperty("referenceType", referenceType);
        comment.addProperty("referenceId", referenceId);
        comment.addProperty("userId", caller);
        comment.addProperty("parentId", parentId);
        comment.addProperty("rootId", rootId);
        comment.addProperty("dataType", "text");
        comment.add("data", body.has("data") && body.get("data").isJsonObject() ? body.get("data") : new JsonObject());
        comment.add("metadata", new JsonObject());
        comment.addProperty("childrenNumber", 0);
        comment.addProperty("flagCount", 0);
        comment.addProperty("reactionCount", 0);
        comment.add("reactions", new JsonObject());
        comment.addProperty("isDeleted", false);
        comment.addProperty("editedAt", now);
        comment.addProperty("createdAt", now);
        comment.addProperty("updatedAt", now);
        comments.put(commentId, comment);
        count(comment, 1);
        return answer(caller, Posts.one(comment));
    }

    /** Counts a comment into (delta 1) or out of (delta -1) its parent's replies and its post's comments. */
    private void count(JsonObject comment, int delta) {
        String parentId = Posts.str(comment, "parentId");
        if (parentId != null) {
            JsonObject parent = comments.get(parentId);
            parent.addProperty("childrenNumber", Math.max(0, parent.get("childrenNumber").getAsInt() + delta));
            parent.addProperty("updatedAt", Posts.stamp());
        }
        if ("post".equals(Posts.str(comment, "referenceType"))) {
            Posts.of(server).countComment(Posts.str(comment, "referenceId"), delta);
        }
    }

    /** The next-page token carries the sort, since later pages are asked for by token alone. */
    private JsonObject query(String caller, JsonObject body) {
        String referenceType = StandInServer.required(body, "referenceType");
        String referenceId = StandInServer.required(body, "referenceId");
        JsonObject options = body.has("options") ? body.getAsJsonObject("options") : new JsonObject();
        String token = StandInServer.string(options, "token");
        String sortBy = token != null && token.split(":").length > 2 ? token.split(":")[2]
                : StandInServer.string(body, "sortBy") == null ? "lastCreated" : StandInServer.string(body, "sortBy");
        boolean byParent = Posts.bool(body, "filterByParentId");
        String parentId = StandInServer.string(body, "parentId");
        JsonElement deleted = body.get("isDeleted");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments.values()) {
            if (referenceType.equals(Posts.str(comment, "referenceType"))
                    && referenceId.equals(Posts.str(comment, "referenceId"))
                    && (!byParent || Objects.equals(parentId, Posts.str(comment, "parentId")))
                    && (deleted == null || deleted.isJsonNull() || deleted.getAsBoolean() == Posts.bool(comment, "isDeleted"))) {
                found.add(comment);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(x -> Posts.str(x, "createdAt"));
        found.sort("firstCreated".equals(sortBy) ? order : order.reversed());
        JsonObject data = Paging.page(found, options, page -> answer(caller, page));
        JsonObject paging = data.getAsJsonObject("paging");
        for (String cursor : new String[]{"next", "previous"}) {
            if (paging.has(cursor)) {
                paging.addProperty(cursor, Posts.str(paging, cursor) + ":" + sortBy);
            }
        }
        return data;
    }

    private JsonObject flag(String caller, JsonObject body, boolean flag) {
        JsonObject comment = live(StandInServer.required(body, "commentId"));
        Map<String, String> byUser = flags.computeIfAbsent(Posts.str(comment, "commentId"), id -> new HashMap<>());
        JsonArray types = body.has("flagTypes") ? body.getAsJsonArray("flagTypes") : new JsonArray();
        boolean changed = flag ? byUser.put(caller, types.size() == 0 ? "others" : types.get(0).getAsString()) == null
                : byUser.remove(caller) != null;
        if (changed) {
            comment.addProperty("flagCount", byUser.size());
            comment.addProperty("updatedAt", Posts.stamp());
        }
        return answer(caller, Posts.one(comment));
    }

    private JsonObject answer(String caller, List<JsonObject> list) {
        Set<String> userIds = new LinkedHashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject comment : list) {
            out.add(out(caller, comment));
            userIds.add(Posts.str(comment, "userId"));
        }
        JsonArray users = new JsonArray();
        for (String userId : userIds) {
            if (server.users.containsKey(userId)) {
                users.add(server.users.get(userId));
            }
        }
        JsonObject data = new JsonObject();
        data.add("comments", out);
        data.add("users", users);
        return data;
    }

    private JsonObject out(String caller, JsonObject comment) {
        JsonObject out = comment.deepCopy();
        out.add("myReactions", Reactions.of(server).mine("comment", Posts.str(comment, "commentId"), caller));
        String flag = flags.getOrDefault(Posts.str(comment, "commentId"), new HashMap<>()).get(caller);
        if (flag != null) {
            out.addProperty("flag", flag);
        }
        return out;
    }
}
