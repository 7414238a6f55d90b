/*
 * Returns a paged stream of comments for one reference by passing every filter and the sort
 * option, unchanged, to a new CommentRepository. The Flowable emits a PagedList each time the
 * repository publishes one.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import io.reactivex.Flowable

class CommentListQueryUseCase {

    fun execute(
        referenceId: String,
        referenceType: String,
        isFilterByParentId: Boolean,
        parentId: String?,
        isDeleted: Boolean?,
        sortOption: AmityCommentSortOption
    ): Flowable<PagedList<AmityComment>> {
        val repository = CommentRepository()

        // Arguments keep execute's order, with referenceId before referenceType, and a null
        // isDeleted or parentId is passed through as given.
        return repository.getCommentCollection(
            referenceId,
            referenceType,
            isFilterByParentId,
            parentId,
            isDeleted,
            sortOption

        )
    }
}
