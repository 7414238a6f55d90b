/*
 * Creates a TEXT message whose data is a JsonObject holding the text under the TEXT api key.
 * Builder collects the fields and turns AmityMentionee values into at most two
 * AmityMessageMentionees entries per mention call. The inherited send then carries those entries
 * in the create request.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.chat.channel.AmityMentionee
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.message.mention.AmityMessageMentionType
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject

class AmityTextMessageCreator private constructor(
    channelId: String?,
    tags: AmityTags?,
    parentId: String?,
    private val text: String?,
    metadata: JsonObject?,
    mentionees: List<AmityMessageMentionees>?
) : AmityMessageCreator(channelId, tags, parentId, metadata, mentionees) {

    override val dataType: AmityMessage.DataType
        get() = AmityMessage.DataType.TEXT

    /**
     * Rebuilt on every read; a null text is stored as a JSON null property.
     */
    override val data: JsonObject
        get() = JsonObject().apply {
            addProperty(dataType.apiKey, text)
        }

    class Builder {
        private var channelId: String? = null
        private var tags: AmityTags? = null
        private var parentId: String? = null
        private var text: String? = null
        private var metadata: JsonObject? = null
        /**
         * Entries accumulate across repeated mention calls and the same list is passed to build.
         */
        private val mentionees = mutableListOf<AmityMessageMentionees>()

        fun channelId(channelId: String?) = apply { this.channelId = channelId }
        fun tags(tags: AmityTags?) = apply { this.tags = tags }
        fun parentId(parentId: String?) = apply { this.parentId = parentId }
        fun text(text: String?) = apply { this.text = text }
        fun metadata(metadata: JsonObject) = apply { this.metadata = metadata }
        /**
         * All CHANNEL mentionees collapse into one entry and all USER ids into another; for [USER
         * a, CHANNEL, USER b] it appends CHANNEL, then USER with [a, b].
         */
        fun mention(mentionees: List<AmityMentionee>) = apply {
            var mentionedChannel: AmityMentionee.CHANNEL? = null
            val mentionedUsers = mutableListOf<String>()

            mentionees.forEach { mentionee ->
                when(mentionee) {
                    is AmityMentionee.CHANNEL -> mentionedChannel = mentionee
                    is AmityMentionee.USER -> mentionedUsers.add(mentionee.userId)
                }
            }

            if (mentionedChannel != null) this.mentionees.add(
                AmityMessageMentionees(AmityMessageMentionType.CHANNEL.apiKey)
            )
            if (mentionedUsers.isNotEmpty()) this.mentionees.add(
                AmityMessageMentionees(AmityMessageMentionType.USER.apiKey, mentionedUsers)
            )
        }
        /**
         * A missing text or channelId is not checked here; a null channelId fails later in send.
         */
        fun build() = AmityTextMessageCreator(
            channelId, tags, parentId, text, metadata, mentionees
        )
    }

}
