package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoMessageAndUserListDto;

/**
 * Saves a batch of message events; reactions change only by each message's latest reaction.
 */
public interface EkoMessageAndUserEventMapper extends EkoObjectMapper<EkoMessageAndUserListDto, Void> {

  EkoMessageAndUserEventMapper MAPPER = dto -> {
    EkoUserListPersister.persist(dto.getUsers());
    EkoFileListPersister.persist(dto.getFiles());
    EkoMessageListEventPersister.persist(dto.getMessages());
    return null;
  };
}
