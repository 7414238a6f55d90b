/*
 * Builds a community membership entity from its DTO. If the user id or the community id is
 * missing, it yields null.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommunityMembershipDto;
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity;

public interface EkoCommunityMembershipMapper extends EkoObjectMapper<EkoCommunityMembershipDto, CommunityMembershipEntity> {

  EkoCommunityMembershipMapper MAPPER = dto -> {

    // A null or empty value in either field is enough to reject the DTO. For example, userId "u1"
    // with communityId "" gives null. The membership id and channel id are not checked.
    if ((dto.getUserId() == null || dto.getUserId().isEmpty())
        || (dto.getCommunityId() == null || dto.getCommunityId().isEmpty())) {
      return null;
    }
    CommunityMembershipEntity communityMembership = new CommunityMembershipEntity();
    communityMembership.setId(dto.getId());
    communityMembership.setCommunityId(dto.getCommunityId());
    communityMembership.setChannelId(dto.getChannelId());
    communityMembership.setUserId(dto.getUserId());
    communityMembership.setCommunityMembership(dto.getCommunityMembership());
    communityMembership.setMetadata(dto.getMetadata());
    communityMembership.setBanned(dto.isBanned());
    communityMembership.setCreatedAt(dto.getCreatedAt());
    communityMembership.setUpdatedAt(dto.getUpdatedAt());
    communityMembership.setRoles(dto.getRoles());
    communityMembership.setPermissions(dto.getPermissions());
    return communityMembership;
  };
}
