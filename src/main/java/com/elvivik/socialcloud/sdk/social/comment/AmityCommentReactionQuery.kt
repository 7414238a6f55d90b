package com.elvivik.socialcloud.sdk.social.comment

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.syvavia.ekosdk.internal.usecase.comment.CommentReactionListQueryUseCase
import io.reactivex.Flowable

/**
 * The private constructor makes Builder the only way to create this query.
 */
class AmityCommentReactionQuery private constructor(
    private val commentId: String,
    private val reactionName: String
) {

    /**
     * Get the observable query of comment reaction's list related to comment which has a pagination
     * this will make a call request to the backend to sync data comment reaction in background
     * you can watch the status of comment reaction's list by watching values of [PagedList] or check the status from status paging
     *
     * @return Flowable<PagedList<AmityReaction>>
     */
    fun query(): Flowable<PagedList<AmityReaction>> {
        // A new use case and Flowable are created on every call.
        return CommentReactionListQueryUseCase().execute(commentId, reactionName)
    }

    /**
     * Builder class used for creating [AmityCommentReactionQuery] by filters
     */
    class Builder(private val commentId: String) {

        /**
         * If reactionName() is never called, this empty string is passed unchanged to the use
         * case.
         */
        private var reactionName: String = ""

        fun reactionName(reactionName: String): Builder {
            this.reactionName = reactionName
            return this
        }

        fun build(): AmityCommentReactionQuery {
            return AmityCommentReactionQuery(
                commentId,
                reactionName
            )
        }
    }
}
