/*
 * Converts a stored poll entity into the public AmityPoll. Every field is copied except answer
 * type and status, which fromApiKey turns from their API key strings into AmityPoll enums. map is
 * the public entry and delegates to the private mapper.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.syvavia.ekosdk.internal.entity.PollEntity

internal class EkoPollMapper {

    private fun mapper(entity: PollEntity): AmityPoll {
        return AmityPoll(
            pollId = entity.pollId,
            userId = entity.userId,
            question = entity.question,
            answers = entity.answers,
            answerType = AmityPoll.AnswerType.fromApiKey(entity.answerType),
            status = AmityPoll.Status.fromApiKey(entity.status),
            closedAt = entity.closedAt,
            isDeleted = entity.isDeleted,
            isVoted = entity.isVoted,
            createdAt = entity.createdAt,
            updatedAt = entity.updatedAt
        )
    }

    fun map(entity: PollEntity): AmityPoll {
        return mapper(entity)
    }
}
