/*
 * Room converter between a list of strings and its Gson JSON array text, and the shared base that
 * the tag, role, permission and channel type converters delegate to.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.google.common.base.Strings;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StringListConverter {
    @TypeConverter
    public List<String> stringToStringList(String json) {
        // A null or empty column reads back as an empty, mutable list.
        if (Strings.isNullOrEmpty(json)) {
            return new ArrayList<>();
        }
        return EkoGson.get().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    @TypeConverter
    public String stringListToString(List<String> list) {
        // Null stores null, which reads back as an empty list rather than null.
        if (list == null) {
            return null;
        }
        return EkoGson.get().toJson(list);
    }
}
