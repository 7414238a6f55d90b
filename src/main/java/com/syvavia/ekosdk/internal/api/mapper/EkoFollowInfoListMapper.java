/*
 * Saves a follow-info reply: follows first, then follow counts, each skipped when its list is
 * null; the mapper only stores rows and returns null.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowInfoListDto;

public interface EkoFollowInfoListMapper extends EkoObjectMapper<EkoFollowInfoListDto, Void> {

  EkoFollowInfoListMapper MAPPER = dto -> {
    if (dto.getFollows() != null) {
      EkoFollowListPersister.persist(dto.getFollows());
    }
    if (dto.getFollowCounts() != null) {
      EkoFollowCountListPersister.persist(dto.getFollowCounts());
    }
    return null;
  };
}
