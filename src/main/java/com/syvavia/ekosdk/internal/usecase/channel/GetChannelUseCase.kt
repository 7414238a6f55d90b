/*
 * Streams one channel by id as a Flowable, taken directly from the channel repository with no
 * checks in between.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Flowable

internal class GetChannelUseCase {

    fun execute(channelId: String): Flowable<AmityChannel> {
        return ChannelRepository().getChannel(channelId)
    }

}
