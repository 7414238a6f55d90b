/*
 * Creates a conversation channel from options, forwarding the distinct flag to the repository
 * unchanged, and emits the resulting channel.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.ChannelCreateOption
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Single

internal class CreateConversationWithUserIdsUseCase {

    fun execute(isDistinct: Boolean, option: ChannelCreateOption): Single<AmityChannel> {
        return ChannelRepository().createConversationWithUserIds(isDistinct, option)
    }

}
