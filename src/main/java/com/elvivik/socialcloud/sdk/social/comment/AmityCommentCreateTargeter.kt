package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.comment.CommentType

/**
 * The commentId given here is passed unchanged to every Builder this targeter creates, whether for
 * a post or for content.
 */
class AmityCommentCreateTargeter(private val commentId: String? = null) {

    /**
     * to create a comment of a post
     *
     * @param String postId
     * @return Builder
     */
    fun post(postId: String): Builder {
        return Builder(referenceType = CommentType.POST.value, referenceId = postId, commentId = commentId)
    }

    /**
     * to create a comment of a user-generated content
     *
     * @param String contentId
     * @return Builder
     */
    fun content(contentId: String): Builder {
        return Builder(
            referenceType = CommentType.CONTENT.value,
            referenceId = contentId,
            commentId = commentId
        )
    }

    class Builder constructor(
        private val referenceType: String,
        private val referenceId: String,
        private val commentId: String? = null
    ) {
        private var parentId: String? = null

        /**
         * Accepts null, which leaves the comment without a parent. The value is read only in
         * with(), so set it before calling that.
         */
        fun parentId(parentId: String?): Builder {
            this.parentId = parentId
            return this
        }

        /**
         * @return AmityCommentCreateTypeSelector
         */
        fun with(): AmityCommentCreateTypeSelector =
            AmityCommentCreateTypeSelector(referenceType, referenceId, parentId, commentId)

    }
}
