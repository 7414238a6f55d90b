package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoMessageAndUserListDto;

/**
 * Saves a message reply: users and files first, then the messages with their reactions and flags.
 */
public interface EkoMessageAndUserMapper extends EkoObjectMapper<EkoMessageAndUserListDto, Void> {

  EkoMessageAndUserMapper MAPPER = dto -> {
    EkoUserListPersister.persist(dto.getUsers());
    EkoFileListPersister.persist(dto.getFiles());
    EkoMessageListPersister.persist(dto.getMessages());
    return null;
  };
}
