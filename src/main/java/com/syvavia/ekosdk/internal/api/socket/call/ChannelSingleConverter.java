/*
 * Parses a single channel DTO from a socket reply, writes the mapped entity through the channel
 * DAO, and returns the DTO as received.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoChannelMapper;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;

public class ChannelSingleConverter implements ResponseConverter<EkoChannelDto> {
    @Override
    public EkoChannelDto convert(@NonNull SocketResponse response) {
        EkoChannelDto response_ = response.getData(EkoChannelDto.class);
        EkoChannelDao channelDao = UserDatabase.get().channelDao();
        // The entity form produced by the mapper is what gets written, and the insert happens
        // before returning, so the row is stored once convert finishes.
        channelDao.insert(EkoChannelMapper.MAPPER.map(response_));
        return response_;
    }
}
