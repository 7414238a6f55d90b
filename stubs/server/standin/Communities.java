// Stand-in server: communities, their categories, members, roles and bans (see StandInServer). Answers carry
// the stored communities with the caller's membership, and each community's feeds with their post counts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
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
import java.util.function.Function;

public final class Communities {

    static final String MODERATOR = "community-moderator";
    /** Community role -> the permissions it gives a member (AmityPermission values). */
    static final Map<String, List<String>> ROLE_PERMISSIONS = new HashMap<>();
    static final int PERMISSION_DENIED = 400301;
    static final int USER_IS_BANNED = 400304;
    private static final String[] FEED_TYPES = {"published", "reviewing", "declined"};
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<StandInServer, Communities> BY_SERVER = new WeakHashMap<>();

    static {
        ROLE_PERMISSIONS.put(MODERATOR, Arrays.asList("EDIT_COMMUNITY", "DELETE_COMMUNITY", "ADD_COMMUNITY_USER",
                "REMOVE_COMMUNITY_USER", "EDIT_COMMUNITY_USER", "BAN_COMMUNITY_USER", "MUTE_COMMUNITY_USER",
                "EDIT_COMMUNITY_POST", "DELETE_COMMUNITY_POST", "PIN_COMMUNITY_POST", "EDIT_COMMUNITY_COMMENT",
                "DELETE_COMMUNITY_COMMENT", "REVIEW_COMMUNITY_POST"));
    }

    private final StandInServer server;
    /** communityId -> community record, in creation order; isJoined and the counts are added per answer. */
    final Map<String, JsonObject> communities = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** communityId -> userId -> membership record, in creation order. */
    final Map<String, Map<String, JsonObject>> members = new HashMap<>();
    /** communityId/feedType -> feed record with its postCount. */
    final Map<String, JsonObject> feeds = new HashMap<>();
    /** communityId/userId of banned users who were members, so unbanning makes them members again. */
    private final Set<String> bannedMembers = new HashSet<>();
    private long lastStamp;

    private Communities(StandInServer server) {
        this.server = server;
    }

