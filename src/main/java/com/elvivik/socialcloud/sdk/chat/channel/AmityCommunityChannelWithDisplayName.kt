package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityCommunityChannelWithDisplayName {

    /**
     * Community channel with no caller-given id; displayName is required here instead of optional.
     */
    class Builder(private val displayName: String) {

        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        private var userIds: List<String>? = null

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
         * Sets the channel's user ids.
         *
         * @param userIds the channel member list to set.
         * @return the Builder instance.
         */
        fun userIds(userIds: List<String>): Builder {
            // A later call replaces the earlier list; if never set, null goes into the create
            // option.
            this.userIds = userIds
            return this
        }

        /**
         * Unlike the channel-id builder, no channelId is passed, so the creator gets only the type
         * and options.
         */
        fun build(): AmityChannelCreator {
            val createOption = ChannelCreateOption(
                    displayName,
                    avatarFileId,
                    metadata,
                    tags,
                    userIds
            )
            return AmityChannelCreator(
                    AmityChannelCreator.CreationType.COMMUNITY,
                    createOption
            )
        }
    }
}
