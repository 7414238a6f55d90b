/*
 * Stores a socket reply of channels and their memberships through the channel DAO, then reads the
 * first channel back from it, so callers get the stored entity rather than the raw reply.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelAndChannelMembershipDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;

public class ChannelAndMemberSingleConverter implements ResponseConverter<EkoChannelEntity> {
    @Override
    public EkoChannelEntity convert(@NonNull SocketResponse response) {
        EkoChannelAndChannelMembershipDto response_ = response.getData(EkoChannelAndChannelMembershipDto.class);
        EkoChannelDao channelDao = UserDatabase.get().channelDao();
        channelDao.insertDto(response_.getChannelDtoList(), response_.getChannelMembershipDtoList());
        // Only the first channel's id is read back: an empty channel list throws at get(0), and
        // blockingFirst waits on the calling thread for the stream's first item.
        return channelDao.getChannel(response_.getChannelDtoList().get(0).getChannelId()).blockingFirst();
    }
}
