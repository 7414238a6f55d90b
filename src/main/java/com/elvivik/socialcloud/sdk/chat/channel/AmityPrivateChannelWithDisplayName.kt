/*
 * Prepares a private-channel creation request that has a display name but no caller-supplied id,
 * so build leaves channelId to AmityChannelCreator's default. The name comes from the constructor
 * and cannot be changed. Every other setting is optional, chainable and overwritable, and becomes
 * null in ChannelCreateOption when never set.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityPrivateChannelWithDisplayName {
    class Builder(private val displayName: String) {
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        private var userIds: List<String>? = null

        fun avatar(avatar: AmityImage) = apply { this.avatarFileId = avatar.getFileId() }

        fun metadata(metadata: JsonObject) = apply { this.metadata = metadata }

        fun tags(tags: AmityTags) = apply { this.tags = tags }

        fun userIds(userIds: List<String>) = apply { this.userIds = userIds }

        fun build(): AmityChannelCreator {
            return AmityChannelCreator(
                channelType = AmityChannelCreator.CreationType.PRIVATE,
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
