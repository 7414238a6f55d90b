package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.comment.CommentType

/**
 * Mirrors AmityCommentQueryTypeSelector but returns builders for the latest-comment query.
 */
class AmityLatestCommentQueryTypeSelector internal constructor() {

    /**
     * Get the reference type that use for filter comment of post_Id
     *
     * @param [postId] referenceId to filter the comment data
     * @return [AmityLatestCommentQuery.Builder]
     */
    fun post(postId: String): AmityLatestCommentQuery.Builder {
        // Sets both lateinit fields so build() can run without an uninitialized-property error.
        return AmityLatestCommentQuery.Builder()
            .referenceType(CommentType.POST.value)
            .referenceId(postId)
    }

    /**
     * Get the reference type that use for filter comment of content_Id
     *
     * @param [contentId] referenceId to filter the comment data
     * @return [AmityLatestCommentQuery.Builder]
     */
    fun content(contentId: String): AmityLatestCommentQuery.Builder {
        return AmityLatestCommentQuery.Builder()
            .referenceType(CommentType.CONTENT.value)
            .referenceId(contentId)
    }
}
