/*
 * Builds a live-channel creation request from a display name alone: build gives
 * AmityChannelCreator no channelId, so that constructor's default applies. The name is fixed when
 * the builder is made. Avatar, metadata, tags and user ids are optional, chain by returning the
 * builder, and stay null in ChannelCreateOption unless set.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityLiveChannelWithDisplayName {
    class Builder(private val displayName: String) {
        private var avatarFileId: String? = null
        private var metadata: JsonObject? = null
        private var tags: AmityTags? = null
        private var userIds: List<String>? = null

        fun metadata(metadata: JsonObject) = apply { this.metadata = metadata }

        fun avatar(avatar: AmityImage) = apply { this.avatarFileId = avatar.getFileId() }

        fun tags(tags: AmityTags) = apply { this.tags = tags }

        fun userIds(userIds: List<String>) = apply { this.userIds = userIds }

        fun build(): AmityChannelCreator {
            return AmityChannelCreator(
                channelType = AmityChannelCreator.CreationType.LIVE,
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
