/*
 * Returns the comment flag's isFlaggedByMe value and answers false when the first emission's value
 * is null.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.syvavia.ekosdk.internal.repository.comment.CommentRepository

class IsCommentFlaggedByMeUseCase {
    fun execute(commentId: String): Boolean {
        val repository = CommentRepository()

        // blockingFirst holds the calling thread until the repository's Flowable emits.
        return repository
            .getCommentFlag(commentId)
            .blockingFirst()?.isFlaggedByMe() ?: false
    }
}
