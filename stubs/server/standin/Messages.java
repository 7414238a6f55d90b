// Stand-in server: messages (see StandInServer). A channel's messages are numbered by channelSegment;
// each caller sees its own myReactions and flag; changes reach the channel's other members as
// v3.message.didCreate / didUpdate / didDelete events.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class Messages {

    private static final Map<StandInServer, Messages> BY_SERVER = new WeakHashMap<>();

    /** messageId -> stored message, in creation (so segment) order. */
    private final Map<String, JsonObject> messages = new LinkedHashMap<>();
    /** messageId -> (userId -> time flagged). */
    private final Map<String, Map<String, String>> flags = new HashMap<>();
    /** channelId -> last channelSegment. */
    private final Map<String, Integer> segments = new HashMap<>();
    private final StandInServer server;

    private Messages(StandInServer server) {
        this.server = server;
    }

    public static synchronized Messages of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Messages m = new Messages(server);
        synchronized (Messages.class) {
            BY_SERVER.put(server, m);
        }
        server.rpc("v3/message.create", m::create);
        server.rpc("v3/message.query", m::query);
        server.rpc("v3/message.update", m::update);
        server.rpc("v3/message.delete", (caller, body) -> {
            JsonObject message = m.own(caller, body);
            message.addProperty("isDeleted", true);
            message.add("data", new JsonObject());
            message.addProperty("updatedAt", StandInServer.now());
            return m.changed(caller, message, "v3.message.didDelete", null);
        });
        server.rpc("v3/message.flag", (caller, body) -> m.flag(caller, body, true));
        server.rpc("v3/message.unflag", (caller, body) -> m.flag(caller, body, false));
        server.rpc("v3/message.isFlaggedByMe", (caller, body) -> {
            JsonObject data = new JsonObject();
            data.addProperty("isFlaggedByMe", m.flags.getOrDefault(m.message(caller, body).get("messageId")
                    .getAsString(), new HashMap<>()).containsKey(caller));
            return data;
        });
        Reactions.of(server).counter("message", (caller, id, reaction, delta) -> {
            JsonObject body = new JsonObject();
            body.addProperty("messageId", id);
            JsonObject message = m.message(caller, body);
            Reactions.reactionCounts(message, reaction.get("reactionName").getAsString(), delta);
            message.addProperty("updatedAt", StandInServer.now());
            JsonObject latest = reaction.deepCopy();
            latest.addProperty("eventName", delta > 0 ? "add" : "remove");
            m.changed(caller, message, "v3.message.didUpdate", latest);
        });
    }

    private Collection<String> members(String channelId) {
        return Channels.memberIds(server, channelId);
    }

    private void checkMember(String caller, String channelId) {
        Channels.channel(server, channelId);
        if (!members(channelId).contains(caller)) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not a member of channel " + channelId);
        }
    }

    private JsonObject create(String caller, JsonObject body) {
        String channelId = StandInServer.required(body, "channelId");
        checkMember(caller, channelId);
        String type = StandInServer.required(body, "type");
        JsonObject data = body.has("data") && body.get("data").isJsonObject()
                ? body.getAsJsonObject("data").deepCopy() : new JsonObject();
        checkText(type, data);
        String fileId = StandInServer.string(body, "fileId");
        if (type.equals("image") || type.equals("file") || type.equals("audio")) {
            if (fileId == null || !Files.of(server).records.containsKey(fileId)) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "an uploaded fileId is required");
            }
        }
        String messageId = StandInServer.string(body, "messageId");
        if (messageId == null || messageId.isEmpty()) {
            messageId = StandInServer.newId();
        } else if (messages.containsKey(messageId)) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "message exists: " + messageId);
        }
        String parentId = StandInServer.string(body, "parentId");
        if (parentId != null) {
            JsonObject parent = messages.get(parentId);
            if (parent == null || !channelId.equals(parent.get("channelId").getAsString())) {
                throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "parent not found: " + parentId);
            }
            parent.addProperty("childrenNumber", parent.get("childrenNumber").getAsInt() + 1);
        }
        int segment = segments.merge(channelId, 1, Integer::sum);
        String now = StandInServer.now();
        JsonObject message = new JsonObject();
        message.addProperty("messageId", messageId);
        message.addProperty("channelId", channelId);
        message.addProperty("userId", caller);
        message.addProperty("parentId", parentId);
        message.addProperty("fileId", fileId);
        message.addProperty("type", type);
        message.addProperty("channelSegment", segment);
        message.addProperty("childrenNumber", 0);
        message.add("data", data);
        message.addProperty("isDeleted", false);
        message.addProperty("readByCount", 0);
        message.addProperty("flagCount", 0);
        message.add("tags", body.has("tags") && body.get("tags").isJsonArray() ? body.get("tags") : new JsonArray());
        message.add("reactions", new JsonObject());
        message.addProperty("reactionCount", 0);
        message.add("mentionees", body.has("mentionees") && body.get("mentionees").isJsonArray()
                ? body.get("mentionees") : new JsonArray());
        if (body.has("metadata") && body.get("metadata").isJsonObject()) {
            message.add("metadata", body.get("metadata"));
        }
        message.addProperty("editedAt", now);
        message.addProperty("createdAt", now);
        message.addProperty("updatedAt", now);
        messages.put(messageId, message);
        Channels.messageCount(server, channelId, segment);
        return changed(caller, message, "v3.message.didCreate", null);
    }

    private static void checkText(String type, JsonObject data) {
        if (type.equals("text") && (!data.has("text") || data.get("text").isJsonNull()
                || data.get("text").getAsString().isEmpty())) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "text is required");
        }
    }

    private JsonObject query(String caller, JsonObject body) {
        String channelId = StandInServer.required(body, "channelId");
        checkMember(caller, channelId);
        Boolean isDeleted = body.has("isDeleted") && !body.get("isDeleted").isJsonNull()
                ? body.get("isDeleted").getAsBoolean() : null;
        boolean byParent = body.has("filterByParentId") && body.get("filterByParentId").getAsBoolean();
        String parentId = StandInServer.string(body, "parentId");
        List<String> tags = strings(body.get("tags"));
        List<String> excluded = strings(body.get("excludeTags"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : messages.values()) {
            List<String> own = strings(message.get("tags"));
            if (channelId.equals(message.get("channelId").getAsString())
                    && (isDeleted == null || isDeleted == message.get("isDeleted").getAsBoolean())
                    && (!byParent || Objects.equals(parentId, StandInServer.string(message, "parentId")))
                    && (tags.isEmpty() || tags.stream().anyMatch(own::contains))
                    && own.stream().noneMatch(excluded::contains)) {
                found.add(message);
            }
        }
        // first/last N messages after/before a segment, as skip/limit (or the token of a page)
        JsonObject options = body.has("options") ? body.getAsJsonObject("options") : new JsonObject();
        JsonObject paging = new JsonObject();
        if (options.has("token") && !options.get("token").isJsonNull()) {
            paging.add("token", options.get("token"));
        } else {
            int from = 0;
            int to = found.size();
            for (JsonObject message : found) {
                int segment = message.get("channelSegment").getAsInt();
                if (options.has("after") && segment <= options.get("after").getAsInt()) {
                    from++;
                }
                if (options.has("before") && segment >= options.get("before").getAsInt()) {
                    to--;
                }
            }
            int skip = from;
            if (options.has("first")) {
                to = Math.min(to, from + options.get("first").getAsInt());
            } else if (options.has("last")) {
                skip = Math.max(from, to - options.get("last").getAsInt());
            }
            paging.addProperty("skip", skip);
            paging.addProperty("limit", Math.max(0, to - skip));
        }
        return Paging.page(found, paging, page -> answer(page, caller, null));
    }

    private JsonObject update(String caller, JsonObject body) {
        JsonObject message = own(caller, body);
        if (body.has("data") && body.get("data").isJsonObject()) {
            checkText(message.get("type").getAsString(), body.getAsJsonObject("data"));
            message.add("data", body.get("data"));
        }
        for (String field : new String[]{"tags", "metadata", "mentionees"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                message.add(field, body.get(field));
            }
        }
        String now = StandInServer.now();
        message.addProperty("editedAt", now);
        message.addProperty("updatedAt", now);
        return changed(caller, message, "v3.message.didUpdate", null);
    }

    private JsonObject flag(String caller, JsonObject body, boolean flag) {
        JsonObject message = message(caller, body);
        Map<String, String> by = flags.computeIfAbsent(message.get("messageId").getAsString(), id -> new HashMap<>());
        if (flag) {
            by.putIfAbsent(caller, StandInServer.now());
        } else {
            by.remove(caller);
        }
        message.addProperty("flagCount", by.size());
        return changed(caller, message, "v3.message.didUpdate", null);
    }

    /** The message named by body.messageId, in a channel of the caller; not deleted. */
    private JsonObject message(String caller, JsonObject body) {
        String messageId = StandInServer.required(body, "messageId");
        JsonObject message = messages.get(messageId);
        if (message == null || message.get("isDeleted").getAsBoolean()) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "message not found: " + messageId);
        }
        checkMember(caller, message.get("channelId").getAsString());
        return message;
    }

    /** As message(), and sent by the caller. */
    private JsonObject own(String caller, JsonObject body) {
        JsonObject message = message(caller, body);
        if (!caller.equals(message.get("userId").getAsString())) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not the sender of the message");
        }
        return message;
    }

    /** Pushes the change to the channel's other members and answers the caller. */
    private JsonObject changed(String caller, JsonObject message, String event, JsonObject latestReaction) {
        List<JsonObject> one = new ArrayList<>();
        one.add(message);
        for (String member : members(message.get("channelId").getAsString())) {
            if (!member.equals(caller)) {
                server.push(member, event, answer(one, member, latestReaction));
            }
        }
        return answer(one, caller, null);
    }

    /** {messages, users, files} as userId sees them. */
    private JsonObject answer(List<JsonObject> page, String userId, JsonObject latestReaction) {
        JsonArray views = new JsonArray();
        Map<String, JsonObject> users = new LinkedHashMap<>();
        Map<String, JsonObject> files = new LinkedHashMap<>();
        for (JsonObject message : page) {
            JsonObject view = message.deepCopy();
            String id = message.get("messageId").getAsString();
            view.add("myReactions", Reactions.of(server).mine("message", id, userId));
            view.addProperty("flag", flags.getOrDefault(id, new HashMap<>()).get(userId));
            if (latestReaction != null) {
                view.add("latestReaction", latestReaction);
            }
            views.add(view);
            JsonObject user = server.users.get(message.get("userId").getAsString());
            if (user != null) {
                users.put(user.get("userId").getAsString(), user);
            }
            String fileId = StandInServer.string(message, "fileId");
            if (fileId != null && Files.of(server).records.containsKey(fileId)) {
                files.put(fileId, Files.of(server).records.get(fileId));
            }
        }
        JsonObject data = new JsonObject();
        data.add("messages", views);
        data.add("users", StandInServer.array(users.values()));
        data.add("files", StandInServer.array(files.values()));
        return data;
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }
}
