/*
 * Persists follow-count DTOs through the shared helper, with no transaction of its own.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowCountDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoFollowCountListPersister extends EkoObjectPersister {

  static void persist(List<EkoFollowCountDto> dtoList) {
    UserDatabase userDatabase = UserDatabase.get();
    EkoObjectPersister.persistChanges(dtoList, EkoFollowCountMapper.MAPPER, userDatabase.followCountDao());
  }
}
