package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.syvavia.ekosdk.channel.update.AmityChannelUpdate
import com.syvavia.ekosdk.internal.repository.channel.ChannelUpdateOption
import com.google.gson.JsonObject

/**
 * Builds an update for an existing channel, addressed by channelId.
 */
class AmityChannelWithChannelIdUpdate {

    /**
     * channelId is fixed at construction; only the optional fields below can change.
     */
    class Builder(private val channelId: String) {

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
         * Sets the channel's avatar
         *
         * @param avatar the avatar to set.
         * @return the Builder instance.
         */
        fun avatar(avatar: AmityImage): Builder {
            // Only the image's file id is kept; the image object itself is not sent.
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
         * Fields never set are passed as null; calling a setter twice keeps the last value.
         */
        fun build(): AmityChannelUpdate {
            val channelUpdateOption = ChannelUpdateOption(
                    displayName,
                    avatarFileId,
                    metadata,
                    tags
            )
            return AmityChannelUpdate(channelId, channelUpdateOption)
        }
    }
}
