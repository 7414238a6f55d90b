/*
 * Parses a follow reply into a follow list DTO, passes it through the follow list mapper, and
 * returns that same DTO to the caller.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoFollowListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoFollowListMapper;

public class FollowConverter implements ResponseConverter<EkoFollowListDto> {
    @Override
    public EkoFollowListDto convert(@NonNull SocketResponse response) {
        EkoFollowListDto response_ = response.getData(EkoFollowListDto.class);
        // Mapping happens before the return, so the caller gets the reply only after the mapper
        // has handled it.
        EkoFollowListMapper.MAPPER.map(response_);
        return response_;
    }
}
