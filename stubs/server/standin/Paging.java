// Stand-in server: skip/limit/token paging of a result list, as the SDK's query options send it.
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

final class Paging {

    private Paging() {
    }

    /**
     * Cuts one page out of all results. The first page comes from {limit} or {skip, limit}; the
     * next one from {token}, which is the offset of the next page written as text.
     */
    static <T> JsonObject page(List<T> all, JsonObject options, Function<List<T>, JsonObject> answer) {
        int skip = 0;
        int limit = all.size();
        if (options != null) {
            if (options.has("token") && !options.get("token").isJsonNull()) {
                String[] token = options.get("token").getAsString().split(":");
                skip = Integer.parseInt(token[0]);
                limit = Integer.parseInt(token[1]);
            } else {
                if (options.has("skip")) {
                    skip = options.get("skip").getAsInt();
                }
                if (options.has("limit")) {
                    limit = options.get("limit").getAsInt();
                }
            }
        }
        int from = Math.min(skip, all.size());
        int to = Math.min(from + limit, all.size());
        JsonObject data = answer.apply(all.subList(from, to));
        JsonObject paging = new JsonObject();
        if (to < all.size()) {
            paging.addProperty("next", to + ":" + limit);
        }
        if (from > 0) {
            paging.addProperty("previous", Math.max(0, from - limit) + ":" + limit);
        }
        data.add("paging", paging);
        return data;
    }
}
