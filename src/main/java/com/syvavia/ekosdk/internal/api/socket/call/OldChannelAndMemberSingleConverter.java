/*
 * Stores a single channel-and-membership reply through the channel DAO, then reads that channel
 * back by id, so callers get the stored entity.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.api.dto.OldEkoChannelAndChannelMembershipDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;

import java.util.Collections;

public class OldChannelAndMemberSingleConverter implements ResponseConverter<EkoChannelEntity> {
    @Override
    public EkoChannelEntity convert(@NonNull SocketResponse response) {
        OldEkoChannelAndChannelMembershipDto response_ = response.getData(OldEkoChannelAndChannelMembershipDto.class);
        EkoChannelDao channelDao = UserDatabase.get().channelDao();
        // The one reply is wrapped in a single-element list to fit the list form of insertDto.
        channelDao.insertDto(Collections.singletonList(response_));
        // blockingFirst waits on the calling thread for the first item the channel stream emits
        // after the insert.
        return channelDao.getChannel(response_.getChannelDto().getChannelId()).blockingFirst();
    }
}
