/*
 * Converts EkoChannelReadStatus to and from its API key string for Room columns.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.syvavia.ekosdk.EkoChannelReadStatus;

public class EkoChannelReadStatusTypeConverter {
    @TypeConverter
    public EkoChannelReadStatus stringToReadStatus(String apiKey) {
        return EkoChannelReadStatus.fromApiKey(apiKey);
    }

    @TypeConverter
    public String readStatusToString(EkoChannelReadStatus readStatus) {
        // A null status is stored as SQL NULL, so getApiKey is never called on null.
        if (readStatus == null) {
            return null;
        }
        return readStatus.getApiKey();
    }
}
