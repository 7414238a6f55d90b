/*
 * Edits a comment's text: the builder collects an optional text, and build returns an editor whose
 * payload CommentEditor.apply sends.
 */
package com.elvivik.socialcloud.sdk.social.comment

import com.google.gson.JsonObject

class AmityTextCommentEditor(commentId: String, private val text: String?) : CommentEditor(commentId) {

    class Builder internal constructor(private val commentId: String) {
        private var text: String? = null

        fun text(text: String): Builder {
            this.text = text
            return this
        }

        fun build(): AmityTextCommentEditor {
            return AmityTextCommentEditor(commentId, text)
        }
    }

    /**
     * A null text leaves the JSON object empty, so no text field is sent.
     */
    override fun getData(): JsonObject {
        return JsonObject().apply {
            text?.let { addProperty("text", it) }
        }
    }
}
