/*
 * Builds a feed entity from its DTO. Unlike the other mappers, it throws when the feed id is
 * missing instead of returning null.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFeedDto;
import com.syvavia.ekosdk.internal.entity.FeedEntity;

import java.util.Objects;

public interface EkoFeedMapper extends EkoObjectMapper<EkoFeedDto, FeedEntity> {

  EkoFeedMapper MAPPER = dto -> {
    FeedEntity feed = new FeedEntity();
    // A null feed id throws NullPointerException here; an empty one passes.
    feed.setFeedId(Objects.requireNonNull(dto.getFeedId()));
    feed.setFeedType(dto.getFeedType());
    feed.setTargetId(dto.getTargetId());
    feed.setTargetType(dto.getTargetType());
    feed.setPostCount(dto.getPostCount());
    feed.setCreatedAt(dto.getCreatedAt());
    feed.setUpdatedAt(dto.getUpdatedAt());
    return feed;
  };
}
