/*
 * Stops participation reading for one channel, the counterpart of the start use case, and likewise
 * returns nothing to observe.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository

internal class StopReadingChannelParticipationUseCase {

    fun execute(channelId: String) {
        ChannelParticipationRepository().stopReading(channelId)
    }

}
