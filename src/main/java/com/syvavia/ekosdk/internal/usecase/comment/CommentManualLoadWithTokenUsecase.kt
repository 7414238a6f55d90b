/*
 * Loads one more page of comments for a reference by handing the filters and a page token straight
 * to a new CommentRepository.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.syvavia.ekosdk.internal.repository.comment.CommentLoadResult
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import io.reactivex.Single

class CommentManualLoadWithTokenUsecase {
    fun execute(
        referenceId: String,
        referenceType: String,
        isFilterByParentId: Boolean,
        parentId: String?,
        isDeleted: Boolean?,
        token: String
    ): Single<CommentLoadResult> {
        val repository = CommentRepository()

        // The first-page load in this package also passes a sort option and a limit and runs an
        // isDeleted cleanup on success; this call does none of these.
        return repository.loadComments(
            referenceId,
            referenceType,
            isFilterByParentId,
            parentId,
            isDeleted,
            token
        )
    }
}
