package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityConversationChannelWithUserIds {

    /**
     * Conversation for the given userIds, which go into the create option as the member list.
     */
    class Builder(private val userIds: List<String>) {

        private var displayName: String? = null
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        /**
         * Starts true and is passed to the creator on every build.
         */
        private var isDistinct: Boolean = true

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
         * Sets the channel's avatar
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
         * Sets the distinct.
         *
         * @return the Builder instance.
         */
        private fun isDistinct(isDistinct: Boolean): Builder {
            this.isDistinct = isDistinct
            return this
        }

        /**
         * An unset name, avatar, metadata or tags reach the option as null; userIds always comes
         * from the constructor.
         */
        fun build(): AmityChannelCreator {
            val channelCreateOption = ChannelCreateOption(
                    displayName,
                    avatarFileId,
                    metadata,
                    tags,
                    userIds
            )

            // Unlike the single-user builder, isDistinct is passed here and no separate userId
            // argument.
            return AmityChannelCreator(
                    AmityChannelCreator.CreationType.CONVERSATION,
                    isDistinct,
                    channelCreateOption
            )
        }
    }

}
