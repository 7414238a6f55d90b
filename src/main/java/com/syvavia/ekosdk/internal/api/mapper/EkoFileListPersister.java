/*
 * Saves a list of file DTOs into the user database's file table, mapping each with EkoFileMapper
 * and merging through the shared persistChanges routine.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoFileDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoFileListPersister extends EkoObjectPersister {

  static void persist(List<EkoFileDto> dtoList) {
    UserDatabase userDatabase = UserDatabase.get();
    EkoObjectPersister.persistChanges(dtoList, EkoFileMapper.MAPPER, userDatabase.fileDao());
  }
}
