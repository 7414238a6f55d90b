package com.elvivik.socialcloud.sdk.social.comment

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.comment.CommentListQueryUseCase
import io.reactivex.Flowable

/**
 * Built only through Builder, which the type selectors create with reference type and id already
 * set. query() and loader() receive the same six filter values.
 */
class AmityCommentQuery internal constructor(
    private val referenceId: String,
    private val referenceType: String,
    private val isFilterByParentId: Boolean,
    private val parentId: String?,
    private val isDeleted: Boolean?,
    private val sortOption: AmityCommentSortOption
) {

    /**
     * Get the observable query of comment's list related to post which has a pagination
     *
     * this will make a call request to the backend to sync data comment in background
     * you can watch the status of comment's list by watching values of [PagedList] or check the status from status paging
     *
     * @return Flowable<PagedList<Comment>>
     */
    fun query(): Flowable<PagedList<AmityComment>> {
        // Each call builds a new use case and Flowable; nothing is cached on this instance.
        return CommentListQueryUseCase().execute(
            referenceId, referenceType, isFilterByParentId, parentId, isDeleted, sortOption
        )
    }

    /**
     * Get the comment's loader query of comment's list related to post which has a pagination
     * do not need to sync data from API
     *
     * @return AmityCommentLoader
     */
    fun loader(): AmityCommentLoader {
        return AmityCommentLoader(
            referenceId, referenceType, isFilterByParentId, parentId, isDeleted, sortOption
        )
    }

    /**
     * Builder class use for creating [AmityCommentQuery]
     */
    class Builder internal constructor() {

        /**
         * lateinit: calling build() before referenceId and referenceType are set throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var referenceId: String
        private lateinit var referenceType: String
        private var parentId: String? = null
        private var isFilterByParentId = false
        /**
         * Null until includeDeleted(false) is called; no path in this builder sets it to true.
         */
        private var isDeleted: Boolean? = null
        private var sortOption: AmityCommentSortOption = AmityCommentSortOption.LAST_CREATED

        fun includeDeleted(includeDeleted: Boolean): Builder {
            // Passing true resets isDeleted to null, clearing any false set by an earlier call.
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
            return this
        }

        fun parentId(parentId: String?): Builder {
            this.parentId = parentId
            // Any call turns the parent filter on, even parentId(null), which differs from never
            // calling this method.
            this.isFilterByParentId = true
            return this
        }

        fun sortBy(sortOption: AmityCommentSortOption): Builder {
            this.sortOption = sortOption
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

        fun build(): AmityCommentQuery {
            return AmityCommentQuery(
                referenceId,
                referenceType,
                isFilterByParentId,
                parentId,
                isDeleted,
                sortOption
            )
        }
    }
}
