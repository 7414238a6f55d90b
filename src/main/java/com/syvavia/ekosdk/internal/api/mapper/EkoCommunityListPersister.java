/*
 * Persists community DTOs with the community mapper and DAO. Unlike the channel membership and
 * category persisters, it does not open a transaction of its own.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoCommunityListPersister extends EkoObjectPersister {

  static void persist(List<EkoCommunityDto> dtoList) {
    EkoObjectPersister.persistChanges(dtoList, EkoCommunityMapper.MAPPER, UserDatabase.get().communityDao());
  }
}
