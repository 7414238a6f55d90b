package com.elvivik.socialcloud.sdk.chat.channel

/**
 * Channel Query Builder. This class can be used to build and run a paged query
 * to get information about list of Channel.
 */
class AmityChannelQueryBuilder {

    /**
     * get LiveChannel query by types
     */
    fun liveType(): AmityLiveChannelQuery.Builder {
        // Each method returns a new builder, so builders obtained from one
        // AmityChannelQueryBuilder share no state.
        return AmityLiveChannelQuery.Builder()
    }

    /**
     * get PrivateChannel query by types
     */
    @Deprecated("")
    fun privateType(): AmityPrivateChannelQuery.Builder {
        return AmityPrivateChannelQuery.Builder()
    }

    /**
     * get CommunityChannel query by types
     */
    fun communityType(): AmityCommunityChannelQuery.Builder {
        return AmityCommunityChannelQuery.Builder()
    }

    /**
     * get StandardChannel query by types
     */
    @Deprecated("")
    fun standardType(): AmityStandardChannelQuery.Builder {
        return AmityStandardChannelQuery.Builder()
    }

    /**
     * get BroadcastChannel query by types
     */
    fun broadcastType(): AmityBroadcastChannelQuery.Builder {
        return AmityBroadcastChannelQuery.Builder()
    }

    /**
     * get private ConversationChannel query by types
     */
    fun conversationType(): AmityConversationQuery.Builder {
        return AmityConversationQuery.Builder()
    }
    
    /**
     * Get channel by specific types.
     */
    fun types(types: List<AmityChannel.Type>) : AmityChannelQueryByTypes.Builder {
        // Duplicate types in the list collapse, since the builder keeps them as a set.
        return AmityChannelQueryByTypes.Builder().types(types)
    }

    /**
     * Get channel by all types.
     */
    fun all() : AmityChannelQueryByTypes.Builder {
        // An empty type list is how "all types" is expressed here.
        return AmityChannelQueryByTypes.Builder().types(ArrayList())
    }


}
