package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.comment.CommentType

/**
 * Each method returns a builder with both reference fields filled, so the later build() cannot hit
 * an unset lateinit.
 */
class AmityCommentQueryTypeSelector internal constructor() {

    /**
     * Get the reference type that use for filter comment of post_Id
     *
     * @param [postId] referenceId to filter the comment data
     * @return [AmityCommentQuery.Builder]
     */
    fun post(postId: String): AmityCommentQuery.Builder {
        // Reference type is set from CommentType.POST and the post id becomes the reference id.
        return AmityCommentQuery.Builder()
            .referenceType(CommentType.POST.value)
            .referenceId(postId)
    }

    /**
     * Get the reference type that use for filter comment of content_Id
     *
     * @param [contentId] referenceId to filter the comment data
     * @return [AmityCommentQuery.Builder]
     */
    fun content(contentId: String): AmityCommentQuery.Builder {
        return AmityCommentQuery.Builder()
            .referenceType(CommentType.CONTENT.value)
            .referenceId(contentId)
    }
}
