/*
 * Parses a user query reply and passes it to EkoUserSingleMapper, which stores files first and
 * then users, each only when its list is present.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoUserQueryDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoUserSingleMapper;

public class UserQueryConverter implements ResponseConverter<EkoUserQueryDto> {
    @Override
    public EkoUserQueryDto convert(@NonNull SocketResponse response) {
        EkoUserQueryDto response_ = response.getData(EkoUserQueryDto.class);
        // Users and files are stored before the parsed DTO is handed back.
        EkoUserSingleMapper.MAPPER.map(response_);
        return response_;
    }
}
