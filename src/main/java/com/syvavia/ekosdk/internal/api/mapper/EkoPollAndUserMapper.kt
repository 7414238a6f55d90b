/*
 * Persists a poll query's users and then its polls, returning null because nothing is mapped out.
 */
package com.syvavia.ekosdk.internal.api.mapper

import com.syvavia.ekosdk.internal.api.dto.EkoPollQueryDto

object EkoPollAndUserMapper : EkoObjectMapper<EkoPollQueryDto, Void> {

    override fun map(dto: EkoPollQueryDto): Void? {
        EkoUserListPersister.persist(dto.users)
        EkoPollPersister.persist(dto.polls)

        return null
    }

}
