/*
 * Edits a comment by id through a new CommentRepository, passing the optional JSON data as given,
 * and returns the updated comment.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import com.google.gson.JsonObject
import io.reactivex.Single

class EditCommentUseCase {

    fun execute(
        commentId: String,
        data: JsonObject?
    ): Single<AmityComment> {
        val repository = CommentRepository()

        return repository.editComment(
            commentId,
            data
        )
    }
}