    static synchronized Communities of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Communities c = new Communities(server);
        synchronized (Communities.class) {
            BY_SERVER.put(server, c);
        }
        for (String name : new String[]{"Sports", "Music", "Technology"}) {
            c.newCategory(name);
        }
        server.rpc("v3/community.create", c::create);
        server.rpc("v3/community.update", c::update);
        server.rpc("v3/community.get", (caller, body) ->
                c.answer(caller, Collections.singletonList(c.stored(StandInServer.required(body, "communityId"))), null));
        server.rpc("v3/community.delete", (caller, body) -> {
            JsonObject community = c.allowed(caller, body, "DELETE_COMMUNITY");
            community.addProperty("isDeleted", true);
            community.addProperty("updatedAt", c.stamp());
            JsonObject data = new JsonObject();
            data.addProperty("success", true);
            return data;
        });
        server.rpc("v3/community.join", c::join);
        server.rpc("v3/community.leave", c::leave);
        server.rpc("v3/community.query", c::query);
        server.rpc("v3/community.getRecommendedList", (caller, body) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject community : c.communities.values()) {
                if (c.listed(community) && "none".equals(c.membershipOf(idOf(community), caller))) {
                    found.add(community);
                }
            }
            found.sort(Comparator.comparingInt(c::membersCount).reversed());
            return Paging.page(found, body.getAsJsonObject("options"), page -> c.answer(caller, page, null));
        });
        server.rpc("v3/community.getTopTrendingList", (caller, body) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject community : c.communities.values()) {
                if (c.listed(community)) {
                    found.add(community);
                }
            }
            found.sort(Comparator.comparingInt((JsonObject x) -> c.postCount(idOf(x), "published"))
                    .thenComparingInt(c::membersCount).reversed());
            return Paging.page(found, body.getAsJsonObject("options"), page -> c.answer(caller, page, null));
        });
        server.rpc("v3/community-category.query", c::queryCategories);
        server.rpc("v3/community.queryUsers", c::queryUsers);
        server.rpc("v3/community.addUsers", (caller, body) -> c.changeMembers(caller, body, "ADD_COMMUNITY_USER",
                r -> !"banned".equals(r.get("communityMembership").getAsString()) ? "member" : null));
        server.rpc("v3/community.removeUsers", (caller, body) -> c.changeMembers(caller, body, "REMOVE_COMMUNITY_USER",
                r -> "member".equals(r.get("communityMembership").getAsString()) ? "none" : null));
        server.rpc("v3/community.banUsers", (caller, body) -> c.changeMembers(caller, body, "BAN_COMMUNITY_USER", r -> {
            if ("member".equals(r.get("communityMembership").getAsString())) {
                c.bannedMembers.add(r.get("communityId").getAsString() + "/" + r.get("userId").getAsString());
            }
            return "banned";
        }));
        server.rpc("v3/community.unbanUsers", (caller, body) -> c.changeMembers(caller, body, "BAN_COMMUNITY_USER",
                r -> !"banned".equals(r.get("communityMembership").getAsString()) ? null
                        : c.bannedMembers.remove(r.get("communityId").getAsString() + "/" + r.get("userId").getAsString())
                        ? "member" : "none"));
        server.rpc("v3/community.assignRoleToUsers", (caller, body) -> c.changeRole(caller, body, true));
        server.rpc("v3/community.removeRoleFromUsers", (caller, body) -> c.changeRole(caller, body, false));
    }

    // ---- lookups for the other areas and tests ----

    /** Adds a category, as the network's admin would; answers its record. */
    public static JsonObject addCategory(StandInServer server, String name) {
        synchronized (server) {
            return of(server).newCategory(name);
        }
    }

    /** The stored community; NOT_FOUND when unknown or deleted. */
    static JsonObject community(StandInServer server, String communityId) {
        return of(server).live(communityId);
    }

    /** The user's membership in the community: "member", "banned" or "none". */
    static String membership(StandInServer server, String communityId, String userId) {
        return of(server).membershipOf(communityId, userId);
    }

    /** Whether the user holds the permission in the community, by its community roles or its own permissions. */
    static boolean can(StandInServer server, String communityId, String userId, String permission) {
        return of(server).permitted(communityId, userId, permission);
    }

    /** Whether a post of this user in this community goes to review first. */
    static boolean needsReview(StandInServer server, String communityId, String userId) {
        return community(server, communityId).get("needApprovalOnPostCreation").getAsBoolean()
                && !can(server, communityId, userId, "REVIEW_COMMUNITY_POST");
    }

    /** Counts a post into (delta 1) or out of (delta -1) a community feed: "published", "reviewing", "declined". */
    static void countPost(StandInServer server, String communityId, String feedType, int delta) {
        Communities c = of(server);
        JsonObject feed = c.feeds.get(communityId + "/" + feedType);
        if (feed == null) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "feed not found: " + communityId + "/" + feedType);
        }
        feed.addProperty("postCount", Math.max(0, feed.get("postCount").getAsInt() + delta));
        feed.addProperty("updatedAt", c.stamp());
    }

    /** The answer the SDK reads for these communities: communities, communityUsers, users, categories, files, feeds. */
    static JsonObject answer(StandInServer server, String callerId, List<JsonObject> communities) {
        return of(server).answer(callerId, communities, null);
    }

    // ---- RPCs ----

    private JsonObject create(String caller, JsonObject body) {
        String id = StandInServer.newId();
        String now = stamp();
        JsonObject community = new JsonObject();
        community.addProperty("communityId", id);
        community.addProperty("channelId", id);
        community.addProperty("userId", caller);
        community.addProperty("displayName", StandInServer.required(body, "displayName"));
        community.addProperty("description", "");
        community.addProperty("isOfficial", false);
        community.addProperty("isPublic", true);
        community.addProperty("onlyAdminCanPost", false);
        community.add("tags", new JsonArray());
        community.add("metadata", new JsonObject());
        community.add("categoryIds", new JsonArray());
        community.addProperty("needApprovalOnPostCreation", false);
        community.addProperty("isDeleted", false);
        community.addProperty("createdAt", now);
        community.addProperty("updatedAt", now);
        edit(community, body);
        List<String> userIds = strings(body, "userIds");
        for (String userId : userIds) {
            server.user(userId);
        }
        communities.put(id, community);
        for (String type : FEED_TYPES) {
            JsonObject feed = new JsonObject();
            feed.addProperty("feedId", StandInServer.newId());
            feed.addProperty("feedType", type);
            feed.addProperty("targetId", id);
            feed.addProperty("targetType", "community");
            feed.addProperty("postCount", 0);
            feed.addProperty("createdAt", now);
            feed.addProperty("updatedAt", now);
            feeds.put(id + "/" + type, feed);
        }
        JsonObject owner = record(id, caller, true);
        setMembership(owner, "member");
        owner.getAsJsonArray("roles").add(MODERATOR);
        for (String userId : userIds) {
            if (!userId.equals(caller)) {
                setMembership(record(id, userId, true), "member");
            }
        }
        return answer(caller, Collections.singletonList(community), null);
    }

    private JsonObject update(String caller, JsonObject body) {
        JsonObject community = allowed(caller, body, "EDIT_COMMUNITY");
        edit(community, body);
        String now = stamp();
        community.addProperty("updatedAt", now);
        community.addProperty("editedAt", now);
        return answer(caller, Collections.singletonList(community), null);
    }

    private JsonObject join(String caller, JsonObject body) {
        JsonObject community = live(StandInServer.required(body, "communityId"));
        String id = idOf(community);
        String state = membershipOf(id, caller);
        if ("banned".equals(state)) {
            throw new StandInServer.RpcError(USER_IS_BANNED, "user is banned from this community");
        }
        if (!community.get("isPublic").getAsBoolean() && !"member".equals(state)) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "a private community can't be joined");
        }
        setMembership(record(id, caller, true), "member");
        return answer(caller, Collections.singletonList(community), null);
    }

    private JsonObject leave(String caller, JsonObject body) {
        JsonObject community = live(StandInServer.required(body, "communityId"));
        JsonObject mine = record(idOf(community), caller, false);
        if (mine == null || !"member".equals(mine.get("communityMembership").getAsString())) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "not a member of this community");
        }
        setMembership(mine, "none");
        return answer(caller, Collections.singletonList(community), null);
    }

    private JsonObject query(String caller, JsonObject body) {
        String keyword = StandInServer.string(body, "keyword");
        String categoryId = StandInServer.string(body, "categoryId");
        String filter = StandInServer.string(body, "filter");
        JsonElement deleted = body.get("isDeleted");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject community : communities.values()) {
            boolean joined = "member".equals(membershipOf(idOf(community), caller));
            if ((community.get("isPublic").getAsBoolean() || joined)
                    && (keyword == null || community.get("displayName").getAsString().toLowerCase()
                    .startsWith(keyword.toLowerCase()))
                    && (categoryId == null || community.getAsJsonArray("categoryIds").contains(new JsonPrimitive(categoryId)))
                    && !("member".equals(filter) && !joined) && !("notMember".equals(filter) && joined)
                    && (deleted == null || deleted.isJsonNull()
                    || deleted.getAsBoolean() == community.get("isDeleted").getAsBoolean())) {
                found.add(community);
            }
        }
        String sortBy = StandInServer.string(body, "sortBy");
        if ("lastCreated".equals(sortBy)) {
            Collections.reverse(found);
        } else if (!"firstCreated".equals(sortBy)) {
            found.sort(Comparator.comparing(x -> x.get("displayName").getAsString()));
        }
        return Paging.page(found, body.getAsJsonObject("options"), page -> answer(caller, page, null));
    }

    private JsonObject queryCategories(String caller, JsonObject body) {
        JsonElement deleted = body.get("isDeleted");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject category : categories.values()) {
            if (deleted == null || deleted.isJsonNull()
                    || deleted.getAsBoolean() == category.get("isDeleted").getAsBoolean()) {
                found.add(category);
            }
        }
        String sortBy = StandInServer.string(body, "sortBy");
        if ("lastCreated".equals(sortBy)) {
            Collections.reverse(found);
        } else if (!"firstCreated".equals(sortBy)) {
            found.sort(Comparator.comparing(x -> x.get("name").getAsString()));
        }
        return Paging.page(found, body.getAsJsonObject("options"), page -> {
            JsonObject data = new JsonObject();
            data.add("categories", StandInServer.array(page));
            data.add("files", Files.of(server).avatars(page));
            return data;
        });
    }

    private JsonObject queryUsers(String caller, JsonObject body) {
        JsonObject community = live(StandInServer.required(body, "communityId"));
        List<String> memberships = strings(body, "memberships");
        List<String> roles = strings(body, "roles");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : members.getOrDefault(idOf(community), Collections.emptyMap()).values()) {
            String state = r.get("communityMembership").getAsString();
            if (!"none".equals(state) && (memberships.isEmpty() || memberships.contains(state))
                    && (roles.isEmpty() || !Collections.disjoint(roles, strings(r, "roles")))) {
                found.add(r);
            }
        }
        if ("lastCreated".equals(StandInServer.string(body, "sortBy"))) {
            Collections.reverse(found);
        }
        return Paging.page(found, body.getAsJsonObject("options"),
                page -> answer(caller, Collections.singletonList(community), page));
    }

    /** Moves each listed user to the membership [next] gives for its record (null: unchanged). */
    private JsonObject changeMembers(String caller, JsonObject body, String permission,
                                     Function<JsonObject, String> next) {
        JsonObject community = allowed(caller, body, permission);
        List<String> userIds = strings(body, "userIds");
        for (String userId : userIds) {
            server.user(userId);
        }
        List<JsonObject> changed = new ArrayList<>();
        for (String userId : userIds) {
            JsonObject r = record(idOf(community), userId, true);
            String state = next.apply(r);
            if (state != null) {
                setMembership(r, state);
            }
            changed.add(r);
        }
        return answer(caller, Collections.singletonList(community), withCaller(changed, idOf(community), caller));
    }

    private JsonObject changeRole(String caller, JsonObject body, boolean add) {
        JsonObject community = allowed(caller, body, "EDIT_COMMUNITY_USER");
        String role = StandInServer.required(body, "role");
        List<JsonObject> changed = new ArrayList<>();
        for (String userId : strings(body, "userIds")) {
            JsonObject r = record(idOf(community), userId, false);
            if (r == null || !"member".equals(r.get("communityMembership").getAsString())) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, userId + " is not a member of this community");
            }
            changed.add(r);
        }
        for (JsonObject r : changed) {
            List<String> roles = strings(r, "roles");
            roles.remove(role);
            if (add) {
                roles.add(role);
            }
            r.add("roles", strings(roles));
            r.addProperty("updatedAt", stamp());
        }
        return answer(caller, Collections.singletonList(community), withCaller(changed, idOf(community), caller));
    }

    // ---- state ----

    private JsonObject newCategory(String name) {
        String now = stamp();
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", StandInServer.newId());
        category.addProperty("name", name);
        category.add("metadata", new JsonObject());
        category.addProperty("isDeleted", false);
        category.addProperty("createdAt", now);
        category.addProperty("updatedAt", now);
        categories.put(category.get("categoryId").getAsString(), category);
        return category;
    }

    /** Copies the editable fields the request carries into the community. */
    private void edit(JsonObject community, JsonObject body) {
        for (String field : new String[]{"displayName", "description", "isPublic", "metadata", "avatarFileId",
                "needApprovalOnPostCreation"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                community.add(field, body.get(field));
            }
        }
        if (body.has("categoryIds") && !body.get("categoryIds").isJsonNull()) {
            for (String categoryId : strings(body, "categoryIds")) {
                JsonObject category = categories.get(categoryId);
                if (category == null || category.get("isDeleted").getAsBoolean()) {
                    throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown category: " + categoryId);
                }
            }
            community.add("categoryIds", body.get("categoryIds"));
        }
    }

    private JsonObject stored(String communityId) {
        JsonObject community = communities.get(communityId);
        if (community == null) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "community not found: " + communityId);
        }
        return community;
    }

    private JsonObject live(String communityId) {
        JsonObject community = stored(communityId);
        if (community.get("isDeleted").getAsBoolean()) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "community is deleted: " + communityId);
        }
        return community;
    }

    /** The live community of the request, once the caller is found to hold the permission in it. */
    private JsonObject allowed(String caller, JsonObject body, String permission) {
        JsonObject community = live(StandInServer.required(body, "communityId"));
        if (!permitted(idOf(community), caller, permission)) {
            throw new StandInServer.RpcError(PERMISSION_DENIED, "no permission " + permission);
        }
        return community;
    }

    private boolean permitted(String communityId, String userId, String permission) {
        JsonObject r = record(communityId, userId, false);
        JsonObject user = server.users.get(userId);
        return r != null && permissions(r).contains(permission)
                || user != null && user.has("permissions") && strings(user, "permissions").contains(permission);
    }

    private JsonObject record(String communityId, String userId, boolean create) {
        Map<String, JsonObject> byUser = members.computeIfAbsent(communityId, k -> new LinkedHashMap<>());
        JsonObject r = byUser.get(userId);
        if (r == null && create) {
            server.user(userId);
            String now = stamp();
            r = new JsonObject();
            r.addProperty("communityId", communityId);
            r.addProperty("channelId", communityId);
            r.addProperty("userId", userId);
            r.addProperty("communityMembership", "none");
            r.addProperty("isBanned", false);
            r.add("roles", new JsonArray());
            r.add("metadata", new JsonObject());
            r.addProperty("createdAt", now);
            r.addProperty("updatedAt", now);
            byUser.put(userId, r);
        }
        return r;
    }

    private String membershipOf(String communityId, String userId) {
        Map<String, JsonObject> byUser = members.get(communityId);
        JsonObject r = byUser == null ? null : byUser.get(userId);
        return r == null ? "none" : r.get("communityMembership").getAsString();
    }

    /** Roles go with membership: a user who leaves, is removed or banned loses them. */
    private void setMembership(JsonObject r, String state) {
        r.addProperty("communityMembership", state);
        r.addProperty("isBanned", "banned".equals(state));
        if (!"member".equals(state)) {
            r.add("roles", new JsonArray());
        }
        r.addProperty("updatedAt", stamp());
    }

    private static List<String> permissions(JsonObject r) {
        Set<String> permissions = new LinkedHashSet<>();
        if ("member".equals(r.get("communityMembership").getAsString())) {
            for (String role : strings(r, "roles")) {
                permissions.addAll(ROLE_PERMISSIONS.getOrDefault(role, Collections.emptyList()));
            }
        }
        return new ArrayList<>(permissions);
    }

    private int membersCount(JsonObject community) {
        int count = 0;
        for (JsonObject r : members.getOrDefault(idOf(community), Collections.emptyMap()).values()) {
            if ("member".equals(r.get("communityMembership").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private int postCount(String communityId, String feedType) {
        return feeds.get(communityId + "/" + feedType).get("postCount").getAsInt();
    }

    /** Shown in recommended and trending lists: public and not deleted. */
    private boolean listed(JsonObject community) {
        return community.get("isPublic").getAsBoolean() && !community.get("isDeleted").getAsBoolean();
    }

    private String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return STAMP.format(Instant.ofEpochMilli(lastStamp));
    }

    // ---- answers ----

    /** communityUsers are [memberRecords], or when null the caller's membership in each community. */
    private JsonObject answer(String caller, List<JsonObject> list, List<JsonObject> memberRecords) {
        List<JsonObject> memberships = memberRecords;
        if (memberships == null) {
            memberships = new ArrayList<>();
            for (JsonObject community : list) {
                JsonObject mine = record(idOf(community), caller, false);
                if (mine != null) {
                    memberships.add(mine);
                }
            }
        }
        JsonArray communityArray = new JsonArray();
        JsonArray feedArray = new JsonArray();
        Set<String> userIds = new LinkedHashSet<>();
        Set<String> categoryIds = new LinkedHashSet<>();
        List<JsonObject> withFiles = new ArrayList<>();
        for (JsonObject community : list) {
            String id = idOf(community);
            JsonObject out = community.deepCopy();
            out.addProperty("isJoined", "member".equals(membershipOf(id, caller)));
            out.addProperty("membersCount", membersCount(community));
            out.addProperty("postsCount", postCount(id, "published"));
            communityArray.add(out);
            userIds.add(community.get("userId").getAsString());
            categoryIds.addAll(strings(community, "categoryIds"));
            withFiles.add(community);
            for (String type : FEED_TYPES) {
                feedArray.add(feeds.get(id + "/" + type));
            }
        }
        JsonArray memberArray = new JsonArray();
        for (JsonObject r : memberships) {
            JsonObject out = r.deepCopy();
            String userId = r.get("userId").getAsString();
            JsonObject user = server.users.get(userId);
            out.addProperty("displayName", user == null ? userId : StandInServer.string(user, "displayName"));
            out.add("permissions", strings(permissions(r)));
            memberArray.add(out);
            userIds.add(userId);
        }
        JsonArray users = new JsonArray();
        for (String userId : userIds) {
            if (server.users.containsKey(userId)) {
                users.add(server.users.get(userId));
            }
        }
        JsonArray categoryArray = new JsonArray();
        for (String categoryId : categoryIds) {
            if (categories.containsKey(categoryId)) {
                categoryArray.add(categories.get(categoryId));
                withFiles.add(categories.get(categoryId));
            }
        }
        JsonObject data = new JsonObject();
        data.add("communities", communityArray);
        data.add("communityUsers", memberArray);
        data.add("users", users);
        data.add("categories", categoryArray);
        data.add("files", Files.of(server).avatars(withFiles));
        data.add("feeds", feedArray);
        return data;
    }

    private List<JsonObject> withCaller(List<JsonObject> changed, String communityId, String caller) {
        JsonObject mine = record(communityId, caller, false);
        if (mine != null && !changed.contains(mine)) {
            changed.add(mine);
        }
        return changed;
    }

    /** The stored file records of the avatars these objects name. */
    private static String idOf(JsonObject community) {
        return community.get("communityId").getAsString();
    }

    private static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = object.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray array = new JsonArray();
        for (String item : list) {
            array.add(item);
        }
        return array;
    }
}
