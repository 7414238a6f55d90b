/*
 * Carries an edit request for one message, holding new data and tags while reporting null metadata
 * and null mentionees. The nested Builder fixes the message id when it is constructed. Any setter
 * the caller skips leaves that field null in the built editor.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject

class AmityCustomTextMessageEditor(
        messageId: String,
        override val data: JsonObject?,
        override val tags: AmityTags?
) : AmityMessageEditor(messageId) {

    override val metadata: JsonObject?
        get() = null

    override val mentionees: List<AmityMessageMentionees>?
        get() = null

    class Builder(private val messageId: String) {

        private var data: JsonObject? = null
        private var tags: AmityTags? = null

        fun data(data: JsonObject): Builder = apply {
            this.data = data
        }

        fun tags(tags: AmityTags): Builder = apply {
            this.tags = tags
        }

        fun build(): AmityCustomTextMessageEditor {
            return AmityCustomTextMessageEditor(messageId, data, tags)
        }

    }

}
