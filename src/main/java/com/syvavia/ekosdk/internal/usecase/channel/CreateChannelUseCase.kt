/*
 * Creates a channel from a creation type and options, delegating to a fresh channel repository and
 * emitting the created channel.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelCreator
import com.elvivik.socialcloud.sdk.chat.channel.ChannelCreateOption
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Single

internal class CreateChannelUseCase {

    fun execute(
        creationType: AmityChannelCreator.CreationType,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        // The use case holds no state; each call builds its own repository.
        return ChannelRepository().createChannel(creationType, option)
    }

}
