// Stand-in server: files (see StandInServer). Multipart uploads to api/v3/files and api/v4/videos are
// stored in memory and answered as file records; each file's url serves its bytes back.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Files {

    private static final Map<StandInServer, Files> BY_SERVER = new WeakHashMap<>();
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\"?([^\";]*)\"?");

    /** fileId -> file record, as the SDK reads it. */
    public final Map<String, JsonObject> records = new ConcurrentHashMap<>();
    /** fileId -> stored bytes. */
    public final Map<String, byte[]> bytes = new ConcurrentHashMap<>();
    private final StandInServer server;

    private Files(StandInServer server) {
        this.server = server;
    }

    public static synchronized Files of(StandInServer server) {
        return BY_SERVER.get(server);
    }

    /** The records of the files that the objects name as avatarFileId, for an answer's "files". */
    JsonArray avatars(List<JsonObject> objects) {
        JsonArray found = new JsonArray();
        for (JsonObject object : objects) {
            String fileId = StandInServer.string(object, "avatarFileId");
            if (fileId != null && records.containsKey(fileId)) {
                found.add(records.get(fileId));
            }
        }
        return found;
    }

    static void install(StandInServer server) {
        Files files = new Files(server);
        synchronized (Files.class) {
            BY_SERVER.put(server, files);
        }
        server.route("POST /api/v3/files", (exchange, body) -> files.upload(exchange, body, "file"));
        server.route("POST /api/v4/videos", (exchange, body) -> files.upload(exchange, body, "files"));
        server.route("GET /files/", (exchange, body) -> {
            String fileId = exchange.getRequestURI().getPath().substring("/files/".length());
            JsonObject record = files.records.get(fileId);
            if (record == null) {
                throw new StandInServer.RpcError(StandInServer.NOT_FOUND, "file not found: " + fileId);
            }
            exchange.getResponseHeaders().add("Content-Type",
                    record.getAsJsonObject("attributes").get("mimeType").getAsString());
            return new Object[]{200, files.bytes.get(fileId)};
        });
    }

    private Object[] upload(HttpExchange exchange, byte[] body, String fileKey) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !server.tokens.containsKey(auth.substring(7))) {
            throw new StandInServer.RpcError(StandInServer.UNAUTHORIZED, "invalid access token");
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = param(contentType, "boundary");
        if (!contentType.startsWith("multipart/form-data") || boundary == null) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "multipart/form-data expected");
        }
        List<Part> parts = parts(body, boundary);
        Map<String, String> fields = new HashMap<>();
        for (Part part : parts) {
            if (part.fileName == null) {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }
        JsonArray answer = new JsonArray();
        for (Part part : parts) {
            if (part.fileName != null && part.name.equals(fileKey)) {
                answer.add(store(part, fields));
            }
        }
        if (answer.size() == 0) {
            throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, fileKey + " is required");
        }
        return new Object[]{200, answer};
    }

    private JsonObject store(Part part, Map<String, String> fields) {
        String fileId = StandInServer.newId();
        String mime = part.contentType == null ? "application/octet-stream" : part.contentType;
        String type = mime.startsWith("image/") ? "image" : mime.startsWith("audio/") ? "audio"
                : mime.startsWith("video/") ? "video" : "file";
        JsonObject metadata = new JsonObject();
        if (type.equals("image")) {
            BufferedImage image;
            try {
                image = ImageIO.read(new ByteArrayInputStream(part.data));
            } catch (IOException e) {
                image = null;
            }
            if (image == null) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "not an image: " + part.fileName);
            }
            metadata.addProperty("width", image.getWidth());
            metadata.addProperty("height", image.getHeight());
            metadata.addProperty("isFull", Boolean.parseBoolean(fields.get("isFullImage")));
        }
        JsonObject attributes = new JsonObject();
        int dot = part.fileName.lastIndexOf('.');
        attributes.addProperty("name", part.fileName);
        attributes.addProperty("extension", dot < 0 ? "" : part.fileName.substring(dot + 1));
        attributes.addProperty("size", part.data.length);
        attributes.addProperty("mimeType", mime);
        attributes.add("metadata", metadata);
        JsonObject record = new JsonObject();
        record.addProperty("fileId", fileId);
        record.addProperty("fileUrl", "http://127.0.0.1:" + server.httpPort() + "/files/" + fileId);
        record.addProperty("type", type);
        record.add("attributes", attributes);
        record.addProperty("createdAt", StandInServer.now());
        record.addProperty("updatedAt", StandInServer.now());
        records.put(fileId, record);
        bytes.put(fileId, part.data);
        return record;
    }

    private static String param(String header, String name) {
        Matcher m = PARAM.matcher(header);
        while (m.find()) {
            if (m.group(1).equalsIgnoreCase(name)) {
                return m.group(2);
            }
        }
        return null;
    }

    private static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** Splits a multipart/form-data body at its boundary lines (RFC 7578). */
    private static List<Part> parts(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0) {
                throw new StandInServer.RpcError(StandInServer.BAD_REQUEST, "unterminated multipart body");
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = param(line, "name");
                    part.fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next);
            parts.add(part);
            at = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
