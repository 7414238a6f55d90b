/*
 * Creates a channel under a caller-chosen id, passing the id, creation type and options unchanged
 * to the channel repository and emitting the resulting channel.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelCreator
import com.elvivik.socialcloud.sdk.chat.channel.ChannelCreateOption
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Single

internal class CreateChannelWithChannelIdUseCase {

    fun execute(
        channelId: String,
        creationType: AmityChannelCreator.CreationType,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        // No validation happens here; the arguments reach the repository exactly as given.
        return ChannelRepository().createChannelWithChannelId(
            channelId,
            creationType,
            option
        )
    }

}
