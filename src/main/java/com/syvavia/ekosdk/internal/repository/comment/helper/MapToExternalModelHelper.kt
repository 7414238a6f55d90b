/*
 * Adapts the comment helper's entity-to-public mapping to an androidx Function, which is used as
 * the last step of the comment paging pipeline.
 */
package com.syvavia.ekosdk.internal.repository.comment.helper

import androidx.arch.core.util.Function
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.ekosdk.internal.entity.CommentEntity

class MapToExternalModelHelper : Function<CommentEntity, AmityComment> {
    override fun apply(input: CommentEntity): AmityComment {
        return CommentRepositoryHelper().mapToExternalModel(input)
    }
}
