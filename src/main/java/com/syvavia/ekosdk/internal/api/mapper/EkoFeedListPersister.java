/*
 * Persists feed DTOs through the shared helper, with the whole list written inside one
 * transaction.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFeedDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoFeedListPersister extends EkoObjectPersister {

  static void persist(List<EkoFeedDto> feedDtoList) {
    UserDatabase userDatabase = UserDatabase.get();
    userDatabase.runInTransaction(() -> EkoObjectPersister.persistChanges(feedDtoList, EkoFeedMapper.MAPPER, userDatabase.feedDao()));
  }
}
