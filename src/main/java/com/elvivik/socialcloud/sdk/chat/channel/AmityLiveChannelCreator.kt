package com.elvivik.socialcloud.sdk.chat.channel

/**
 * Entry point for live channels: start from either a caller-chosen channel id or a display name.
 */
class AmityLiveChannelCreator {
    /**
     * Create a new instance of Amity Live Channel builder with channelId.
     */
    fun withChannelId(channelId: String): AmityLiveChannelWithChannelId.Builder {
        return AmityLiveChannelWithChannelId.Builder(channelId)
    }

    /**
     * Create a new instance of Amity Live Channel builder with display name.
     */
    fun withDisplayName(displayName: String): AmityLiveChannelWithDisplayName.Builder {
        return AmityLiveChannelWithDisplayName.Builder(displayName)
    }
}
