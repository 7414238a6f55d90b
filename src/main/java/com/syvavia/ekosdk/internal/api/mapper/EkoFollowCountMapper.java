/*
 * Maps a server follow-count object to its stored entity, and merges a later count into the row on
 * disk by copying the three counters while keeping that row's user id.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowCountDto;
import com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity;

public interface EkoFollowCountMapper extends EkoObjectMapper<EkoFollowCountDto, EkoFollowCountEntity> {

  EkoFollowCountMapper MAPPER = dto -> {
    EkoFollowCountEntity followCount = new EkoFollowCountEntity();
    followCount.setUserId(dto.getUserId());
    followCount.setFollowerCount(dto.getFollowerCount());
    followCount.setFollowingCount(dto.getFollowingCount());
    followCount.setPendingCount(dto.getPendingCount());
    return followCount;
  };

  @Override
  default EkoFollowCountEntity update(EkoFollowCountEntity objectOnDisk, EkoFollowCountEntity objectToSave) {
    // The disk row is changed in place and returned, so any field other than the three counts
    // keeps its disk value.
    objectOnDisk.setFollowerCount(objectToSave.getFollowerCount());
    objectOnDisk.setFollowingCount(objectToSave.getFollowingCount());
    objectOnDisk.setPendingCount(objectToSave.getPendingCount());
    return objectOnDisk;
  }
}
