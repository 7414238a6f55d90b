package com.elvivik.socialcloud.sdk.chat.channel

/**
 * Entry point for standard channels: start from either a caller-chosen channel id or a display
 * name.
 */
class AmityStandardChannelCreator() {
    /**
     * Create a new instance of Amity Standard Channel builder with channelId.
     */
    fun withChannelId(channelId: String): AmityStandardChannelWithChannelId.Builder {
        return AmityStandardChannelWithChannelId.Builder(channelId)
    }

    /**
     * Create a new instance of Amity Standard Channel builder with display name.
     */
    fun withDisplayName(displayName: String): AmityStandardChannelWithDisplayName.Builder {
        return AmityStandardChannelWithDisplayName.Builder(displayName)
    }
}
