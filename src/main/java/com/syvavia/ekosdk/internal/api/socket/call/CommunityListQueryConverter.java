/*
 * Parses a community list query reply, runs it through the community list mapper, and returns that
 * same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoCommunityListMapper;

public class CommunityListQueryConverter implements ResponseConverter<CommunityListQueryDto> {
    @Override
    public CommunityListQueryDto convert(@NonNull SocketResponse response) {
        CommunityListQueryDto response_ = response.getData(CommunityListQueryDto.class);
        // This mapper and DTO are also used by the membership query converter, so changes to
        // either affect both.
        EkoCommunityListMapper.MAPPER.map(response_);
        return response_;
    }
}
