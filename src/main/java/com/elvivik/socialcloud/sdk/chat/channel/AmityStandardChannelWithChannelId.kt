/*
 * Builder for creating a standard channel under a caller-chosen channel id. Every other field is
 * optional and stays null until its setter is called. build() packs the fields into a
 * ChannelCreateOption inside an AmityChannelCreator of type STANDARD.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityStandardChannelWithChannelId {
    class Builder(private val channelId: String) {
        private var displayName: String? = null
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        private var userIds: List<String>? = null

        fun displayName(displayName: String) = apply { this.displayName = displayName }

        /**
         * Only the image's file id is kept, not the image itself.
         */
        fun avatar(avatar: AmityImage) = apply { this.avatarFileId = avatar.getFileId() }

        fun metadata(metadata: JsonObject) = apply { this.metadata = metadata }

        fun tags(tags: AmityTags) = apply { this.tags = tags }

        fun userIds(userIds: List<String>) = apply { this.userIds = userIds }

        /**
         * Can be called more than once; each call makes a new creator from the fields as they are
         * at that moment.
         */
        fun build(): AmityChannelCreator {
            return AmityChannelCreator(
                channelType = AmityChannelCreator.CreationType.STANDARD,
                channelId = channelId,
                option = ChannelCreateOption(displayName, avatarFileId, metadata, tags, userIds)
            )
        }
    }
}
