/*
 * Starts a text edit of one comment and returns an editor builder that already holds the text.
 */
package com.elvivik.socialcloud.sdk.social.comment

class AmityTextCommentEditOption internal constructor(private val commentId: String) {
    fun text(text: String): AmityTextCommentEditor.Builder {
        return AmityTextCommentEditor.Builder(commentId)
            .text(text)
    }
}
