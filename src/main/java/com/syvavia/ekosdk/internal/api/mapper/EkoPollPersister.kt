/*
 * Saves polls to the local user database by mapping each DTO to an entity and inserting it.
 */
package com.syvavia.ekosdk.internal.api.mapper

import com.syvavia.ekosdk.internal.api.dto.EkoPollDto
import com.syvavia.ekosdk.internal.data.UserDatabase

class EkoPollPersister {

    companion object {

        fun persist(dtoList: List<EkoPollDto>)
        {
            // Each poll gets its own transaction, so a failure partway through leaves the earlier
            // polls stored.
            for (dto in dtoList) {
                persist(dto)
            }
        }

        fun persist(dto: EkoPollDto)
        {
            val db = UserDatabase.get()
            db.runInTransaction {
                db.pollDao().insert(EkoPollMapper().map(dto))
            }
        }
    }

}
