/*
 * Builds a community entity from its DTO. If the community id is missing, it yields null instead
 * of an entity. Tags and category ids are never left null.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.syvavia.ekosdk.EkoCategoryIds;
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto;
import com.syvavia.ekosdk.internal.entity.CommunityEntity;

public interface EkoCommunityMapper extends EkoObjectMapper<EkoCommunityDto, CommunityEntity> {

  EkoCommunityMapper MAPPER = dto -> {

    // Both null and "" count as missing. For example, a DTO with communityId "" maps to null, and
    // no entity is built.
    if (dto.getCommunityId() == null || dto.getCommunityId().isEmpty()) {
      return null;
    }

    CommunityEntity community = new CommunityEntity();
    community.setCommunityId(dto.getCommunityId());
    community.setChannelId(dto.getChannelId());
    community.setUserId(dto.getUserId());
    community.setDisplayName(dto.getDisplayName());
    community.setDescription(dto.getDescription());
    community.setAvatarFileId(dto.getAvatarFileId());
    community.setOfficial(dto.isOfficial());
    community.setPublic(dto.isPublic());
    community.setOnlyAdminCanPost(dto.getOnlyAdminCanPost());
    // A null tag list becomes an empty AmityTags, so readers of the entity need not check for
    // null.
    community.setTags(dto.getTags() != null ? dto.getTags() : new AmityTags());
    community.setMetadata(dto.getMetadata());
    community.setPostsCount(dto.getPostsCount());
    community.setMembersCount(dto.getMembersCount());
    community.setJoined(dto.isJoined());
    community.setDeleted(dto.isDeleted());
    // The same null-to-empty default is used for category ids, here with an empty EkoCategoryIds.
    community.setCategoryIds(dto.getCategoryIds() != null ? dto.getCategoryIds() : new EkoCategoryIds());
    community.setNeedApprovalOnPostCreation(dto.getNeedApprovalOnPostCreation());
    community.setEditedAt(dto.getEditedAt());
    community.setCreatedAt(dto.getCreatedAt());
    community.setUpdatedAt(dto.getUpdatedAt());

    return community;
  };
}
