/*
 * Parses a follow-info reply into a follow-info list DTO, runs it through the follow-info list
 * mapper, and returns that same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoFollowInfoListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoFollowInfoListMapper;

public class FollowInfoConverter implements ResponseConverter<EkoFollowInfoListDto> {
    @Override
    public EkoFollowInfoListDto convert(@NonNull SocketResponse response) {
        EkoFollowInfoListDto response_ = response.getData(EkoFollowInfoListDto.class);
        // The mapper is called before the return, so its handling of the reply is finished when
        // convert completes.
        EkoFollowInfoListMapper.MAPPER.map(response_);
        return response_;
    }
}
