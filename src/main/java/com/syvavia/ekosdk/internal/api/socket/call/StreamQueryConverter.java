/*
 * Parses a stream query reply, stores only its result part through EkoStreamListMapper, and
 * returns the whole parsed reply once that store has finished.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoStreamQueryDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoStreamListMapper;

public class StreamQueryConverter implements ResponseConverter<EkoStreamQueryDto> {
    @Override
    public EkoStreamQueryDto convert(@NonNull SocketResponse response) {
        EkoStreamQueryDto response_ = response.getData(EkoStreamQueryDto.class);
        EkoStreamListMapper.MAPPER.map(response_.getResult());
        return response_;
    }
}
