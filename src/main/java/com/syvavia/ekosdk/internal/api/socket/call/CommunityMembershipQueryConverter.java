/*
 * Parses a community membership query reply into the same community list DTO the list query uses,
 * runs the same list mapper, and returns that DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoCommunityListMapper;

public class CommunityMembershipQueryConverter implements ResponseConverter<CommunityListQueryDto> {
    @Override
    public CommunityListQueryDto convert(@NonNull SocketResponse response) {
        CommunityListQueryDto response_ = response.getData(CommunityListQueryDto.class);
        // Sharing the list mapper means a membership reply gets the same handling as a plain
        // community list.
        EkoCommunityListMapper.MAPPER.map(response_);
        return response_;
    }
}
