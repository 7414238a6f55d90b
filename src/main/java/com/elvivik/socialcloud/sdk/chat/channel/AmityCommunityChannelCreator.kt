/*
 * Hands out the community channel builders: one seeded with a chosen channel id, or one seeded
 * only with a display name.
 */
package com.elvivik.socialcloud.sdk.chat.channel

class AmityCommunityChannelCreator {

    fun withChannelId(channelId: String): AmityCommunityChannelWithChannelId.Builder {
        return AmityCommunityChannelWithChannelId.Builder(channelId)
    }

    fun withDisplayName(displayName: String): AmityCommunityChannelWithDisplayName.Builder {
        return AmityCommunityChannelWithDisplayName.Builder(displayName)
    }
}
