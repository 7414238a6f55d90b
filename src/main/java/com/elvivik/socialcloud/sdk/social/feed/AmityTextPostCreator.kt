/*
 * Builds a text post for the v3 create call. The builder collects the target and the text. getData
 * puts the text under the TEXT data type's api key, and that one property is the whole data
 * object.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.google.gson.JsonObject

class AmityTextPostCreator private constructor(
        targetType: String,
        targetId: String,
        private val text: String
) : AmityPostCreator(targetType, targetId) {

    override fun getData(): JsonObject = JsonObject().apply { addProperty(AmityPost.DataType.TEXT.apiKey, text) }

    /**
     * Only code in this module can set the target, since those setters are internal.
     */
    class Builder internal constructor() {
        /**
         * All three fields start as empty strings, and build() passes them on unchecked.
         */
        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""

        internal fun targetType(targetType: String): Builder = apply { this.targetType = targetType }

        internal fun targetId(targetId: String): Builder = apply { this.targetId = targetId }

        fun text(text: String): Builder = apply { this.text = text }

        fun build(): AmityTextPostCreator = AmityTextPostCreator(targetType, targetId, text)
    }
}
