package com.syvavia.ekosdk.internal.usecase.comment

import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.internal.repository.comment.CommentLoadResult
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import io.reactivex.Single

class CommentManualFirstPageLoadUseCase {
    fun execute(
        referenceId: String,
        referenceType: String,
        isFilterByParentId: Boolean,
        parentId: String?,
        isDeleted: Boolean?,
        sortOption: AmityCommentSortOption,
        limit: Int
    ): Single<CommentLoadResult> {
        val repository = CommentRepository()

        return repository.loadFirstPageComments(
            referenceType,
            referenceId,
            isFilterByParentId,
            parentId,
            isDeleted,
            sortOption,
            limit
        ).doOnSuccess {
            // Runs only after a successful load. If the load fails, stored isDeleted flags stay
            // untouched.
            markOutDatedIsDeletedStatus(isDeleted, sortOption, it)
        }
    }

    /**
     * To update isDeleted status in DB whenever we got mismatch isDeleted data from the API call.
     */
    private fun markOutDatedIsDeletedStatus(
        isDeleted: Boolean?,
        sortOption: AmityCommentSortOption,
        commentResult: CommentLoadResult
    ) {
        // Only apply for `deleted: false`
        if (commentResult.ids.isNotEmpty() && isDeleted == false) {
            // The first returned id is the boundary. FIRST_CREATED marks stored comments before it
            // as deleted, and every other sort option marks those after it.
            if (sortOption == AmityCommentSortOption.FIRST_CREATED) {
                // mark isDeleted `true` for all data stored before the first returned comment
                CommentRepository().markDeletedBeforeCommentId(commentResult.ids.first())
            } else {
                // mark isDeleted `true` for all data stored after the first returned comment
                CommentRepository().markDeletedAfterCommentId(commentResult.ids.first())
            }
        }
    }
}
