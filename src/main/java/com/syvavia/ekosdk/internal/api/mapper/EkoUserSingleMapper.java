package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoUserQueryDto;

public interface EkoUserSingleMapper extends EkoObjectMapper<EkoUserQueryDto, Void> {
  /**
   * Saves the users of a user response, then their files.
   */
  EkoUserSingleMapper MAPPER = dto -> {
    if (dto.getUsers() != null) {
      EkoUserListPersister.persist(dto.getUsers());
    }
    if (dto.getFiles() != null) {
      EkoFileListPersister.persist(dto.getFiles());
    }
    return null;
  };
}
