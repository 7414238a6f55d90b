/*
 * Parses a socket reply into a message-and-user list DTO, runs it through the message-and-user
 * mapper, and returns that same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageAndUserListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoMessageAndUserMapper;

public class MessageQueryConverter implements ResponseConverter<EkoMessageAndUserListDto> {
    @NonNull
    @Override
    public EkoMessageAndUserListDto convert(@NonNull SocketResponse response) {
        EkoMessageAndUserListDto response_ = response.getData(EkoMessageAndUserListDto.class);
        // The mapper handles the DTO before it is returned, so its work is complete when the
        // caller receives the reply.
        EkoMessageAndUserMapper.MAPPER.map(response_);
        return response_;
    }
}
