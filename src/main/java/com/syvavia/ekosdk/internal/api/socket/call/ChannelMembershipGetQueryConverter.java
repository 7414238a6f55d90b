/*
 * Parses a socket reply into a channel-membership list DTO, runs it through the membership list
 * mapper, and returns that same DTO to the caller.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoChannelMembershipListMapper;

public class ChannelMembershipGetQueryConverter implements ResponseConverter<EkoChannelMembershipListDto> {
    @Override
    public EkoChannelMembershipListDto convert(@NonNull SocketResponse response) {
        EkoChannelMembershipListDto response_ = response.getData(EkoChannelMembershipListDto.class);
        // The mapper runs before the return, so whatever it does with the DTO has finished by the
        // time the caller sees it.
        EkoChannelMembershipListMapper.MAPPER.map(response_);
        return response_;
    }
}
