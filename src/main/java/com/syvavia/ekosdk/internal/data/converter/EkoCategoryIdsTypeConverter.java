/*
 * Room converter that stores EkoCategoryIds as a JSON array of id strings and reads it back by
 * parsing a string list and wrapping it.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.EkoCategoryIds;
import com.google.common.base.Strings;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EkoCategoryIdsTypeConverter {
    @TypeConverter
    public EkoCategoryIds stringToEkoCategoryIds(String json) {
        // A null or empty column reads back as no categories.
        if (Strings.isNullOrEmpty(json)) {
            return new EkoCategoryIds();
        }
        List<String> ids = EkoGson.get().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return new EkoCategoryIds(ids);
    }

    @TypeConverter
    public String ekoCategoryIdsToString(EkoCategoryIds categoryIds) {
        if (categoryIds == null) {
            return null;
        }
        // Copying into an ArrayList, which needs EkoCategoryIds to be a Collection, makes Gson
        // write a plain string array matching what the reader parses.
        return EkoGson.get().toJson(new ArrayList<>(categoryIds));
    }
}
