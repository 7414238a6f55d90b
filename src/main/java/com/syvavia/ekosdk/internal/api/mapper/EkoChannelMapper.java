/*
 * Builds a new channel entity from a channel DTO. Every field is copied one to one, with no null
 * checks and no defaults.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;

public interface EkoChannelMapper extends EkoObjectMapper<EkoChannelDto, EkoChannelEntity> {
  EkoChannelMapper MAPPER = dto -> {
    EkoChannelEntity channel = new EkoChannelEntity();
    channel.setCreatedAt(dto.getCreatedAt());
    channel.setUpdatedAt(dto.getUpdatedAt());
    channel.setChannelId(dto.getChannelId());
    // The DTO's type value is stored as the entity's channel type.
    channel.setChannelType(dto.getType());
    channel.setDisplayName(dto.getDisplayName());
    channel.setMetadata(dto.getMetadata());
    channel.setMessageCount(dto.getMessageCount());
    channel.setRateLimited(dto.isRateLimited());
    channel.setMuted(dto.isMuted());
    channel.setLastActivity(dto.getLastActivity());
    channel.setMemberCount(dto.getMemberCount());
    channel.setTags(dto.getTags());
    channel.setAvatarFileId(dto.getAvatarFileId());
    channel.setDeleted(dto.getDeleted());
    return channel;
  };
}
