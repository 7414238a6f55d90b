/*
 * Copies a poll DTO into a new PollEntity, field for field.
 */
package com.syvavia.ekosdk.internal.api.mapper

import com.syvavia.ekosdk.internal.api.dto.EkoPollDto
import com.syvavia.ekosdk.internal.entity.PollEntity

class EkoPollMapper :
        EkoObjectMapper<EkoPollDto, PollEntity> {

    /**
     * The parameter is nullable, but dto!! throws a NullPointerException on null input, so callers
     * must pass a non-null DTO.
     */
    override fun map(dto: EkoPollDto?): PollEntity {
        val entity = PollEntity()
        entity.apply {
            // After dto!! here, Kotlin smart-casts dto to non-null, so the later lines read it
            // without checks.
            pollId = dto!!.pollId
            userId = dto.userId
            question = dto.question
            answers = dto.answers
            answerType = dto.answerType
            status = dto.status
            closedAt = dto.closedAt
            isDeleted = dto.isDeleted
            isVoted = dto.isVoted
            createdAt = dto.createdAt
            updatedAt = dto.updatedAt
        }
        return entity
    }

}
