/*
 * Parses a community reply after a join and marks that community as joined in the local community
 * table, returning the DTO unchanged.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

public class CommunityJoinConverter implements ResponseConverter<EkoCommunityDto> {
    @Override
    public EkoCommunityDto convert(@NonNull SocketResponse response) {
        EkoCommunityDto response_ = response.getData(EkoCommunityDto.class);
        // The null and empty checks keep a reply without an id from touching any row; the DTO is
        // returned in both cases.
        if (response_.getCommunityId() != null && !response_.getCommunityId().isEmpty()) {
            UserDatabase.get().communityDao().updateIsJoined(response_.getCommunityId(), true);
        }
        return response_;
    }
}
