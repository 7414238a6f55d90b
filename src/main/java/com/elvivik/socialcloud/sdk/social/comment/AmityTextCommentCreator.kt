/*
 * Creates a text comment on a post, content or reply, with a payload that holds only the text. The
 * builder's setters are internal, so only code in this module fills in the reference, parent,
 * comment id and text before build passes them to the AmityCommentCreator constructor.
 */
package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.comment.create.AmityCommentCreator
import com.google.gson.JsonObject

class AmityTextCommentCreator private constructor(
    referenceType: String,
    referenceId: String,
    parentId: String?,
    commentId: String?,
    private val text: String
) : AmityCommentCreator(referenceType, referenceId, parentId, commentId) {

    class Builder {

        /**
         * These fields have defaults, so build never fails on values that were not set, unlike the
         * lateinit fields in the query builders.
         */
        private var referenceType: String = ""
        private var referenceId: String = ""
        private var parentId: String? = null
        private var text: String = ""
        private var commentId: String? = null

        internal fun referenceType(referenceType: String): Builder {
            this.referenceType = referenceType
            return this
        }

        internal fun referenceId(referenceId: String): Builder {
            this.referenceId = referenceId
            return this
        }

        internal fun parentId(parentId: String?): Builder {
            this.parentId = parentId
            return this
        }

        internal fun text(text: String): Builder {
            this.text = text
            return this
        }

        internal fun commentId(commentId: String?): Builder {
            this.commentId = commentId
            return this
        }

        fun build(): AmityTextCommentCreator {
            return AmityTextCommentCreator(
                referenceType,
                referenceId,
                parentId,
                commentId,
                text
            )
        }
    }

    /**
     * The text key is added on every call, whatever the text holds, while the text editor leaves
     * it out when the text is null.
     */
    override fun getData(): JsonObject {
        return JsonObject().apply {
            addProperty("text", text)
        }
    }
}
