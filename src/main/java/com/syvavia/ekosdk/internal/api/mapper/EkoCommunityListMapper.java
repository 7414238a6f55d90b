package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.CommunityListDto;
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto;

import java.util.Collections;
import java.util.List;

public interface EkoCommunityListMapper extends EkoObjectMapper<CommunityListDto, Void> {
  /**
   * Saves what the communities refer to first, then the communities. The current user gets a
   * default membership in each community before the memberships of the response are merged in.
   * A null list saves nothing.
   */
  EkoCommunityListMapper MAPPER = dto -> {
    EkoUserListPersister.persist(orEmpty(dto.getUsers()));
    EkoFileListPersister.persist(orEmpty(dto.getFiles()));
    EkoCommunityCategoryListPersister.persist(orEmpty(dto.getCategories()));
    List<EkoCommunityDto> communities = orEmpty(dto.getCommunities());
    EkoCommunityListPersister.persist(communities);
    EkoMyCommunityMembershipPersister.persist(communities);
    EkoCommunityMembershipListPersister.persist(orEmpty(dto.getCommunityUsers()));
    EkoFeedListPersister.persist(orEmpty(dto.getFeeds()));
    return null;
  };

  static <T> List<T> orEmpty(List<T> list) {
    return list == null ? Collections.emptyList() : list;
  }
}
