/*
 * Hands out the conversation builders: one for a single user id, or one for a list of user ids.
 */
package com.elvivik.socialcloud.sdk.chat.channel

class AmityConversationChannelCreator {

    fun withUserId(userId: String): AmityConversationChannel.Builder {
        return AmityConversationChannel.Builder(userId)
    }

    fun withUserIds(userIds: List<String>): AmityConversationChannelWithUserIds.Builder {
        return AmityConversationChannelWithUserIds.Builder(userIds)
    }
}
