/*
 * Stores AmityFollowStatusFilter in Room as its API key string. Reading goes back through the
 * companion's enumOf lookup on that same string.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter;

public class FollowStatusFilterConverter {
    @TypeConverter
    public AmityFollowStatusFilter stringToAmityFollowStatusQuery(String statusQuery) {
        return AmityFollowStatusFilter.Companion.enumOf(statusQuery);
    }

    @TypeConverter
    public String amityFollowStatusQueryToString(AmityFollowStatusFilter statusQuery) {
        return statusQuery.getApiKey();
    }
}
