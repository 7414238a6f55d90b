/*
 * Parses a socket reply into the inactive-channel-ids DTO and returns it directly, with no mapping
 * or storage step.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoInactiveChannelIdsDto;

public class InactiveChannelIdsConverter implements ResponseConverter<EkoInactiveChannelIdsDto> {
    @Override
    public EkoInactiveChannelIdsDto convert(@NonNull SocketResponse response) {
        return response.getData(EkoInactiveChannelIdsDto.class);
    }
}
