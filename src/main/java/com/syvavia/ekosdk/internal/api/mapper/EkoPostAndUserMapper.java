package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto;

public interface EkoPostAndUserMapper extends EkoObjectMapper<EkoPostQueryDto, Void> {
  /**
   * Saves a post response: what the posts refer to first, then the posts with their child posts,
   * then their latest comments.
   */
  EkoPostAndUserMapper MAPPER = dto -> {
    EkoUserListPersister.persist(dto.getUsers());
    EkoFileListPersister.persist(dto.getFiles());
    EkoCommunityCategoryListPersister.persist(dto.getCategories());
    EkoCommunityListPersister.persist(dto.getCommunities());
    EkoCommunityMembershipListPersister.persist(dto.getCommunityUsers());
    EkoPollPersister.Companion.persist(dto.getPolls());
    EkoPostListPersister.persist(dto.getPostChildren());
    EkoPostListPersister.persist(dto.getPosts());
    EkoCommentListPersister.persist(dto.getComments());
    return null;
  };
}
