package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoStreamListDto;

public interface EkoStreamListMapper extends EkoObjectMapper<EkoStreamListDto, Void> {
  /**
   * Users and files (either may be null) go first, so a stream row is mapped with its thumbnail
   * and user present.
   */
  EkoStreamListMapper MAPPER = dto -> {
    if (dto.getUsers() != null) {
      EkoUserListPersister.persist(dto.getUsers());
    }
    if (dto.getFiles() != null) {
      EkoFileListPersister.persist(dto.getFiles());
    }
    EkoStreamListPersister.persist(dto.getStreams());
    return null;
  };
}
