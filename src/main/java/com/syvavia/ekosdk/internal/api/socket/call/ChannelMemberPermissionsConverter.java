/*
 * Reads a socket reply as a membership-privileges list DTO and returns only its results part, with
 * no mapping or storage step.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipPrivileges;
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipPrivilegesListDto;

public class ChannelMemberPermissionsConverter implements ResponseConverter<AmityChannelMembershipPrivileges> {
    @Override
    public AmityChannelMembershipPrivileges convert(@NonNull SocketResponse response) {
        EkoChannelMembershipPrivilegesListDto dto = response.getData(EkoChannelMembershipPrivilegesListDto.class);
        // Only the results object reaches the caller; the wrapping list DTO is dropped here.
        return dto.getResults();
    }
}
