/*
 * Room converter between AmityReactionMap and Gson JSON text.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;
import com.google.common.base.Strings;

public class EkoReactionMapConverter {
    @TypeConverter
    public AmityReactionMap stringToStringIntMap(String json) {
        // A null or empty column reads back as an empty map.
        if (Strings.isNullOrEmpty(json)) {
            return new AmityReactionMap();
        }
        // Parsed straight into AmityReactionMap.class with no TypeToken, so the shape Gson builds
        // comes from that class's own declaration.
        return EkoGson.get().fromJson(json, AmityReactionMap.class);
    }

    @TypeConverter
    public String stringIntMapToString(AmityReactionMap map) {
        // A null map stores a null column, which reads back as an empty map.
        if (map == null) {
            return null;
        }
        return EkoGson.get().toJson(map);
    }
}
