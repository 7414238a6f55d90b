package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityCommunityChannelWithChannelId {

    /**
     * Creates a community channel under the caller's channelId; every other field is optional.
     */
    class Builder(private val channelId: String) {

        private var displayName: String? = null
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        private var userIds: List<String>? = null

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
            // The object itself is kept, so edits to it before build() are still seen.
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
         * Sets the channel's user ids.
         *
         * @param userIds the channel member list to set.
         * @return the Builder instance.
         */
        fun userIds(userIds: List<String>): Builder {
            // Sets the initial members; a later call replaces the earlier list.
            this.userIds = userIds
            return this
        }

        /**
         * Unset fields go in as null. This path passes channelId to the creator; the display-name
         * builder does not.
         */
        fun build(): AmityChannelCreator {
            val channelCreateOption = ChannelCreateOption(
                    displayName,
                    avatarFileId,
                    metadata,
                    tags,
                    userIds
            )
            return AmityChannelCreator(
                    AmityChannelCreator.CreationType.COMMUNITY,
                    channelId,
                    channelCreateOption
            )
        }
    }
}
