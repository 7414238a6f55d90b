/*
 * Converts a stored message entity into the public AmityMessage, copying most fields positionally.
 * Only two are converted: the author entity goes through EkoUserMapper, and the raw mention list
 * becomes AmityMentionee values. Callers use map, which delegates to the private mapper.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.chat.channel.AmityMentionee
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.api.dto.EkoMentioneesDto
import com.syvavia.ekosdk.message.mention.AmityMessageMentionType

internal class EkoMessageMapper {

    private fun mapper(entity: EkoMessageEntity): AmityMessage {
        return AmityMessage(
            entity.messageId,
            entity.channelId,
            entity.userId,
            entity.parentId,
            entity.channelSegment,
            entity.childrenNumber,
            entity.editedAt,
            entity.isDeleted,
            entity.readByCount,
            entity.flagCount,
            entity.tags,
            entity.myReactions,
            entity.reactions,
            entity.reactionCount,
            mapEkoUser(entity.user),
            entity.dataType,
            entity.rawData,
            entity.syncState,
            entity.createdAt,
            entity.updatedAt,
            entity.metadata,
            mapMentionees(entity.mentionees)
        )
    }

    /**
     * Builds the list in input order. A CHANNEL-typed entry adds one CHANNEL mentionee, and any
     * other type, unrecognised ones included, adds one USER per id. For example, a channel entry
     * followed by a user entry with ids a and b gives CHANNEL, USER(a), USER(b). An entry whose
     * userIds is null adds nothing.
     */
    private fun mapMentionees(dto: List<EkoMentioneesDto>): List<AmityMentionee> {
        val mentionees = mutableListOf<AmityMentionee>()
        dto.forEach {
            when(AmityMessageMentionType.enumOf(it.type)) {
                AmityMessageMentionType.CHANNEL -> mentionees.add(AmityMentionee.CHANNEL)
                else -> it.userIds?.map { userId ->  mentionees.add(AmityMentionee.USER(userId))}
            }
        }
        return mentionees
    }

    /**
     * A missing user stays null, and each present user gets a fresh EkoUserMapper.
     */
    private fun mapEkoUser(user: UserEntity?): AmityUser? {
        return user?.let { EkoUserMapper().map(it) }
    }

    fun map(entity: EkoMessageEntity): AmityMessage {
        return mapper(entity)
    }
}
