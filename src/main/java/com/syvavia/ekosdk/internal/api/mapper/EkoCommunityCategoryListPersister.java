/*
 * Persists community category DTOs through the shared change-persisting helper. The whole list is
 * written in a single transaction.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommunityCategoryDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoCommunityCategoryListPersister extends EkoObjectPersister {

  static void persist(List<EkoCommunityCategoryDto> dtoList) {
    UserDatabase userDatabase = UserDatabase.get();
    userDatabase.runInTransaction(() -> EkoObjectPersister.persistChanges(dtoList, EkoCommunityCategoryMapper.MAPPER, userDatabase.communityCategoryDao()));
  }
}
