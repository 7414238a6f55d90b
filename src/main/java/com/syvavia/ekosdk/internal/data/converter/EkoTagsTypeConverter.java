/*
 * Room converter that stores AmityTags as a JSON string list through StringListConverter, so a
 * null or empty column reads back as empty tags and null tags store null.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.core.AmityTags;

public class EkoTagsTypeConverter {

    private final StringListConverter stringListConverter = new StringListConverter();

    @TypeConverter
    public AmityTags stringToEkoTags(String json) {
        return new AmityTags(stringListConverter.stringToStringList(json));
    }

    @TypeConverter
    public String ekoTagsToString(AmityTags tags) {
        return stringListConverter.stringListToString(tags);
    }
}
