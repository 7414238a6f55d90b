/*
 * Applies an update option to one channel and emits the updated channel from the channel
 * repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository
import com.syvavia.ekosdk.internal.repository.channel.ChannelUpdateOption
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Single

internal class UpdateChannelUseCase {

    fun execute(channelId: String, option: ChannelUpdateOption): Single<AmityChannel> {
        // Only the id is checked, synchronously and before the repository call; the option is
        // passed on unchecked.
        EkoPreconditions.checkValidParameter(channelId, "channelId")
        return ChannelRepository().updateChannel(channelId, option)
    }

}
