// Stand-in server: channels, their members, roles, mutes, bans and reading state (see StandInServer).
// Each answer about one channel carries the caller's own channel-user row; changes reach the members
// concerned as v3.channel.did* events.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public final class Channels {

    static final String MODERATOR = "channel-moderator";
    /** Channel role -> the permissions it gives a member (AmityPermission values). */
    static final Map<String, List<String>> ROLE_PERMISSIONS = new HashMap<>();
    static final int PERMISSION_DENIED = 400301;
    static final int USER_IS_BANNED = 400304;
    static final int CONFLICT = 400900;
    private static final List<String> CREATED_TYPES = Arrays.asList("community", "live", "private", "standard");
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<StandInServer, Channels> BY_SERVER = new WeakHashMap<>();

    static {
        ROLE_PERMISSIONS.put(MODERATOR, Arrays.asList("CLOSE_CHANNEL", "EDIT_CHANNEL", "EDIT_CHANNEL_RATELIMIT",
                "EDIT_MESSAGE", "DELETE_MESSAGE", "BAN_CHANNEL_USER", "MUTE_CHANNEL_USER", "ADD_CHANNEL_USER",
                "REMOVE_CHANNEL_USER", "EDIT_CHANNEL_USER"));
    }

    private final StandInServer server;
    /** channelId -> channel record; memberCount and isMuted are added per answer. */
    public final Map<String, JsonObject> channels = new LinkedHashMap<>();
    /** channelId -> userId -> channel-user record, in joining order; isMuted and permissions are added per answer. */
    public final Map<String, Map<String, JsonObject>> members = new HashMap<>();
    /** userId -> the channels that user is reading. */
    public final Map<String, Set<String>> reading = new HashMap<>();
    /** channelId -> the users of a distinct conversation. */
    private final Map<String, Set<String>> distinct = new HashMap<>();
    /** channelId (the channel) or channelId/userId (a member) -> end of the mute, epoch ms. */
    private final Map<String, Long> mutedUntil = new HashMap<>();
    /** channelId/userId of banned users who were members, so unbanning makes them members again. */
    private final Set<String> bannedMembers = new HashSet<>();
    private long lastStamp;

    private Channels(StandInServer server) {
        this.server = server;
    }

    public static synchronized Channels of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    /** The stored channel, as answers show it. */
    public static JsonObject channel(StandInServer server, String channelId) {
        Channels c = of(server);
        return c.channelAnswer(c.stored(channelId));
    }

    /** The users whose membership of the channel is "member". */
    public static Collection<String> memberIds(StandInServer server, String channelId) {
        return of(server).memberIds(channelId);
    }

    /** The user's channel-user row as answers show it (membership "none" when there is none). */
    public static JsonObject member(StandInServer server, String channelId, String userId) {
        Channels c = of(server);
        return c.rowAnswer(c.own(channelId, userId));
    }

    /** A message numbered segment was sent in the channel: its count, activity and its readers' read state follow. */
    static void messageCount(StandInServer server, String channelId, int segment) {
        Channels c = of(server);
        JsonObject channel = c.stored(channelId);
        channel.addProperty("messageCount", Math.max(segment, channel.get("messageCount").getAsInt()));
        channel.addProperty("lastActivity", c.stamp());
        for (JsonObject r : c.members.getOrDefault(channelId, Collections.emptyMap()).values()) {
            if (c.reading.getOrDefault(userOf(r), Collections.emptySet()).contains(channelId)) {
                r.addProperty("readToSegment", segment);
            }
        }
    }

    static void install(StandInServer server) {
        Channels c = new Channels(server);
        synchronized (Channels.class) {
            BY_SERVER.put(server, c);
        }
        server.rpc("v3/channel.create", c::create);
        server.rpc("v3/channel.createConversation", c::createConversation);
        server.rpc("v3/channel.get", (caller, body) -> c.list(caller, Collections.singletonList(c.visible(caller, body))));
        server.rpc("v3/channel.query", c::query);
        server.rpc("v3/channel.join", c::join);
        server.rpc("v3/channel.leave", (caller, body) -> {
            JsonObject channel = c.stored(StandInServer.required(body, "channelId"));
            JsonObject r = c.record(idOf(channel), caller, false);
            if (r == null || !"member".equals(membershipOf(r))) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "not a member");
            }
            c.setMembership(r, "none");
            c.push(channel, "v3.channel.didLeave", Collections.singletonList(r));
            JsonObject data = new JsonObject();
            data.addProperty("success", true);
            return data;
        });
        server.rpc("v3/channel.update", (caller, body) -> {
            JsonObject channel = c.allowed(caller, body, "EDIT_CHANNEL");
            copy(body, channel);
            channel.addProperty("updatedAt", c.stamp());
            return c.changed(caller, channel, "v3.channel.didUpdate", new ArrayList<>());
        });
        server.rpc("v3/channel.queryUsers", c::queryUsers);
        server.rpc("v3/channel.addUsers", (caller, body) -> c.changeMembers(caller, body, "ADD_CHANNEL_USER",
                "v3.channel.didAddUsers", r -> {
                    String m = membershipOf(r);
                    return !"member".equals(m) && !"banned".equals(m) && c.setMembership(r, "member");
                }));
        server.rpc("v3/channel.removeUsers", (caller, body) -> c.changeMembers(caller, body, "REMOVE_CHANNEL_USER",
                "v3.channel.didRemoveUsers", r -> "member".equals(membershipOf(r)) && c.setMembership(r, "none")));
        server.rpc("v3/channel.assignRoleToUsers", (caller, body) -> {
            String role = StandInServer.required(body, "role");
            return c.changeMembers(caller, body, "EDIT_CHANNEL_USER", "v3.channel.didUpdate", r -> {
                List<String> roles = strings(r, "roles");
                return "member".equals(membershipOf(r)) && !roles.contains(role) && c.setRoles(r, roles, role, true);
            });
        });
        server.rpc("v3/channel.removeRoleFromUsers", (caller, body) -> {
            String role = StandInServer.required(body, "role");
            return c.changeMembers(caller, body, "EDIT_CHANNEL_USER", "v3.channel.didUpdate", r -> {
                List<String> roles = strings(r, "roles");
                return roles.contains(role) && c.setRoles(r, roles, role, false);
            });
        });
        server.rpc("v3/channel.banUsers", (caller, body) -> c.changeMembers(caller, body, "BAN_CHANNEL_USER",
                "v3.channel.didBan", r -> {
                    String m = membershipOf(r);
                    if ("member".equals(m)) {
                        c.bannedMembers.add(key(r));
                    }
                    return !"banned".equals(m) && c.setMembership(r, "banned");
                }));
        server.rpc("v3/channel.unbanUsers", (caller, body) -> c.changeMembers(caller, body, "BAN_CHANNEL_USER",
                "v3.channel.didUnban", r -> "banned".equals(membershipOf(r))
                        && c.setMembership(r, c.bannedMembers.remove(key(r)) ? "member" : "none")));
        server.rpc("channel.setMutedUsers", (caller, body) -> {
            long until = c.muteEnd(body);
            return c.changeMembers(caller, body, "MUTE_CHANNEL_USER", "v3.channel.didUpdate", r -> {
                c.mute(key(r), until);
                r.addProperty("updatedAt", c.stamp());
                return true;
            });
        });
        server.rpc("channel.setMuted", (caller, body) -> {
            JsonObject channel = c.allowed(caller, body, "CLOSE_CHANNEL");
            c.mute(idOf(channel), c.muteEnd(body));
            channel.addProperty("updatedAt", c.stamp());
            return c.changed(caller, channel, "v3.channel.didUpdate", new ArrayList<>());
        });
        server.rpc("channel.startReading", (caller, body) -> {
            c.startReading(caller, StandInServer.required(body, "channelId"));
            return new JsonObject();
        });
        server.rpc("channel.stopReading", (caller, body) -> {
            c.reading.getOrDefault(caller, new HashSet<>()).remove(StandInServer.required(body, "channelId"));
            return new JsonObject();
        });
    }

    /** channel.startReadings, sent on connect: the caller reads again the listed channels it may read. */
    JsonObject startReadings(String caller, JsonObject body) {
        for (String channelId : strings(body, "channelIds")) {
            if (channels.containsKey(channelId) && !"banned".equals(membershipOf(own(channelId, caller)))) {
                startReading(caller, channelId);
            }
        }
        return new JsonObject();
    }

    /** channel.getInactiveChannelIds, sent on connect: channels the caller left or was banned from since then. */
    JsonObject inactiveChannelIds(String caller, JsonObject body) {
        String since = StandInServer.string(body, "since");
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> e : members.entrySet()) {
            JsonObject r = e.getValue().get(caller);
            if (r != null && !"member".equals(membershipOf(r))
                    && (since == null || r.get("updatedAt").getAsString().compareTo(since) > 0)) {
                ids.add(e.getKey());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("exceed", false);
        data.add("channelIds", ids);
        data.addProperty("since", stamp());
        return data;
    }

    private JsonObject create(String caller, JsonObject body) {
        String type = StandInServer.required(body, "type");
        if (!CREATED_TYPES.contains(type)) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "type can't be created: " + type);
        }
        String channelId = StandInServer.string(body, "channelId");
        if (channelId == null || channelId.isEmpty()) {
            channelId = StandInServer.newId();
        } else if (channels.containsKey(channelId)) {
            throw new StandInServer.RpcError(CONFLICT, "channel exists: " + channelId);
        }
        Set<String> userIds = userIds(caller, body);
        return open(caller, channelId, type, body, userIds);
    }

    private JsonObject createConversation(String caller, JsonObject body) {
        Set<String> userIds = userIds(caller, body);
        if (userIds.size() < 2) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "userIds are required");
        }
        boolean isDistinct = !body.has("isDistinct") || body.get("isDistinct").getAsBoolean();
        if (isDistinct) {
            for (Map.Entry<String, Set<String>> e : distinct.entrySet()) {
                if (e.getValue().equals(userIds)) {
                    return answer(caller, channels.get(e.getKey()), new ArrayList<>());
                }
            }
        }
        String channelId = StandInServer.newId();
        if (isDistinct) {
            distinct.put(channelId, userIds);
        }
        return open(caller, channelId, "conversation", body, userIds);
    }

    /** A new channel whose creator moderates it, with the given users as members. */
    private JsonObject open(String caller, String channelId, String type, JsonObject body, Set<String> userIds) {
        String now = stamp();
        JsonObject channel = new JsonObject();
        channel.addProperty("channelId", channelId);
        channel.addProperty("type", type);
        channel.addProperty("displayName", "");
        channel.add("metadata", new JsonObject());
        channel.add("tags", new JsonArray());
        channel.addProperty("messageCount", 0);
        channel.addProperty("isRateLimited", false);
        channel.addProperty("isDeleted", false);
        channel.addProperty("lastActivity", now);
        channel.addProperty("createdAt", now);
        channel.addProperty("updatedAt", now);
        copy(body, channel);
        channels.put(channelId, channel);
        List<JsonObject> rows = new ArrayList<>();
        for (String userId : userIds) {
            JsonObject r = record(channelId, userId, true);
            setMembership(r, "member");
            rows.add(r);
        }
        setRoles(rows.get(0), new ArrayList<>(), MODERATOR, true);
        return changed(caller, channel, "v3.channel.didCreate", rows);
    }

    private JsonObject join(String caller, JsonObject body) {
        JsonObject channel = stored(StandInServer.required(body, "channelId"));
        String type = channel.get("type").getAsString();
        JsonObject r = record(idOf(channel), caller, true);
        if ("banned".equals(membershipOf(r))) {
            throw new StandInServer.RpcError(USER_IS_BANNED, "user is banned from channel " + idOf(channel));
        }
        if ("member".equals(membershipOf(r))) {
            return answer(caller, channel, new ArrayList<>());
        }
        if (type.equals("private") || type.equals("conversation")) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "a " + type + " channel can't be joined");
        }
        setMembership(r, "member");
        return changed(caller, channel, "v3.channel.didJoin", Collections.singletonList(r));
    }

    private JsonObject query(String caller, JsonObject body) {
        List<String> types = strings(body, "types");
        boolean onlyMember = "member".equals(StandInServer.string(body, "filter"));
        List<String> tags = strings(body, "includingTags");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject channel : channels.values()) {
            String membership = membershipOf(own(idOf(channel), caller));
            if ((types.isEmpty() || types.contains(channel.get("type").getAsString())) && isVisible(channel, caller)
                    && (!onlyMember || "member".equals(membership))
                    && (tags.isEmpty() || !Collections.disjoint(tags, strings(channel, "tags")))) {
                found.add(channel);
            }
        }
        found.sort(Comparator.comparing((JsonObject ch) -> ch.get("lastActivity").getAsString()).reversed());
        return Paging.page(found, body.getAsJsonObject("options"), page -> list(caller, page));
    }

    private JsonObject queryUsers(String caller, JsonObject body) {
        JsonObject channel = visible(caller, body);
        List<String> roles = strings(body, "roles");
        List<String> memberships = strings(body, "memberships");
        String filter = StandInServer.string(body, "filter");
        String search = StandInServer.string(body, "search");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : members.getOrDefault(idOf(channel), Collections.emptyMap()).values()) {
            String m = membershipOf(r);
            boolean muted = "member".equals(m) && isMuted(key(r));
            boolean wanted = !memberships.isEmpty()
                    ? memberships.contains(m) && !"none".equals(m) || memberships.contains("muted") && muted
                    : "muted".equals(filter) ? muted
                    : "banned".equals(filter) ? "banned".equals(m) : "member".equals(m) || "banned".equals(m);
            String name = StandInServer.string(server.user(userOf(r)), "displayName");
            if (wanted && (roles.isEmpty() || !Collections.disjoint(roles, strings(r, "roles")))
                    && (search == null || name != null && name.toLowerCase().contains(search.toLowerCase()))) {
                found.add(r);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(r -> r.get("createdAt").getAsString());
        found.sort("lastCreated".equals(StandInServer.string(body, "sortBy")) ? order.reversed() : order);
        return Paging.page(found, body.getAsJsonObject("options"), page -> {
            JsonObject data = new JsonObject();
            data.add("channelUsers", rows(page));
            data.add("users", usersOf(page));
            data.add("files", new JsonArray());
            return data;
        });
    }

    /** Applies change to each listed user's row; the rows it changed go out in the event and the answer. */
    private JsonObject changeMembers(String caller, JsonObject body, String permission, String event,
                                     Predicate<JsonObject> change) {
        JsonObject channel = allowed(caller, body, permission);
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement userId : body.getAsJsonArray("userIds")) {
            server.user(userId.getAsString());
            JsonObject r = record(idOf(channel), userId.getAsString(), true);
            if (change.test(r)) {
                changed.add(r);
            }
        }
        if (event.equals("v3.channel.didBan")) {
            for (JsonObject r : changed) {
                push(channel, event, Collections.singletonList(r));
            }
        } else if (!changed.isEmpty()) {
            push(channel, event, changed);
        }
        return answer(caller, channel, changed);
    }

    private JsonObject changed(String caller, JsonObject channel, String event, List<JsonObject> rows) {
        push(channel, event, rows);
        return answer(caller, channel, rows);
    }

    /** Sends the event to the channel's members and the users of rows, each with its own row. */
    private void push(JsonObject channel, String event, List<JsonObject> rows) {
        Set<String> to = new LinkedHashSet<>(memberIds(idOf(channel)));
        for (JsonObject r : rows) {
            to.add(userOf(r));
        }
        for (String userId : to) {
            server.push(userId, event, answer(userId, channel, rows));
        }
    }

    /** {channels: [channel], channelUsers: rows and the user's own row, users, files}. */
    private JsonObject answer(String userId, JsonObject channel, List<JsonObject> rows) {
        List<JsonObject> all = new ArrayList<>(rows);
        if (rows.stream().noneMatch(r -> userId.equals(userOf(r)))) {
            all.add(own(idOf(channel), userId));
        }
        JsonObject data = new JsonObject();
        JsonArray channels = new JsonArray();
        channels.add(channelAnswer(channel));
        data.add("channels", channels);
        data.add("channelUsers", rows(all));
        data.add("users", usersOf(all));
        data.add("files", new JsonArray());
        return data;
    }

    /** {channels, channelUsers: the caller's row of each, users, files}. */
    private JsonObject list(String caller, List<JsonObject> found) {
        JsonArray channels = new JsonArray();
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject channel : found) {
            channels.add(channelAnswer(channel));
            own.add(own(idOf(channel), caller));
        }
        JsonObject data = new JsonObject();
        data.add("channels", channels);
        data.add("channelUsers", rows(own));
        data.add("users", usersOf(own));
        data.add("files", new JsonArray());
        return data;
    }

    private JsonObject channelAnswer(JsonObject channel) {
        JsonObject answer = channel.deepCopy();
        answer.addProperty("memberCount", memberIds(idOf(channel)).size());
        answer.addProperty("isMuted", isMuted(idOf(channel)));
        return answer;
    }

    private JsonObject rowAnswer(JsonObject r) {
        JsonObject answer = r.deepCopy();
        answer.addProperty("isMuted", "member".equals(membershipOf(r)) && isMuted(key(r)));
        Set<String> permissions = new LinkedHashSet<>();
        if ("member".equals(membershipOf(r))) {
            for (String role : strings(r, "roles")) {
                permissions.addAll(ROLE_PERMISSIONS.getOrDefault(role, Collections.emptyList()));
            }
        }
        JsonArray array = new JsonArray();
        permissions.forEach(array::add);
        answer.add("permissions", array);
        return answer;
    }

    private JsonArray rows(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(r -> array.add(rowAnswer(r)));
        return array;
    }

    private JsonArray usersOf(List<JsonObject> rows) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject user = server.users.get(userOf(r));
            if (user != null) {
                users.put(userOf(r), user);
            }
        }
        return StandInServer.array(users.values());
    }

    private Set<String> userIds(String caller, JsonObject body) {
        Set<String> userIds = new LinkedHashSet<>();
        userIds.add(caller);
        userIds.addAll(strings(body, "userIds"));
        userIds.forEach(server::user);
        return userIds;
    }

    private void startReading(String caller, String channelId) {
        JsonObject channel = stored(channelId);
        JsonObject r = own(channelId, caller);
        if ("banned".equals(membershipOf(r))) {
            throw new StandInServer.RpcError(USER_IS_BANNED, "user is banned from channel " + channelId);
        }
        reading.computeIfAbsent(caller, id -> new HashSet<>()).add(channelId);
        r.addProperty("readToSegment", channel.get("messageCount").getAsInt());
    }

    private long muteEnd(JsonObject body) {
        long period = body.has("mutePeriod") ? body.get("mutePeriod").getAsLong() : 0;
        return period > 0 ? System.currentTimeMillis() + period : 0;
    }

    private void mute(String key, long until) {
        if (until > 0) {
            mutedUntil.put(key, until);
        } else {
            mutedUntil.remove(key);
        }
    }

    private boolean isMuted(String key) {
        return mutedUntil.getOrDefault(key, 0L) > System.currentTimeMillis();
    }

    private Collection<String> memberIds(String channelId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : members.getOrDefault(channelId, Collections.emptyMap()).values()) {
            if ("member".equals(membershipOf(r))) {
                ids.add(userOf(r));
            }
        }
        return ids;
    }

    private JsonObject stored(String channelId) {
        JsonObject channel = channels.get(channelId);
        if (channel == null) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "channel not found: " + channelId);
        }
        return channel;
    }

    /** Private channels and conversations are seen by their members only. */
    private boolean isVisible(JsonObject channel, String userId) {
        String type = channel.get("type").getAsString();
        return !type.equals("private") && !type.equals("conversation")
                || "member".equals(membershipOf(own(idOf(channel), userId)));
    }

    private JsonObject visible(String caller, JsonObject body) {
        JsonObject channel = stored(StandInServer.required(body, "channelId"));
        if (!isVisible(channel, caller)) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not a member of channel " + idOf(channel));
        }
        return channel;
    }

    /** The channel of the request, once the caller is found to hold the permission in it. */
    private JsonObject allowed(String caller, JsonObject body, String permission) {
        JsonObject channel = stored(StandInServer.required(body, "channelId"));
        JsonObject user = server.users.get(caller);
        if (!strings(rowAnswer(own(idOf(channel), caller)), "permissions").contains(permission)
                && (user == null || !user.has("permissions") || !strings(user, "permissions").contains(permission))) {
            throw new StandInServer.RpcError(PERMISSION_DENIED, "no permission " + permission);
        }
        return channel;
    }

    /** The user's stored row, or a row with membership "none" that is not stored. */
    private JsonObject own(String channelId, String userId) {
        JsonObject r = record(channelId, userId, false);
        return r != null ? r : newRecord(channelId, userId);
    }

    private JsonObject record(String channelId, String userId, boolean create) {
        Map<String, JsonObject> byUser = members.computeIfAbsent(channelId, k -> new LinkedHashMap<>());
        JsonObject r = byUser.get(userId);
        if (r == null && create) {
            r = newRecord(channelId, userId);
            byUser.put(userId, r);
        }
        return r;
    }

    private JsonObject newRecord(String channelId, String userId) {
        String now = stamp();
        JsonObject r = new JsonObject();
        r.addProperty("channelId", channelId);
        r.addProperty("userId", userId);
        r.addProperty("membership", "none");
        r.addProperty("readToSegment", 0);
        r.addProperty("lastMentionedSegment", 0);
        r.addProperty("isBanned", false);
        r.add("roles", new JsonArray());
        r.addProperty("createdAt", now);
        r.addProperty("updatedAt", now);
        return r;
    }

    /** Roles and reading go with membership: a user who leaves, is removed or banned loses them. */
    private boolean setMembership(JsonObject r, String state) {
        r.addProperty("membership", state);
        r.addProperty("isBanned", "banned".equals(state));
        if (!"member".equals(state)) {
            r.add("roles", new JsonArray());
            reading.getOrDefault(userOf(r), new HashSet<>()).remove(r.get("channelId").getAsString());
        }
        r.addProperty("updatedAt", stamp());
        return true;
    }

    private boolean setRoles(JsonObject r, List<String> roles, String role, boolean add) {
        if (add) {
            roles.add(role);
        } else {
            roles.remove(role);
        }
        JsonArray array = new JsonArray();
        roles.forEach(array::add);
        r.add("roles", array);
        r.addProperty("updatedAt", stamp());
        return true;
    }

    /** Takes the channel fields a create or update request may set. */
    private static void copy(JsonObject body, JsonObject channel) {
        for (String field : new String[]{"displayName", "metadata", "tags", "avatarFileId"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                channel.add(field, body.get(field));
            }
        }
    }

    /** Increasing times, so records made in the same millisecond still sort by making order. */
    private String stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return STAMP.format(Instant.ofEpochMilli(lastStamp));
    }

    private static List<String> strings(JsonObject object, String name) {
        List<String> values = new ArrayList<>();
        JsonElement e = object.get(name);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(v -> values.add(v.getAsString()));
        }
        return values;
    }

    private static String idOf(JsonObject channel) {
        return channel.get("channelId").getAsString();
    }

    private static String userOf(JsonObject r) {
        return r.get("userId").getAsString();
    }

    private static String membershipOf(JsonObject r) {
        return r.get("membership").getAsString();
    }

    private static String key(JsonObject r) {
        return r.get("channelId").getAsString() + "/" + userOf(r);
    }
}
