/*
 * Parses a single-post reply into a post query DTO, runs it through the post-and-user mapper, and
 * returns that same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoPostAndUserMapper;

public class PostSingleConverter implements ResponseConverter<EkoPostQueryDto> {
    @Override
    public EkoPostQueryDto convert(@NonNull SocketResponse response) {
        EkoPostQueryDto response_ = response.getData(EkoPostQueryDto.class);
        // Mapping finishes before the return, so the caller receives the reply after the mapper
        // has handled it.
        EkoPostAndUserMapper.MAPPER.map(response_);
        return response_;
    }
}
