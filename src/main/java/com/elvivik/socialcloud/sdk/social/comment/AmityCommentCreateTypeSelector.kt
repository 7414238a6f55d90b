package com.elvivik.socialcloud.sdk.social.comment

class AmityCommentCreateTypeSelector(
    private val referenceType: String,
    private val referenceId: String,
    private val parentId: String? = null,
    private val commentId: String? = null,
) {
    /**
     * creates a text comment
     * @param text The text comment for this post.
     *
     * @return AmityTextCommentCreator.Builder
     */
    fun text(text: String): AmityTextCommentCreator.Builder {
        // All four values are copied into the creator builder as they stand. parentId and
        // commentId may still be null here.
        return AmityTextCommentCreator.Builder()
            .referenceType(referenceType)
            .referenceId(referenceId)
            .parentId(parentId)
            .commentId(commentId)
            .text(text)
    }

}
