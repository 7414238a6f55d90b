/*
 * Builds a new community category entity from its DTO. Each of the seven fields is copied
 * directly, and null values are kept as null.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.community.category.CommunityCategoryEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityCategoryDto;

public interface EkoCommunityCategoryMapper extends EkoObjectMapper<EkoCommunityCategoryDto, CommunityCategoryEntity> {

  EkoCommunityCategoryMapper MAPPER = dto -> {
    CommunityCategoryEntity communityCategory = new CommunityCategoryEntity();
    communityCategory.setCreatedAt(dto.getCreatedAt());
    communityCategory.setUpdatedAt(dto.getUpdatedAt());
    communityCategory.setCategoryId(dto.getCategoryId());
    communityCategory.setName(dto.getName());
    communityCategory.setAvatarFileId(dto.getAvatarFileId());
    communityCategory.setMetadata(dto.getMetadata());
    communityCategory.setDeleted(dto.getDeleted());
    return communityCategory;
  };
}
