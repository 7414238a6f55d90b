/*
 * Parses a stream list reply, stores its users, files and streams through EkoStreamListMapper, and
 * then returns the same parsed DTO so the caller can read it.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoStreamListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoStreamListMapper;

public class StreamConverter implements ResponseConverter<EkoStreamListDto> {
    @Override
    public EkoStreamListDto convert(@NonNull SocketResponse response) {
        EkoStreamListDto response_ = response.getData(EkoStreamListDto.class);
        EkoStreamListMapper.MAPPER.map(response_);
        return response_;
    }
}
