/*
 * Room converter between a list of poll answers and Gson JSON text.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer;
import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.google.common.base.Strings;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AmityPollAnswerListTypeConverter {
    @TypeConverter
    public List<AmityPollAnswer> stringToPollAnswers(String json) {
        // A null or empty column reads back as an empty list.
        if (Strings.isNullOrEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken carries the element type past erasure, so Gson builds AmityPollAnswer
        // objects instead of generic maps.
        return EkoGson.get().fromJson(json, new TypeToken<ArrayList<AmityPollAnswer>>() {}.getType());
    }

    @TypeConverter
    public String pollAnswersToString(List<AmityPollAnswer> answers) {
        // Null is stored as a null column, which then reads back as an empty list rather than
        // null.
        if (answers == null) {
            return null;
        }
        return EkoGson.get().toJson(answers);
    }
}
