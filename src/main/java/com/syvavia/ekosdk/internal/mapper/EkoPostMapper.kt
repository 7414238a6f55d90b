/*
 * Converts a stored post entity into the public AmityPost, recursing into child posts so that a
 * whole post tree is converted in one call. Latest comments go through EkoCommentMapper, the
 * posted user id passes through requiredNonNull, and a null data type becomes an empty string.
 * Other fields are copied as read from the entity.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.entity.CommentEntity
import com.google.common.collect.FluentIterable

internal class EkoPostMapper {

    private fun mapper(entity: PostEntity): AmityPost {
        return AmityPost(
            entity.postId,
            entity.postTarget,
            entity.parentPostId,
            requiredNonNull(entity.postedUserId),
            entity.sharedUserId,
            entity.postDataType ?: "",
            entity.getRawData(),
            entity.metadata,
            entity.sharedCount,
            entity.myReactions,
            entity.getReactions(),
            entity.reactionCount,
            entity.commentCount,
            entity.flagCount,
            mapComment(entity.getLatestComments()),
            mapList(entity.getChildren()),
            entity.postedUser,
            entity.sharedUser,
            entity.isSharedPost(),
            entity.isDeleted,
            entity.getCommunityFeedType(),
            entity.editedAt,
            entity.createdAt,
            entity.updatedAt
        )
    }

    private fun mapComment(items: List<CommentEntity>): List<AmityComment> {
        return EkoCommentMapper().mapList(items)
    }

    /**
     * Each child is converted by the same mapper, so grandchildren and deeper levels are converted
     * too, and the order follows the input list.
     */
    private fun mapList(items: List<PostEntity>): List<AmityPost> {
        return FluentIterable.from(items)
            .transform({ item -> if (item != null) mapper(item) else null })
            .toList()
    }

    fun map(entity: PostEntity): AmityPost {
        return mapper(entity)
    }
}
