/*
 * Streams a paged list of reactions on one comment from a new ReactionRepository, with the
 * reference type fixed to COMMENT.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.syvavia.ekosdk.internal.repository.ReactionRepository
import io.reactivex.Flowable

class CommentReactionListQueryUseCase {

    fun execute(
        commentId: String,
            reactionName: String?
    ): Flowable<PagedList<AmityReaction>> {
        val repository = ReactionRepository()

        // A null reactionName is passed on unchanged.
        return repository.getReactionCollection(ReactionReferenceType.COMMENT, commentId, reactionName)
    }
}
