/*
 * Maps AmityChannelFilter to and from its API key string so that Room can keep the filter in a
 * text column.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter;

public class EkoChannelQueryFilterTypeConverter {
    @TypeConverter
    public AmityChannelFilter apiKeyToFilter(String apiKey) {
        return AmityChannelFilter.fromApiKey(apiKey);
    }

    @TypeConverter
    public String filterToApiKey(AmityChannelFilter filter) {
        return filter.getApiKey();
    }
}
