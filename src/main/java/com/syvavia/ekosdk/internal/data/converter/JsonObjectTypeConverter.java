/*
 * Persists Gson JsonObject values as JSON text in Room through the shared EkoGson instance.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.google.common.base.Strings;
import com.google.gson.JsonObject;

public class JsonObjectTypeConverter {
    @TypeConverter
    public JsonObject stringToJsonObject(String json) {
        // Null or empty text reads back as an empty object instead of null.
        if (Strings.isNullOrEmpty(json)) {
            return new JsonObject();
        }
        return (JsonObject) EkoGson.get().fromJson(json, JsonObject.class);
    }

    @TypeConverter
    public String jsonObjectToString(JsonObject jsonObject) {
        // A null object is written as SQL NULL, which later reads back as an empty object.
        if (jsonObject == null) {
            return null;
        }
        return EkoGson.get().toJson(jsonObject);
    }
}
