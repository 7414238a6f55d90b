/*
 * Stores a batch of stream DTOs through the shared diff-and-store step, with no transaction and no
 * extra rows.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoStreamDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

import java.util.List;

class EkoStreamListPersister extends EkoObjectPersister {

    static void persist(List<EkoStreamDto> streamDtoList) {
        persistChanges(streamDtoList,
                EkoStreamEntityMapper.MAPPER,
                UserDatabase.get().streamDao());
    }

}
