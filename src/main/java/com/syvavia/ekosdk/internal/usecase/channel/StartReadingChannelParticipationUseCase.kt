/*
 * Starts participation reading for one channel; it returns nothing, so callers cannot observe
 * completion or failure.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository

internal class StartReadingChannelParticipationUseCase {

    fun execute(channelId: String) {
        ChannelParticipationRepository().startReading(channelId)
    }

}
