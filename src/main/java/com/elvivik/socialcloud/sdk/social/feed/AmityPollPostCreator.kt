/*
 * Creates a post that attaches an existing poll. The builder collects the target, the text and the
 * poll id, and composeData writes the text and the poll id into the post's data JSON under the
 * POLL data type.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.google.gson.JsonObject

/**
 * Posts an existing poll: the data holds the text and the poll id.
 */
class AmityPollPostCreator private constructor(
        targetType: String,
        targetId: String,
        private val text: String,
        private val pollId: String
) : AmityPostCreatorV4(targetType, targetId) {

    override fun getPostDataType(): AmityPost.DataType = AmityPost.DataType.POLL

    override fun getText(): String = text

    override fun isCustomDataType(): Boolean = true

    /**
     * For example, text "Lunch?" and pollId "p1" give {"text":"Lunch?","pollId":"p1"}.
     */
    override fun composeData(): JsonObject = JsonObject().apply {
        addProperty("text", text)
        addProperty("pollId", pollId)
    }

    class Builder internal constructor() {
        /**
         * Every field starts as an empty string, so a setter that is never called leaves an empty
         * value rather than causing an error.
         */
        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""
        private var pollId: String = ""

        internal fun targetType(targetType: String): Builder = apply { this.targetType = targetType }

        internal fun targetId(targetId: String): Builder = apply { this.targetId = targetId }

        internal fun pollId(pollId: String): Builder = apply { this.pollId = pollId }

        /**
         * text is the only public setter; the target and the poll id are filled in by SDK code.
         */
        fun text(text: String): Builder = apply { this.text = text }

        fun build(): AmityPollPostCreator = AmityPollPostCreator(targetType, targetId, text, pollId)
    }
}
