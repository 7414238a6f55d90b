package com.elvivik.socialcloud.sdk.chat.channel

/**
 * AmityChannelCreatorTypeSelection provide the selection of channel type
 */
class AmityChannelCreatorTypeSelection {

    /**
     * Returns a creator for community channels
     */
    fun communityType(): AmityCommunityChannelCreator {
        // Each call returns a new creator, so builder state is never shared between calls.
        return AmityCommunityChannelCreator()
    }

    /**
     * @deprecated don't use it.
     */
    @Deprecated(
        message = "This method is deprecated",
        ReplaceWith(
            expression = "EkoChannelCreatorTypeSelection().communityType()",
            imports = ["com.syvavia.ekosdk.channel.create.EkoChannelCreatorTypeSelection"]
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Internal, so this is not callable outside the module despite the warning level. Its
     * ReplaceWith points to communityType.
     */
    internal fun standardType(): AmityStandardChannelCreator {
        return AmityStandardChannelCreator()
    }

    /**
     * Returns a creator for live channels
     */
    fun liveType(): AmityLiveChannelCreator {
        return AmityLiveChannelCreator()
    }

    /**
     * @deprecated don't use it.
     */
    @Deprecated(
        message = "This method is deprecated",
        ReplaceWith(
            expression = "EkoChannelCreatorTypeSelection().liveType()",
            imports = ["com.syvavia.ekosdk.channel.create.EkoChannelCreatorTypeSelection"]
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Internal like standardType. Its ReplaceWith points to liveType.
     */
    internal fun privateType(): AmityPrivateChannelCreator {
        return AmityPrivateChannelCreator()
    }

    /**
     * Returns a creator for conversation channels
     */
    fun conversationType(): AmityConversationChannelCreator {
        return AmityConversationChannelCreator()
    }
}
