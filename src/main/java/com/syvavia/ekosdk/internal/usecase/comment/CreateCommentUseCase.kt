/*
 * Creates a comment through a new CommentRepository, passing the reference, the optional parentId,
 * commentId and JSON data unchanged, and returns the created AmityComment.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import com.google.gson.JsonObject
import io.reactivex.Single

class CreateCommentUseCase {

    fun execute(
        referenceType: String,
        referenceId: String,
        parentId: String?,
        commentId: String?,
        data: JsonObject?
    ): Single<AmityComment> {
        val repository = CommentRepository()

        // Here referenceType comes before referenceId, as in execute's own parameters.
        return repository.createComment(
            referenceType,
            referenceId,
            parentId,
            commentId,
            data
        )
    }
}
