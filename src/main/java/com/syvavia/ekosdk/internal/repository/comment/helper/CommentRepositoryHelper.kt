/*
 * Fills a comment entity with data from the local database: its sender, its latest replies and the
 * current user's reaction names. It also maps the entity to the public comment model.
 * attachDataToEkoComment runs the three lookups synchronously and mutates the entity it is given,
 * so it belongs on a worker thread.
 */
package com.syvavia.ekosdk.internal.repository.comment.helper

import androidx.annotation.WorkerThread
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity
import com.syvavia.ekosdk.internal.entity.CommentEntity
import com.syvavia.ekosdk.internal.mapper.EkoCommentMapper
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

class CommentRepositoryHelper {

    @WorkerThread
    fun attachDataToEkoComment(comment: CommentEntity): CommentEntity {
        setSenderUser(comment)
        setCommentChildren(comment)
        setMyReactions(comment)

        return comment
    }

    private fun setSenderUser(comment: CommentEntity) {
        val internalUser = UserDatabase.get().userDao().getByIdNow(comment.userId)
        // If the sender is not in the database, the comment's user field is left unchanged.
        internalUser?.let {
            UserRepositoryHelper().attachDataAndMapToExternal(it)
            comment.user = internalUser
        }
    }

    private fun setCommentChildren(input: CommentEntity) {
        val children = UserDatabase.get().commentDao().getLatestReplies(
                input.commentId, input.referenceType, input.referenceId,
                AmityCommentSortOption.LAST_CREATED
        )
        children?.let {
            // Each reply is filled in the same way, so replies of replies load recursively until a
            // level returns null or an empty list.
            val internalChildren = children.map { child -> attachDataToEkoComment(child) }
            input.latestReplies = internalChildren
        }
    }


    private fun setMyReactions(comment: CommentEntity) {
        val reactedUsers: List<EkoReactionEntity> =
                UserDatabase.get().reactionDao().getAllMyReactionsByReferenceTypeAndReferenceIdNow(
                        ReactionReferenceType.COMMENT.value, comment.commentId
                )
        // Keeps only the reaction names. An empty query result gives an empty list, which replaces
        // any earlier value.
        val reactionNameList: List<String> = reactedUsers.map {
            it.reactionName
        }
        comment.myReactions = reactionNameList
    }

    @WorkerThread
    fun mapToExternalModel(input: CommentEntity): AmityComment {
        return EkoCommentMapper().map(input)
    }
}
