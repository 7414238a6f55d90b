/*
 * Attach step for comment entities that fills in the sender, latest replies and own reactions
 * through the comment helper.
 */
package com.syvavia.ekosdk.internal.repository.comment.helper

import com.syvavia.core.utils.EkoAttachObject
import com.syvavia.ekosdk.internal.entity.CommentEntity

class AttachSenderToCommentHelper : EkoAttachObject<CommentEntity>() {
    override fun apply(input: CommentEntity): CommentEntity {
        return CommentRepositoryHelper().attachDataToEkoComment(input)
    }
}
