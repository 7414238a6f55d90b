/*
 * Describes a live-stream post for the V4 creation path. The Builder gathers the target, text and
 * stream ID, and the creator reports LIVE_STREAM, marks its data as custom and composes the JSON
 * itself. Unlike the target setters, streamId and text are public on the Builder.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.google.gson.JsonObject

class AmityLiveStreamPostCreator private constructor(
        targetType: String,
        targetId: String,
        private val text: String,
        private val streamId: String
): AmityPostCreatorV4(targetType, targetId) {

    class Builder internal constructor() {
        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""
        private var streamId: String = ""

        internal fun targetType(targetType: String): Builder {
            this.targetType = targetType
            return this
        }

        internal fun targetId(targetId: String): Builder {
            this.targetId = targetId
            return this
        }

        fun text(text: String): Builder {
            this.text = text
            return this
        }

        fun streamId(streamId: String): Builder {
            this.streamId = streamId
            return this
        }

        fun build(): AmityLiveStreamPostCreator = AmityLiveStreamPostCreator(targetType, targetId, text, streamId)
    }

    override fun getPostDataType(): AmityPost.DataType {
        return AmityPost.DataType.LIVE_STREAM
    }

    override fun getText(): String {
        return text
    }

    override fun isCustomDataType(): Boolean {
        return true
    }

    /**
     * Writes text and streamId as plain keys. For example, text "Live now" with stream s1 gives
     * {"text":"Live now","streamId":"s1"}, and unset values appear as empty strings.
     */
    override fun composeData(): JsonObject {
        val data = JsonObject()
        data.addProperty("text", getText())
        data.addProperty("streamId", streamId)
        return data
    }
}
