/*
 * Lets Room store an AmityChannelMembershipFilter column as its API key string and rebuild the
 * filter from that same string when a row is read back.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter;

public class EkoChannelMembershipQueryFilterTypeConverter {
    @TypeConverter
    public AmityChannelMembershipFilter apiKeyToFilter(String apiKey) {
        return AmityChannelMembershipFilter.fromApiKey(apiKey);
    }

    @TypeConverter
    public String filterToApiKey(AmityChannelMembershipFilter filter) {
        // Expects a non-null filter, since getApiKey is called directly.
        return filter.getApiKey();
    }
}
