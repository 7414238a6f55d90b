/*
 * Base class for comment edits: apply sends the comment id and the payload from getData to
 * EditCommentUseCase and returns the edited comment.
 */
package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.internal.usecase.comment.EditCommentUseCase
import com.google.gson.JsonObject
import io.reactivex.Single

abstract class CommentEditor(private val commentId: String) {
    internal abstract fun getData(): JsonObject
    fun apply(): Single<AmityComment> {
        return EditCommentUseCase()
            .execute(commentId, getData())
    }
}
