/*
 * Persists the contents of a channel socket event and returns nothing, since the output type is
 * Void.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.ChannelEvent;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;

public interface EkoChannelEventMapper extends EkoObjectMapper<ChannelEvent, Void> {

  /**
   * Writes channels and their memberships together first, then the event's users, then its files.
   * No transaction wraps all three steps here.
   */
  EkoChannelEventMapper MAPPER = dto -> {
    EkoChannelDao channelDao = UserDatabase.get().channelDao();
    channelDao.insertDto(dto.getChannelDtoList(), dto.getChannelMembershipDtoList());
    EkoUserListPersister.persist(dto.getUsers());
    EkoFileListPersister.persist(dto.getFiles());
    return null;
  };

}
