// Stand-in server: streams (see StandInServer). Stores video stream records (no video is carried);
// start()/stop() change a stream's status and push the did-start/did-stop event to connected users.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Streams {

    private static final Map<StandInServer, Streams> BY_SERVER = new WeakHashMap<>();

    /** streamId -> stream record, in creation order. */
    public final Map<String, JsonObject> streams = Collections.synchronizedMap(new LinkedHashMap<>());
    private final StandInServer server;

    private Streams(StandInServer server) {
        this.server = server;
    }

    public static synchronized Streams of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    static void install(StandInServer server) {
        Streams s = new Streams(server);
        synchronized (Streams.class) {
            BY_SERVER.put(server, s);
        }
        server.rpc("v3/video-streaming.create", (caller, body) -> {
            String thumbnailFileId = StandInServer.string(body, "thumbnailFileId");
            if (thumbnailFileId != null && !Files.of(server).records.containsKey(thumbnailFileId)) {
                throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "file not found: " + thumbnailFileId);
            }
            String streamId = StandInServer.newId();
            JsonObject broadcaster = new JsonObject();
            // The broadcaster URL points at the local host with a random key, and nothing in this
            // stub listens there or takes in video, unlike a real streaming service, whose
            // returned ingest URL receives the broadcast; status here moves only when test code
            // calls start() or stop().
            broadcaster.addProperty("url", "rtmp://127.0.0.1/live/" + streamId + "?key=" + StandInServer.newId());
            JsonObject stream = new JsonObject();
            stream.addProperty("streamId", streamId);
            stream.addProperty("title", StandInServer.required(body, "title"));
            stream.addProperty("description", StandInServer.string(body, "description"));
            stream.addProperty("resolution", StandInServer.required(body, "resolution"));
            stream.addProperty("thumbnailFileId", thumbnailFileId);
            stream.addProperty("userId", caller);
            stream.add("metadata", new JsonObject());
            stream.addProperty("isDeleted", false);
            stream.add("broadcasterData", broadcaster);
            stream.addProperty("status", "idle");
            stream.addProperty("isReconnecting", false);
            stream.addProperty("createdAt", StandInServer.now());
            stream.addProperty("updatedAt", StandInServer.now());
            s.streams.put(streamId, stream);
            return s.listAnswer(Collections.singletonList(stream));
        });
        server.rpc("v3/video-streaming.get", (caller, body) ->
                s.listAnswer(Collections.singletonList(s.stream(StandInServer.required(body, "streamId")))));
        server.rpc("v3/video-streaming.query", (caller, body) -> {
            List<String> statuses = new ArrayList<>();
            if (body.has("statuses")) {
                for (JsonElement status : body.getAsJsonArray("statuses")) {
                    statuses.add(status.getAsString());
                }
            }
            boolean reconnecting = body.has("isReconnecting") && body.get("isReconnecting").getAsBoolean();
            List<JsonObject> found = new ArrayList<>();
            synchronized (s.streams) {
                for (JsonObject stream : s.streams.values()) {
                    if (!stream.get("isDeleted").getAsBoolean()
                            && (statuses.isEmpty() || statuses.contains(stream.get("status").getAsString()))
                            && stream.get("isReconnecting").getAsBoolean() == reconnecting) {
                        found.add(stream);
                    }
                }
            }
            Collections.reverse(found);
            return Paging.page(found, body.getAsJsonObject("options"), page -> {
                JsonObject data = new JsonObject();
                data.add("results", s.listAnswer(page));
                return data;
            });
        });
    }

    private JsonObject stream(String streamId) {
        JsonObject stream = streams.get(streamId);
        if (stream == null) {
            throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "stream not found: " + streamId);
        }
        return stream;
    }

    /** The {videoStreamings, users, files} answer, with each stream's creator and thumbnail. */
    private JsonObject listAnswer(List<JsonObject> list) {
        Map<String, JsonObject> users = new LinkedHashMap<>();
        Map<String, JsonObject> files = new LinkedHashMap<>();
        for (JsonObject stream : list) {
            String userId = StandInServer.string(stream, "userId");
            if (server.users.containsKey(userId)) {
                users.put(userId, server.users.get(userId));
            }
            String fileId = StandInServer.string(stream, "thumbnailFileId");
            if (fileId != null && Files.of(server).records.containsKey(fileId)) {
                files.put(fileId, Files.of(server).records.get(fileId));
            }
        }
        JsonObject data = new JsonObject();
        data.add("videoStreamings", StandInServer.array(list));
        data.add("users", StandInServer.array(users.values()));
        data.add("files", StandInServer.array(files.values()));
        return data;
    }

    /** The broadcaster went live: the stream turns "live" and every connected user hears of it. */
    public void start(String streamId) {
        setStatus(streamId, "live", "v3.video-streaming.didStart");
    }

    /** The broadcast ended: the stream turns "ended" and every connected user hears of it. */
    public void stop(String streamId) {
        setStatus(streamId, "ended", "v3.video-streaming.didStop");
    }

    private void setStatus(String streamId, String status, String event) {
        synchronized (server) {
            JsonObject stream = stream(streamId);
            stream.addProperty("status", status);
            stream.addProperty("updatedAt", StandInServer.now());
            JsonObject payload = listAnswer(Collections.singletonList(stream));
            for (String userId : server.sockets.keySet()) {
                server.push(userId, event, payload);
            }
        }
    }
}
