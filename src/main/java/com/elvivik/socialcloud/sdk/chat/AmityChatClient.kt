/*
 * Entry point for chat: each call returns a new channel or message repository, and the object
 * holds no state of its own.
 */
package com.elvivik.socialcloud.sdk.chat

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelRepository
import com.elvivik.socialcloud.sdk.chat.message.AmityMessageRepository

object AmityChatClient {

    fun newChannelRepository(): AmityChannelRepository = AmityChannelRepository()

    fun newMessageRepository(): AmityMessageRepository = AmityMessageRepository()
}
