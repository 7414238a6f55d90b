/*
 * Collects optional settings for a live channel whose id the caller picks up front, then packs
 * them into an AmityChannelCreator with creation type LIVE. Each setter stores one value and
 * returns the same builder, so calls chain in any order. build reads the fields as they stand at
 * that moment and passes null for any value never set.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityLiveChannelWithChannelId {
    class Builder(private val channelId: String) {
        private var displayName: String? = null
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        private var userIds: List<String>? = null

        fun displayName(displayName: String) = apply { this.displayName = displayName }

        /**
         * Only the image's file id is kept, and a later call replaces the earlier one.
         */
        fun avatar(avatar: AmityImage) = apply { this.avatarFileId = avatar.getFileId() }

        fun metadata(metadata: JsonObject) = apply { this.metadata = metadata }

        fun tags(tags: AmityTags) = apply { this.tags = tags }

        fun userIds(userIds: List<String>) = apply { this.userIds = userIds }

        fun build(): AmityChannelCreator {
            return AmityChannelCreator(
                channelType = AmityChannelCreator.CreationType.LIVE,
                channelId = channelId,
                option = ChannelCreateOption(
                    displayName = displayName,
                    avatarFileId = avatarFileId,
                    metadata = metadata,
                    tags = tags,
                    userIds = userIds
                )
            )
        }
    }
}
