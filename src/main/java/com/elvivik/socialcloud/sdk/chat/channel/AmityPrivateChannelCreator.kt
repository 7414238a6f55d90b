package com.elvivik.socialcloud.sdk.chat.channel

/**
 * Entry point for private channels: start from either a caller-chosen channel id or a display
 * name.
 */
class AmityPrivateChannelCreator() {
    /**
     * Create a new instance of Amity Private Channel builder with channelId.
     */
    fun withChannelId(channelId: String): AmityPrivateChannelWithChannelId.Builder {
        return AmityPrivateChannelWithChannelId.Builder(channelId)
    }

    /**
     * Create a new instance of Amity Private Channel builder with display name.
     */
    fun withDisplayName(displayName: String): AmityPrivateChannelWithDisplayName.Builder {
        return AmityPrivateChannelWithDisplayName.Builder(displayName)
    }
}
