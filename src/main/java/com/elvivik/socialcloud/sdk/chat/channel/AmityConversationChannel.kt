package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityConversationChannel {

    /**
     * Conversation built for the single userId given; all other fields are optional.
     */
    class Builder(private val userId: String) {

        private var displayName: String? = null
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null

        /**
         * Sets the channel's display name.
         *
         * @param displayName the display name to set.
         * @return the Builder instance.
         */
        fun displayName(displayName: String): Builder {
            this.displayName = displayName
            return this
        }

        /**
         * Sets the channel's avatar.
         *
         * @param avatar the avatar to set.
         * @return the Builder instance.
         */
        fun avatar(avatar: AmityImage): Builder {
            // Only the image's file id is stored, not the image itself.
            avatarFileId = avatar.getFileId()
            return this
        }

        /**
         * Sets the channel's metadata.
         *
         * @param metadata the metadata to set.
         * @return the Builder instance.
         */
        fun metadata(metadata: JsonObject): Builder {
            this.metadata = metadata
            return this
        }

        /**
         * Sets the channel's tags.
         *
         * @param tags the tags to set.
         * @return the Builder instance.
         */
        fun tags(tags: AmityTags): Builder {
            this.tags = tags
            return this
        }

        /**
         * The userId goes to the creator as its own argument, since these options carry no member
         * list.
         */
        fun build(): AmityChannelCreator {
            // Setters overwrite earlier values; fields never set reach the option as null.
            val channelCreateOption = ChannelCreateOption(
                    displayName,
                    avatarFileId,
                    metadata,
                    tags
            )
            return AmityChannelCreator(
                    AmityChannelCreator.CreationType.CONVERSATION,
                    channelCreateOption,
                    userId
            )
        }
    }
}
