package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.internal.usecase.comment.LatestCommentQueryUseCase
import io.reactivex.Single

/**
 * Unlike AmityCommentQuery, this carries no parentId, deletion or sort filter.
 */
class AmityLatestCommentQuery internal constructor(
    private val referenceId: String,
    private val referenceType: String,
    private val isFilterByParentId: Boolean
) {
    /**
     * Get the observable query of the latest comment of post/content
     * this will make a call request to the backend to sync data comment in background
     * you can watch the latest comment by watching values of [AmityComment]
     *
     * @return Single<AmityComment>
     */
    fun query(): Single<AmityComment> {
        return LatestCommentQueryUseCase().execute(
            referenceId, referenceType, isFilterByParentId
        )
    }

    /**
     * Builder class use for creating [AmityLatestCommentQuery]
     */
    class Builder internal constructor() {

        /**
         * lateinit: build() throws if the selector did not set referenceId and referenceType
         * first.
         */
        private lateinit var referenceId: String
        private lateinit var referenceType: String
        /**
         * Defaults to false, so replies are included unless includeReplies(false) is called.
         */
        private var isFilterByParentId = false

        //For filter all comments and replies
        fun includeReplies(includeReplies: Boolean): Builder {
            // The flag is inverted: includeReplies(true) stores false, includeReplies(false)
            // stores true.
            this.isFilterByParentId = !includeReplies
            return this
        }

        internal fun referenceType(referenceType: String): Builder {
            this.referenceType = referenceType
            return this
        }

        internal fun referenceId(referenceId: String): Builder {
            this.referenceId = referenceId
            return this
        }

        fun build(): AmityLatestCommentQuery {
            return AmityLatestCommentQuery(
                referenceId,
                referenceType,
                isFilterByParentId
            )
        }
    }
}
