/*
 * Converts comment entities into AmityComment models. Each comment's latest replies go through the
 * same list mapping, so nested replies are mapped at every depth. The author is attached through
 * EkoUserMapper. Missing reactions default to an empty AmityReactionMap, and a missing sync state
 * defaults to the SYNCED state name.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.syvavia.ekosdk.internal.entity.CommentEntity
import com.google.common.collect.FluentIterable

internal class EkoCommentMapper {

    private fun mapper(entity: CommentEntity): AmityComment {
        // Arguments are positional, so their order must match the AmityComment constructor.
        // mapList(entity.latestReplies) recurses back into this method once per reply.
        return AmityComment(
            entity.commentId,
            requiredNonNull(entity.referenceType),
            requiredNonNull(entity.referenceId),
            requiredNonNull(entity.userId),
            entity.parentId,
            entity.rootId,
            requiredNonNull(entity.dataType),
            entity.getRawData(),
            requiredNonNull(entity.metadata),
            requiredNonNull(entity.childrenNumber),
            mapList(entity.latestReplies),
            requiredNonNull(entity.flagCount),
            entity.myReactions,
            requiredNonNull(entity.reactionCount),
            entity.reactions ?: AmityReactionMap(),
            requiredNonNull(entity.isDeleted),
            entity.editedAt,
            entity.createdAt,
            entity.updatedAt,
            entity.syncState ?: AmityComment.State.SYNCED.stateName,
            mapEkoUser(entity.user)
        )
    }

    /**
     * A null user gives a null author; a fresh EkoUserMapper is created on each call.
     */
    private fun mapEkoUser(user: UserEntity?): AmityUser? {
        return user?.run { EkoUserMapper().map(this) }
    }

    /**
     * Items are mapped in order, and Guava's toList returns an immutable list.
     */
    fun mapList(items: List<CommentEntity>): List<AmityComment> {
        return FluentIterable
            .from(items)
            .transform { it?.let { comment -> mapper(comment) } }
            .toList()
    }

    fun map(entity: CommentEntity) = mapper(entity)
}
