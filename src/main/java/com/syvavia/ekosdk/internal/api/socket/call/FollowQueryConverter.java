/*
 * Parses a follow query reply into a follow query DTO, runs the follow query mapper on it, and
 * returns that same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoFollowQueryDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoFollowQueryMapper;

public class FollowQueryConverter implements ResponseConverter<EkoFollowQueryDto> {
    @Override
    public EkoFollowQueryDto convert(@NonNull SocketResponse response) {
        EkoFollowQueryDto response_ = response.getData(EkoFollowQueryDto.class);
        // Mapping runs first, so the caller sees the reply only after the mapper has processed it.
        EkoFollowQueryMapper.MAPPER.map(response_);
        return response_;
    }
}
