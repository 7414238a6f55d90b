package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.chat.channel.AmityMentionee
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.message.mention.AmityMessageMentionType
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject

/**
 * This class can be used to edit a text message by updating the following fields:
 * - Text
 * - Tags
 * - Metadata
 * - Mentionees
 */
class AmityTextMessageEditor(
    messageId: String,
    private val text: String?,
    override val tags: AmityTags?,
    override val metadata: JsonObject?,
    override val mentionees: List<AmityMessageMentionees>?
) : AmityMessageEditor(messageId) {
    override val data: JsonObject?
        // Null when no text was set, so the edit sends no data; an empty string still produces a
        // "text" property.
        get() = text?.let {
            JsonObject().apply {
                addProperty("text", text)
            }
        }

    class Builder(private val messageId: String) {
        private var text: String? = null
        private var tags: AmityTags? = null
        private var metadata: JsonObject? = null
        /**
         * Starts empty rather than null, so build() never passes null mentionees; an empty list
         * means no mentions.
         */
        private val mentionees: MutableList<AmityMessageMentionees> = mutableListOf()

        /**
         * Set the text
         *
         * @param text body of the message
         * @return Builder
         */
        fun text(text: String): Builder {
            this.text = text
            return this
        }

        /**
         * Set the tags
         *
         * @param tags list of tags to be added into the message
         * @return Builder
         */
        fun tags(tags: AmityTags): Builder {
            this.tags = tags
            return this
        }

        /**
         * Set the metadata
         *
         * @param metadata custom JSON object to be added into the message
         * @return Builder
         */
        fun metadata(metadata: JsonObject): Builder {
            this.metadata = metadata
            return this
        }

        /**
         * Stores the list of mentioned.
         *
         * @param mentionees Can mention both users and channels. [AmityMentionee.CHANNEL] mentions the channel and [AmityMentionee.USER] mentions a user
         * @return Builder
         */
        fun mention(mentionees: List<AmityMentionee>): Builder {
            val mentionUserIds = mutableListOf<String>()
            var mentionChannel: AmityMentionee.CHANNEL? = null
            // Several CHANNEL entries collapse into one channel mention, while user ids keep their
            // order, duplicates included.
            mentionees.forEach { mentionee ->
                when (mentionee) {
                    is AmityMentionee.CHANNEL -> mentionChannel = AmityMentionee.CHANNEL
                    is AmityMentionee.USER -> {
                        mentionUserIds.add(mentionee.userId)
                    }
                }
            }

            // Each mention() call appends, so calling it twice adds separate CHANNEL or USER
            // entries rather than replacing earlier ones.
            if (mentionChannel != null) {
                this.mentionees.add(
                    AmityMessageMentionees(
                        AmityMessageMentionType.CHANNEL.apiKey
                    )
                )
            }
            // A USER entry is added only when at least one user was mentioned, so a channel-only
            // mention yields one entry.
            if (mentionUserIds.isNotEmpty()) {
                this.mentionees.add(
                    AmityMessageMentionees(
                        AmityMessageMentionType.USER.apiKey,
                        mentionUserIds
                    )
                )
            }
            return this
        }

        fun build(): AmityTextMessageEditor {
            return AmityTextMessageEditor(messageId, text, tags, metadata, mentionees)
        }
    }
}
