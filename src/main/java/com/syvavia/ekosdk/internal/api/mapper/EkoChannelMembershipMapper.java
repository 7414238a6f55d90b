/*
 * Converts one channel member reply into a new ChannelMembershipEntity, copying each value across:
 * the read and mention segments, membership, the muted and banned flags, roles, permissions and
 * times. It writes nothing to the database and returns the entity to its caller.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipDto;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;

public interface EkoChannelMembershipMapper extends EkoObjectMapper<EkoChannelMembershipDto, ChannelMembershipEntity> {

  EkoChannelMembershipMapper MAPPER = dto -> {
    ChannelMembershipEntity membership = new ChannelMembershipEntity();
    membership.setChannelId(dto.getChannelId());
    membership.setUserId(dto.getUserId());
    membership.setReadToSegment(dto.getReadToSegment());
    membership.setLastMentionedSegment(dto.getLastMentionedSegment());
    membership.setMembership(dto.getMembership());
    membership.setMuted(dto.isMuted());
    membership.setBanned(dto.isBanned());
    membership.setRoles(dto.getRoles());
    membership.setPermissions(dto.getPermissions());
    // Times are copied from the reply, not set from the device clock.
    membership.setCreatedAt(dto.getCreatedAt());
    membership.setUpdatedAt(dto.getUpdatedAt());
    return membership;
  };
}
