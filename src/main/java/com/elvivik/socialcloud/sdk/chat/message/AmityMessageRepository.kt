/*
 * Hands out builders for message queries, message creation and the latest message of a channel.
 * Each builder comes back with the given channel id already set.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.syvavia.ekosdk.channel.message.query.AmityChannelLatestMessageQuery

class AmityMessageRepository internal constructor() {

    fun getMessages(channelId: String): AmityMessageQuery.Builder = AmityMessageQuery.Builder().channelId(channelId)

    fun createMessage(channelId: String): AmityMessageCreateTargeter.Builder =
        AmityMessageCreateTargeter.Builder().channelId(channelId)

    fun getLatestMessage(channelId: String): AmityChannelLatestMessageQuery.Builder =
        AmityChannelLatestMessageQuery.Builder(channelId)
}
