/*
 * Parses a socket reply into a DTO holding channels and their memberships, passes it to the
 * channel list mapper, and returns the same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelAndChannelMembershipListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoChannelListMapper;

public class ChannelQueryConverter implements ResponseConverter<EkoChannelAndChannelMembershipListDto> {
    @Override
    public EkoChannelAndChannelMembershipListDto convert(@NonNull SocketResponse response) {
        EkoChannelAndChannelMembershipListDto response_ = response.getData(EkoChannelAndChannelMembershipListDto.class);
        // Mapping runs before the return, so any work the mapper does with this reply is done when
        // convert hands it back.
        EkoChannelListMapper.MAPPER.map(response_);
        return response_;
    }
}
