package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipListDto;

/**
 * Saves a member list reply: channel users, then users, then files.
 */
public interface EkoChannelMembershipListMapper extends EkoObjectMapper<EkoChannelMembershipListDto, Void> {

  EkoChannelMembershipListMapper MAPPER = dto -> {
    EkoChannelMembershipListPersister.persist(dto.getChannelMembershipDtoList());
    EkoUserListPersister.persist(dto.getUsers());
    EkoFileListPersister.persist(dto.getFiles());
    return null;
  };
}
