/*
 * Persists a list response of channels and memberships with its users and files, in the same three
 * steps and order as the channel event mapper.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoChannelAndChannelMembershipListDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;

public interface EkoChannelListMapper extends EkoObjectMapper<EkoChannelAndChannelMembershipListDto, Void> {
  /**
   * Returns null to satisfy the Void output type.
   */
  EkoChannelListMapper MAPPER = dto -> {
    EkoChannelDao channelDao = UserDatabase.get().channelDao();
    channelDao.insertDto(dto.getChannelDtoList(), dto.getChannelMembershipDtoList());
    EkoUserListPersister.persist(dto.getUsers());
    EkoFileListPersister.persist(dto.getFiles());
    return null;
  };
}
