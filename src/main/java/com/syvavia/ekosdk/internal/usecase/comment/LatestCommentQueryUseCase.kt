/*
 * Fetches the latest comment for a reference from a new CommentRepository, passing
 * isFilterByParentId unchanged and returning it as a Single.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import io.reactivex.Single

class LatestCommentQueryUseCase {

    fun execute(referenceId: String, referenceType: String, isFilterByParentId: Boolean): Single<AmityComment> {
        val repository = CommentRepository()

        return repository.getLatestComment(referenceId, referenceType, isFilterByParentId)
    }
}
