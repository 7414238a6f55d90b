/*
 * Builds a follow-status entity from a follow DTO.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowDto;
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity;

public interface EkoFollowMapper extends EkoObjectMapper<EkoFollowDto, EkoUserFollowStatusEntity> {

  EkoFollowMapper MAPPER = dto -> {
    EkoUserFollowStatusEntity followEntity = new EkoUserFollowStatusEntity();
    followEntity.setId(dto.getId());
    // The DTO's from and to values become the source and target user ids.
    followEntity.setSourceUserId(dto.getFrom());
    followEntity.setTargetUserId(dto.getTo());
    followEntity.setStatus(dto.getStatus());
    return followEntity;
  };
}
