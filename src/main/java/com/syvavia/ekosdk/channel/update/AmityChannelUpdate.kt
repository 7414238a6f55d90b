/*
 * Applies a prepared ChannelUpdateOption to one channel. update() runs UpdateChannelUseCase and
 * returns a Single of the resulting AmityChannel.
 */
package com.syvavia.ekosdk.channel.update

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.syvavia.ekosdk.internal.repository.channel.ChannelUpdateOption
import com.syvavia.ekosdk.internal.usecase.channel.UpdateChannelUseCase

import io.reactivex.Single

class AmityChannelUpdate internal constructor(
        private var channelId: String,
        private var option: ChannelUpdateOption
) {

    fun update(): Single<AmityChannel> {
        return updateChannel()
    }

    /**
     * A new use case is created on every call, so each update() call starts a separate execution.
     */
    private fun updateChannel(): Single<AmityChannel> {
        return UpdateChannelUseCase().execute(channelId = channelId, option = option)
    }
}
