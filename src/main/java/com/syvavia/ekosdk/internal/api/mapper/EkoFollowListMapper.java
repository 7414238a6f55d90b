package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowListDto;

public interface EkoFollowListMapper extends EkoObjectMapper<EkoFollowListDto, Void> {
  /**
   * Saves users and files before the follows, so a follow row read back finds both of its users.
   */
  EkoFollowListMapper MAPPER = dto -> {
    if (dto.getUsers() != null) {
      EkoUserListPersister.persist(dto.getUsers());
    }
    if (dto.getFiles() != null) {
      EkoFileListPersister.persist(dto.getFiles());
    }
    if (dto.getFollows() != null) {
      EkoFollowListPersister.persist(dto.getFollows());
    }
    return null;
  };
}
