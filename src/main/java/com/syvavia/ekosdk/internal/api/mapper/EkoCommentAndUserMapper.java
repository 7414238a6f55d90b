package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommentAndUserListDto;

public interface EkoCommentAndUserMapper extends EkoObjectMapper<EkoCommentAndUserListDto, Void> {
  /**
   * Saves the users first, then the comments with their flag rows.
   */
  EkoCommentAndUserMapper MAPPER = dto -> {
    EkoUserListPersister.persist(dto.getUsers());
    EkoCommentListPersister.persist(dto.getComments());
    return null;
  };
}
