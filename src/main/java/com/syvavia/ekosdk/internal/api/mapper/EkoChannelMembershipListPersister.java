/*
 * Persists channel membership DTOs through the shared change-persisting helper, using the
 * membership mapper and DAO.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoChannelMembershipListPersister extends EkoObjectPersister {

  static void persist(List<EkoChannelMembershipDto> dtoList) {
    UserDatabase userDatabase = UserDatabase.get();
    // The whole list is written inside one database transaction, so a failure part way through
    // leaves none of it saved.
    userDatabase.runInTransaction(() -> EkoObjectPersister.persistChanges(dtoList, EkoChannelMembershipMapper.MAPPER, userDatabase.channelMembershipDao()));
  }
}
