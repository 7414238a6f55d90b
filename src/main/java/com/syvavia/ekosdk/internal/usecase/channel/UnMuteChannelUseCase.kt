/*
 * Unmutes a whole channel by forwarding its id to a new moderation repository, with no checks of
 * its own.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository
import io.reactivex.Completable

class UnMuteChannelUseCase {

    fun execute(channelId: String): Completable {
        return ChannelModerationRepository().unmuteChannel(channelId)
    }

}
