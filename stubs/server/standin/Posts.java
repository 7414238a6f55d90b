// Stand-in server: posts, feeds and polls (see StandInServer). Posts are stored per target (user or community)
// with their child posts (one per image, file or video); a community post goes to review when the community
// asks for it. Answers carry each post's users, files, community, poll and latest comments, and the caller's
// reactions and flag; polls count votes per answer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public final class Posts {

    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<StandInServer, Posts> BY_SERVER = new WeakHashMap<>();
    private static long lastStamp;

    private final StandInServer server;
    /** postId -> post record, parents and children, in creation order. */
    public final Map<String, JsonObject> posts = new LinkedHashMap<>();
    /** postId -> userId -> the user's flag. */
    private final Map<String, Map<String, String>> flags = new HashMap<>();
    /** pollId -> poll record (answers without counts). */
    public final Map<String, JsonObject> polls = new LinkedHashMap<>();
    /** pollId -> userId -> the answer ids the user voted for. */
    private final Map<String, Map<String, Set<String>>> votes = new HashMap<>();

    private Posts(StandInServer server) {
        this.server = server;
    }

    public static synchronized Posts of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    /** A strictly increasing time stamp (milliseconds), so creation order is also time order. */
    static synchronized String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return STAMP.format(Instant.ofEpochMilli(lastStamp));
    }

    static void install(StandInServer server) {
        Posts p = new Posts(server);
        synchronized (Posts.class) {
            BY_SERVER.put(server, p);
        }
        Reactions.of(server).counter("post", (caller, postId, reaction, delta) ->
                Reactions.reactionCounts(p.live(postId), reaction.get("reactionName").getAsString(), delta));
        server.rpc("v3/post.create", (caller, body) -> p.create(caller, body, false));
        server.rpc("v4/post.create", (caller, body) -> p.create(caller, body, true));
        server.rpc("v3/post.get", (caller, body) -> p.answer(caller, one(p.stored(StandInServer.required(body, "postId")))));
        server.rpc("v3/post.update", p::update);
        server.rpc("v3/post.delete", p::delete);
        server.rpc("v3/post.approve", (caller, body) -> p.review(caller, body, "published"));
        server.rpc("v3/post.decline", (caller, body) -> p.review(caller, body, "declined"));
        server.rpc("v3/post.flag", (caller, body) -> p.flag(caller, body, true));
        server.rpc("v3/post.unflag", (caller, body) -> p.flag(caller, body, false));
        server.rpc("v3/post.query", p::query);
        server.rpc("v3/user-feed.query", (caller, body) -> {
            body.addProperty("targetType", "user");
            body.add("targetId", body.get("userId"));
            body.addProperty("matchingOnlyParentPost", !body.has("dataTypes"));
            return p.query(caller, body);
        });
        server.rpc("v4/global-feed.query", (caller, body) -> {
            List<JsonObject> found = p.select(post -> isParent(post) && !bool(post, "isDeleted")
                    && "published".equals(str(post, "feedType")) && p.inGlobalFeed(caller, post));
            found.sort(byCreated("lastCreated"));
            return Paging.page(found, body.getAsJsonObject("options"), page -> p.answer(caller, page));
        });
        server.rpc("v3/poll.create", p::createPoll);
        server.rpc("v3/poll.vote", p::vote);
        server.rpc("v3/poll.update", (caller, body) -> {
            JsonObject poll = p.ownPoll(caller, body);
            if ("closed".equals(StandInServer.string(body, "status")) && "open".equals(str(poll, "status"))) {
                poll.addProperty("status", "closed");
                poll.addProperty("closedAt", stamp());
                poll.addProperty("updatedAt", str(poll, "closedAt"));
            }
            return p.pollAnswer(caller, poll);
        });
        server.rpc("v3/poll.delete", (caller, body) -> {
            JsonObject poll = p.ownPoll(caller, body);
            poll.addProperty("isDeleted", true);
            poll.addProperty("updatedAt", stamp());
            return success();
        });
    }

    // ---- lookups for the other areas and tests ----

    /** The stored post; NOT_FOUND when unknown. */
    JsonObject stored(String postId) {
        JsonObject post = posts.get(postId);
        if (post == null) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "post not found: " + postId);
        }
        return post;
    }

    /** The stored post; NOT_FOUND when unknown or deleted. */
    JsonObject live(String postId) {
        JsonObject post = stored(postId);
        if (bool(post, "isDeleted")) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "post deleted: " + postId);
        }
        return post;
    }

    /** Counts a comment into (delta 1) or out of (delta -1) a post. */
    void countComment(String postId, int delta) {
        JsonObject post = stored(postId);
        post.addProperty("commentsCount", Math.max(0, post.get("commentsCount").getAsInt() + delta));
        post.addProperty("updatedAt", stamp());
    }

    // ---- posts ----

    private JsonObject create(String caller, JsonObject body, boolean v4) {
        String targetType = StandInServer.required(body, "targetType");
        String targetId = StandInServer.required(body, "targetId");
        String feedType = "published";
        if ("community".equals(targetType)) {
            Communities.community(server, targetId);
            String membership = Communities.membership(server, targetId, caller);
            if ("banned".equals(membership)) {
                throw new StandInServer.RpcError(Communities.USER_IS_BANNED, "user is banned");
            }
            if (!"member".equals(membership)) {
                throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not a member of " + targetId);
            }
            if (Communities.needsReview(server, targetId, caller)) {
                feedType = "reviewing";
            }
        } else if ("user".equals(targetType)) {
            server.user(targetId);
        } else {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown targetType: " + targetType);
        }
        JsonObject data = body.has("data") && body.get("data").isJsonObject()
                ? body.getAsJsonObject("data").deepCopy() : new JsonObject();
        List<String[]> attachments = new ArrayList<>();
        if (!v4 && data.has("images")) {
            for (JsonElement fileId : data.remove("images").getAsJsonArray()) {
                attachments.add(new String[]{fileId.getAsString(), "image"});
            }
        }
        if (v4 && body.has("attachments")) {
            for (JsonElement a : body.getAsJsonArray("attachments")) {
                attachments.add(new String[]{str(a.getAsJsonObject(), "fileId"), str(a.getAsJsonObject(), "type")});
            }
        }
        String dataType = v4 && body.has("dataType") ? StandInServer.required(body, "dataType") : "text";
        if ("poll".equals(dataType)) {
            JsonObject poll = livePoll(StandInServer.required(data, "pollId"));
            if (!caller.equals(str(poll, "userId"))) {
                throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not the poll's creator");
            }
        }
        JsonObject post = newPost(caller, targetType, targetId, null, dataType, data, feedType);
        post.add("metadata", body.has("metadata") ? body.get("metadata") : new JsonObject());
        JsonArray children = new JsonArray();
        for (String[] a : attachments) {
            JsonObject record = Files.of(server).records.get(a[0]);
            if (record == null) {
                throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "file not found: " + a[0]);
            }
            JsonObject childData = new JsonObject();
            if ("video".equals(a[1])) {
                JsonObject video = new JsonObject();
                video.addProperty("original", a[0]);
                childData.add("videoFileId", video);
            } else if ("image".equals(a[1]) || "file".equals(a[1])) {
                childData.addProperty("fileId", a[0]);
            } else {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown attachment type: " + a[1]);
            }
            children.add(str(newPost(caller, targetType, targetId, str(post, "postId"), a[1], childData, feedType), "postId"));
        }
        post.add("children", children);
        if ("community".equals(targetType)) {
            Communities.countPost(server, targetId, feedType, 1);
        }
        return answer(caller, one(post));
    }

    private JsonObject newPost(String caller, String targetType, String targetId, String parentId, String dataType,
                               JsonObject data, String feedType) {
        String now = stamp();
        JsonObject post = new JsonObject();
        post.addProperty("postId", StandInServer.newId());
        post.addProperty("targetType", targetType);
        post.addProperty("targetId", targetId);
        post.addProperty("parentPostId", parentId);
        post.addProperty("postedUserId", caller);
        post.addProperty("dataType", dataType);
        post.add("data", data);
        post.add("metadata", new JsonObject());
        post.addProperty("sharedCount", 0);
        post.add("reactions", new JsonObject());
        post.addProperty("reactionCount", 0);
        post.addProperty("flagCount", 0);
        post.addProperty("commentsCount", 0);
        post.add("children", new JsonArray());
        post.addProperty("isDeleted", false);
        post.addProperty("feedType", feedType);
        post.addProperty("editedAt", now);
        post.addProperty("createdAt", now);
        post.addProperty("updatedAt", now);
        posts.put(str(post, "postId"), post);
        return post;
    }

    private JsonObject update(String caller, JsonObject body) {
        JsonObject post = allowed(caller, live(StandInServer.required(body, "postId")), "EDIT_COMMUNITY_POST");
        if (body.has("data") && body.get("data").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                post.getAsJsonObject("data").add(e.getKey(), e.getValue());
            }
        }
        if (body.has("metadata") && body.get("metadata").isJsonObject()) {
            post.add("metadata", body.get("metadata"));
        }
        post.addProperty("editedAt", stamp());
        post.addProperty("updatedAt", str(post, "editedAt"));
        return answer(caller, one(post));
    }

    private JsonObject delete(String caller, JsonObject body) {
        JsonObject post = allowed(caller, live(StandInServer.required(body, "postId")), "DELETE_COMMUNITY_POST");
        String now = stamp();
        for (JsonElement childId : post.getAsJsonArray("children")) {
            posts.get(childId.getAsString()).addProperty("isDeleted", true);
            posts.get(childId.getAsString()).addProperty("updatedAt", now);
        }
        post.addProperty("isDeleted", true);
        post.addProperty("updatedAt", now);
        if (isParent(post) && "community".equals(str(post, "targetType"))) {
            Communities.countPost(server, str(post, "targetId"), str(post, "feedType"), -1);
        }
        return success();
    }

    /** Moves a post under review to the published or declined feed; only a reviewer of its community may. */
    private JsonObject review(String caller, JsonObject body, String feedType) {
        JsonObject post = live(StandInServer.required(body, "postId"));
        String communityId = str(post, "targetId");
        if (!"community".equals(str(post, "targetType"))
                || !Communities.can(server, communityId, caller, "REVIEW_COMMUNITY_POST")) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not a reviewer of this post");
        }
        if (!"reviewing".equals(str(post, "feedType"))) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "post is not under review");
        }
        Communities.countPost(server, communityId, "reviewing", -1);
        Communities.countPost(server, communityId, feedType, 1);
        String now = stamp();
        for (JsonElement childId : post.getAsJsonArray("children")) {
            posts.get(childId.getAsString()).addProperty("feedType", feedType);
        }
        post.addProperty("feedType", feedType);
        post.addProperty("updatedAt", now);
        return answer(caller, one(post));
    }

    private JsonObject flag(String caller, JsonObject body, boolean flag) {
        JsonObject post = live(StandInServer.required(body, "postId"));
        Map<String, String> byUser = flags.computeIfAbsent(str(post, "postId"), id -> new HashMap<>());
        JsonArray types = body.has("flagTypes") ? body.getAsJsonArray("flagTypes") : new JsonArray();
        boolean changed = flag ? byUser.put(caller, types.size() == 0 ? "others" : types.get(0).getAsString()) == null
                : byUser.remove(caller) != null;
        if (changed) {
            post.addProperty("flagCount", byUser.size());
            post.addProperty("updatedAt", stamp());
        }
        return answer(caller, one(post));
    }

    private JsonObject query(String caller, JsonObject body) {
        String targetType = StandInServer.required(body, "targetType");
        String targetId = StandInServer.required(body, "targetId");
        String feedType = body.has("feedType") ? StandInServer.required(body, "feedType") : "published";
        if ("community".equals(targetType)) {
            JsonObject community = Communities.community(server, targetId);
            if (!bool(community, "isPublic") && !"member".equals(Communities.membership(server, targetId, caller))) {
                throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not a member of " + targetId);
            }
        }
        boolean reviewer = "community".equals(targetType)
                && Communities.can(server, targetId, caller, "REVIEW_COMMUNITY_POST");
        boolean parentsOnly = !body.has("matchingOnlyParentPost") || bool(body, "matchingOnlyParentPost");
        Set<String> dataTypes = new LinkedHashSet<>();
        if (body.has("dataTypes") && body.get("dataTypes").isJsonArray()) {
            body.getAsJsonArray("dataTypes").forEach(t -> dataTypes.add(t.getAsString()));
        }
        JsonElement deleted = body.get("isDeleted");
        List<JsonObject> found = select(post -> targetType.equals(str(post, "targetType"))
                && targetId.equals(str(post, "targetId"))
                && feedType.equals(str(post, "feedType"))
                && ("published".equals(feedType) || reviewer || caller.equals(str(post, "postedUserId")))
                && (!parentsOnly || isParent(post))
                && (dataTypes.isEmpty() || dataTypes.contains(str(post, "dataType")))
                && (deleted == null || deleted.isJsonNull() || deleted.getAsBoolean() == bool(post, "isDeleted")));
        found.sort(byCreated(StandInServer.string(body, "sortBy")));
        return Paging.page(found, body.getAsJsonObject("options"), page -> answer(caller, page));
    }

    /** The caller's own posts and posts on their feed, and the posts of the communities they belong to. */
    private boolean inGlobalFeed(String caller, JsonObject post) {
        if ("community".equals(str(post, "targetType"))) {
            return "member".equals(Communities.membership(server, str(post, "targetId"), caller));
        }
        return caller.equals(str(post, "targetId")) || caller.equals(str(post, "postedUserId"));
    }

    private JsonObject allowed(String caller, JsonObject post, String permission) {
        if (!caller.equals(str(post, "postedUserId")) && !("community".equals(str(post, "targetType"))
                && Communities.can(server, str(post, "targetId"), caller, permission))) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not allowed on post " + str(post, "postId"));
        }
        return post;
    }

    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            if (filter.test(post)) {
                found.add(post);
            }
        }
        return found;
    }

    /** The answer the SDK reads: posts, postChildren, users, files, communities, polls, comments. */
    private JsonObject answer(String caller, List<JsonObject> list) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject post : list) {
            for (JsonElement childId : post.getAsJsonArray("children")) {
                children.add(posts.get(childId.getAsString()));
            }
        }
        Set<String> userIds = new LinkedHashSet<>();
        Set<String> fileIds = new LinkedHashSet<>();
        Map<String, JsonObject> communities = new LinkedHashMap<>();
        JsonArray pollArray = new JsonArray();
        JsonArray postArray = new JsonArray();
        JsonArray childArray = new JsonArray();
        List<JsonObject> all = new ArrayList<>(list);
        all.addAll(children);
        for (JsonObject post : all) {
            (list.contains(post) ? postArray : childArray).add(out(caller, post));
            userIds.add(str(post, "postedUserId"));
            if ("community".equals(str(post, "targetType"))) {
                JsonObject community = Communities.of(server).communities.get(str(post, "targetId"));
                if (community != null) {
                    communities.put(str(post, "targetId"), community);
                }
            } else {
                userIds.add(str(post, "targetId"));
            }
            JsonObject data = post.getAsJsonObject("data");
            if (data.has("fileId")) {
                fileIds.add(str(data, "fileId"));
            }
            if (data.has("videoFileId")) {
                fileIds.add(str(data.getAsJsonObject("videoFileId"), "original"));
            }
            if ("poll".equals(str(post, "dataType")) && polls.containsKey(str(data, "pollId"))) {
                pollArray.add(pollOut(caller, polls.get(str(data, "pollId"))));
            }
        }
        JsonArray commentArray = new JsonArray();
        for (JsonObject post : list) {
            for (JsonObject comment : Comments.of(server).latest(caller, str(post, "postId"))) {
                commentArray.add(comment);
                userIds.add(str(comment, "userId"));
            }
        }
        JsonObject data = communities.isEmpty() ? new JsonObject()
                : Communities.answer(server, caller, new ArrayList<>(communities.values()));
        data.remove("feeds");
        JsonArray users = data.has("users") ? data.getAsJsonArray("users") : new JsonArray();
        for (String userId : userIds) {
            JsonObject user = server.users.get(userId);
            if (user != null && !users.contains(user)) {
                users.add(user);
            }
        }
        JsonArray files = data.has("files") ? data.getAsJsonArray("files") : new JsonArray();
        for (String fileId : fileIds) {
            if (Files.of(server).records.containsKey(fileId)) {
                files.add(Files.of(server).records.get(fileId));
            }
        }
        data.add("posts", postArray);
        data.add("postChildren", childArray);
        data.add("users", users);
        data.add("files", files);
        data.add("polls", pollArray);
        data.add("comments", commentArray);
        return data;
    }

    private JsonObject out(String caller, JsonObject post) {
        JsonObject out = post.deepCopy();
        out.add("myReactions", Reactions.of(server).mine("post", str(post, "postId"), caller));
        String flag = flags.getOrDefault(str(post, "postId"), new HashMap<>()).get(caller);
        if (flag != null) {
            out.addProperty("flag", flag);
        }
        return out;
    }

    // ---- polls ----

    private JsonObject createPoll(String caller, JsonObject body) {
        String answerType = StandInServer.required(body, "answerType");
        if (!"single".equals(answerType) && !"multiple".equals(answerType)) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown answerType: " + answerType);
        }
        JsonArray answers = new JsonArray();
        for (JsonElement a : body.has("answers") ? body.getAsJsonArray("answers") : new JsonArray()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", StandInServer.newId());
            answer.addProperty("dataType", str(a.getAsJsonObject(), "dataType"));
            answer.addProperty("data", str(a.getAsJsonObject(), "data"));
            answers.add(answer);
        }
        if (answers.size() < 2) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "a poll needs at least two answers");
        }
        long now = Instant.parse(stamp()).toEpochMilli();
        JsonObject poll = new JsonObject();
        poll.addProperty("pollId", StandInServer.newId());
        poll.addProperty("userId", caller);
        poll.addProperty("question", StandInServer.required(body, "question"));
        poll.add("answers", answers);
        poll.addProperty("answerType", answerType);
        poll.addProperty("status", "open");
        poll.addProperty("closedAt", STAMP.format(Instant.ofEpochMilli(now + body.get("closedIn").getAsLong())));
        poll.addProperty("isDeleted", false);
        poll.addProperty("createdAt", STAMP.format(Instant.ofEpochMilli(now)));
        poll.addProperty("updatedAt", STAMP.format(Instant.ofEpochMilli(now)));
        polls.put(str(poll, "pollId"), poll);
        return pollAnswer(caller, poll);
    }

    private JsonObject vote(String caller, JsonObject body) {
        JsonObject poll = livePoll(StandInServer.required(body, "pollId"));
        if (!"open".equals(str(poll, "status")) || Instant.parse(str(poll, "closedAt")).isBefore(Instant.now())) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "poll is closed");
        }
        Map<String, Set<String>> byUser = votes.computeIfAbsent(str(poll, "pollId"), id -> new HashMap<>());
        if (byUser.containsKey(caller)) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "already voted");
        }
        Set<String> known = new LinkedHashSet<>();
        poll.getAsJsonArray("answers").forEach(a -> known.add(str(a.getAsJsonObject(), "id")));
        Set<String> chosen = new LinkedHashSet<>();
        for (JsonElement id : body.has("answerIds") ? body.getAsJsonArray("answerIds") : new JsonArray()) {
            if (!known.contains(id.getAsString())) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unknown answer: " + id.getAsString());
            }
            chosen.add(id.getAsString());
        }
        if (chosen.isEmpty() || ("single".equals(str(poll, "answerType")) && chosen.size() > 1)) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "wrong number of answers");
        }
        byUser.put(caller, chosen);
        poll.addProperty("updatedAt", stamp());
        return pollAnswer(caller, poll);
    }

    private JsonObject livePoll(String pollId) {
        JsonObject poll = polls.get(pollId);
        if (poll == null || bool(poll, "isDeleted")) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "poll not found: " + pollId);
        }
        return poll;
    }

    private JsonObject ownPoll(String caller, JsonObject body) {
        JsonObject poll = livePoll(StandInServer.required(body, "pollId"));
        if (!caller.equals(str(poll, "userId"))) {
            throw new StandInServer.RpcError(StandInServer.FORBIDDEN, "not the poll's creator");
        }
        return poll;
    }

    /** The poll as the caller sees it: each answer's vote count and whether the caller voted for it. */
    private JsonObject pollOut(String caller, JsonObject poll) {
        Map<String, Set<String>> byUser = votes.getOrDefault(str(poll, "pollId"), new HashMap<>());
        JsonObject out = poll.deepCopy();
        for (JsonElement a : out.getAsJsonArray("answers")) {
            String id = str(a.getAsJsonObject(), "id");
            a.getAsJsonObject().addProperty("voteCount", byUser.values().stream().filter(s -> s.contains(id)).count());
            a.getAsJsonObject().addProperty("isVotedByUser", byUser.getOrDefault(caller, new LinkedHashSet<>()).contains(id));
        }
        out.addProperty("isVoted", byUser.containsKey(caller));
        return out;
    }

    private JsonObject pollAnswer(String caller, JsonObject poll) {
        JsonObject data = new JsonObject();
        data.add("polls", StandInServer.array(one(pollOut(caller, poll))));
        data.add("users", StandInServer.array(one(server.user(str(poll, "userId")))));
        return data;
    }

    // ---- small helpers ----

    private static boolean isParent(JsonObject post) {
        return str(post, "parentPostId") == null;
    }

    private static Comparator<JsonObject> byCreated(String sortBy) {
        Comparator<JsonObject> order = Comparator.comparing(p -> str(p, "createdAt"));
        return "firstCreated".equals(sortBy) ? order : order.reversed();
    }

    static String str(JsonObject object, String name) {
        return StandInServer.string(object, name);
    }

    static boolean bool(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<JsonObject> one(JsonObject object) {
        List<JsonObject> list = new ArrayList<>();
        list.add(object);
        return list;
    }

    static JsonObject success() {
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        return data;
    }
}
