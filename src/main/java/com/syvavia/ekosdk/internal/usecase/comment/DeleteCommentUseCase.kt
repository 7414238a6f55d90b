/*
 * Deletes one comment by id through a new CommentRepository; the Completable reports only success
 * or failure.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import io.reactivex.Completable

class DeleteCommentUseCase {
    fun execute(commentId: String): Completable {
        val repository = CommentRepository()

        return repository.deleteComment(commentId)
    }
}
