package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoUserQueryDto;

public interface EkoUserSingleMapper extends EkoObjectMapper<EkoUserQueryDto, Void> {
  /**
   * Saves the files of a user response, then the users that refer to them.
   */
  EkoUserSingleMapper MAPPER = dto -> {
    if (dto.getFiles() != null) {
      EkoFileListPersister.persist(dto.getFiles());
    }
    if (dto.getUsers() != null) {
      EkoUserListPersister.persist(dto.getUsers());
    }
    return null;
  };
}
