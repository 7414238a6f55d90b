/*
 * Room converter between a list of mentionee DTOs and Gson JSON text.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.api.dto.EkoMentioneesDto;
import com.google.common.base.Strings;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EkoMentioneesTypeConverter {
    @TypeConverter
    public List<EkoMentioneesDto> stringToMentionees(String json) {
        // A null or empty column reads back as an empty list.
        if (Strings.isNullOrEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so each array entry is parsed into an
        // EkoMentioneesDto.
        return EkoGson.get().fromJson(json, new TypeToken<ArrayList<EkoMentioneesDto>>() {}.getType());
    }

    @TypeConverter
    public String mentioneesToString(List<EkoMentioneesDto> mentionees) {
        // A null list becomes a null column, which reads back as an empty list, so null does not
        // survive the round trip.
        if (mentionees == null) {
            return null;
        }
        return EkoGson.get().toJson(mentionees);
    }
}
