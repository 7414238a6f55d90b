/*
 * Persists community membership DTOs through the shared helper, with no transaction of its own.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommunityMembershipDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoCommunityMembershipListPersister extends EkoObjectPersister {

  static void persist(List<EkoCommunityMembershipDto> communityMembershipDtoList) {
    persistChanges(communityMembershipDtoList, EkoCommunityMembershipMapper.MAPPER, UserDatabase.get().communityMembershipDao());
  }
}
