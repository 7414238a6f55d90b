/*
 * Persists follow DTOs through the shared helper and the follow DAO, with no transaction of its
 * own.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFollowDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoFollowListPersister extends EkoObjectPersister {

  static void persist(List<EkoFollowDto> dtoList) {
    UserDatabase userDatabase = UserDatabase.get();
    EkoObjectPersister.persistChanges(dtoList, EkoFollowMapper.MAPPER, userDatabase.followDao());
  }
}
