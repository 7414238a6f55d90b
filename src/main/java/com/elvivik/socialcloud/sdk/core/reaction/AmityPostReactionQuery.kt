package com.elvivik.socialcloud.sdk.core.reaction

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.post.PostReactionListQueryUseCase
import io.reactivex.Flowable

/**
 * A Query to obtain a list of reactions added to a given post.
 * The list can be filtered by reaction name with the help of the [Builder].
 */
class AmityPostReactionQuery private constructor(
    private val postId: String,
    private val reactionName: String?
) {
    /**
     * Queries a list of [AmityReaction] matching the created filters.
     *
     * @return a [Flowable] of [PagedList] of [AmityReaction]
     */
    fun query(): Flowable<PagedList<AmityReaction>> {
        return PostReactionListQueryUseCase().execute(postId, reactionName)
    }

    class Builder(private val postId: String) {
        /**
         * Stays null when reactionName() is never called, and the use case then receives null.
         */
        private var reactionName: String? = null

        /**
         * Filters the list of [com.elvivik.socialcloud.sdk.core.reaction.AmityReaction] by the reaction name.
         */
        fun reactionName(reactionName: String): Builder {
            // Calling this more than once keeps only the last name.
            this.reactionName = reactionName
            return this
        }

        fun build(): AmityPostReactionQuery {
            return AmityPostReactionQuery(postId, reactionName)
        }
    }
}
