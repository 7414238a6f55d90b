/*
 * Parses a stream creation reply as a stream list DTO, passes it through the stream list mapper,
 * and returns that same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoStreamListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoStreamListMapper;

public class CreateStreamConverter implements ResponseConverter<EkoStreamListDto> {
    @Override
    public EkoStreamListDto convert(@NonNull SocketResponse response) {
        EkoStreamListDto response_ = response.getData(EkoStreamListDto.class);
        // The mapper sees the DTO before the caller does, so its work is done by the return.
        EkoStreamListMapper.MAPPER.map(response_);
        return response_;
    }
}
